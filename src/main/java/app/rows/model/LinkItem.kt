package app.rows.model

/**
 * A selectable link: its title, the value handed on when it is picked, whether it is enabled and
 * shows an icon, and its accessibility text.
 */
class LinkItem(
    val title: String?,
    val value: Any?,
    val isEnabled: Boolean = true,
    private val icon: Boolean = false,
    val accessibilityText: String? = null,
    val isAccessibilityImportant: Boolean = false
) {
    fun hasIcon(): Boolean = icon
}
