package app.dispatch

/**
 * Registers receivers for a source; a Listener is what it registers.
 */
interface ReceiverRegistry {
    interface Listener
}
