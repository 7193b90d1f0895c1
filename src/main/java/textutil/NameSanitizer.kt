package textutil

object NameSanitizer {
    private val pattern = Regex("[^\\p{L}\\p{Digit}]")

    //Replaces every character that is neither a letter nor a digit with "_"
    @JvmStatic
    fun sanitize(name: String) : String {
        // Each character gets its own underscore with no collapsing: "a  b!" becomes "a__b_".
        return name.replace(pattern, "_")
    }
}
