package profile

/**
 * The profile's tag row; each edit of the name is handed to its listener.
 */
class ProfileRow {
    interface ProfileListener {
        fun onNameChanged(name: String)
    }
}
