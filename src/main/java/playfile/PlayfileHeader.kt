package playfile

/**
 * The player being edited, as the edit screens' headers show it: new (being added) or existing,
 * and the name its tag field starts from.
 */
class PlayfileHeader(val isNew: Boolean, val name: String? = null)
