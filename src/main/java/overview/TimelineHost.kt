package overview

/**
 * The screen that holds a timeline: the timeline asks it to stop scrolling while its thumb is
 * dragged.
 */
interface TimelineHost {
    interface ActionListener {
        fun setScrollEnabled(enabled: Boolean)
    }
}
