/*
 * Six singleton states a session can be in, each a StateBase.
 */
package app.state

sealed class SessionState : StateBase() {
    object Idle : SessionState()
    object Loading : SessionState()
    object Ready : SessionState()
    object Failed : SessionState()
    object Empty : SessionState()
    object Cancelled : SessionState()
}
