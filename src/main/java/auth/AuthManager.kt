package auth

import app.model.Choice
import app.model.User
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in guest's session: sign-in state, tokens and user data.
 */
abstract class AuthManager {
    /** Starts signing in. */
    abstract fun login(showEmailVerifiedMessage: Boolean)

    /** Signs in without the email-verified message. */
    fun login() = login(false)

    /** A fresh token of the session; throws when none can be had. */
    abstract suspend fun fetchToken(): String

    /** The current auth token, if there is one. */
    abstract suspend fun getAuthToken(): String?

    abstract fun isSignedIn(): Boolean

    abstract fun isSignedOut(): Boolean

    /** Whether a sign-in was started and has not completed yet. */
    abstract fun isSigningIn(): Boolean

    abstract fun invalidateTokens()

    abstract fun logout()

    /** Whether the session is an anonymous guest's (or there is none). */
    abstract fun isAnonymous(): Boolean

    /** Makes sure there is a session: signs in when signed out. */
    abstract fun refreshSession()

    abstract fun fetchUser(doCheck: Boolean, onUserSuccess: (User) -> Unit, onUserFailure: (Throwable) -> Unit)

    /** The session's sign-in states as they change, the current one first. */
    abstract fun authStates(): Flow<Choice>

    /** The guest's id. */
    abstract fun getSwid(): String

    /** The signed-in guest's id, or null when signed out. */
    fun getUserId(): String? = if (isSignedOut()) null else getSwid()
}
