package power

/**
 * Something whose power is switched on and off, and tells whether it is on.
 */
interface PowerListener {
    fun isEnabled(): Boolean
}
