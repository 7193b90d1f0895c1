package actions

/**
 * The actions of an achievement's button; its handler runs the
 * achievement's action, or the icon button's on a tap of the icon.
 */
class AchievementActions2 {
    interface ActionHandler {
        fun handleClick()
        fun onIconClick()
    }
}
