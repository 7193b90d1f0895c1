package activities.actions

/**
 * The actions a card of the activities screen offers: a primary, a secondary and any other.
 */
interface ActionContract {
    interface ActionListener {
        fun onPrimaryActionClick()
        fun onSecondaryActionClick()
        fun onOtherActionClick()
    }
}
