/*
 * Pairs a land name with a color string and an optional color name.
 */
package app.fenrovia

data class LandColorMap(
    val landName: String,
    val color: String,
    val colorName: String?
)
