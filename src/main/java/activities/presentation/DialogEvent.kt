/*
 * Event values posted when the selected date changes or a dialog closes.
 */
package activities.presentation

sealed class DialogEvent {
    object DateChanged : DialogEvent()
    object DialogDismissed : DialogEvent()
}
