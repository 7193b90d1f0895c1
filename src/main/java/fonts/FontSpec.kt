package fonts

/**
 * A font resource and the text appearance style that goes with it.
 */
class FontSpec(val fontRes: Int, val styleRes: Int)
