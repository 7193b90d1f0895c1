package app.state

/**
 * The common base of the app's state classes.
 */
abstract class StateBase
