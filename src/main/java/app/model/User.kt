package app.model

/**
 * The signed-in guest.
 */
class User(val isChild: Boolean)
