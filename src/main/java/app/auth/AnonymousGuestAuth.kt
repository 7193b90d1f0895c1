/*
 * Backs the app's AuthManager with Firebase anonymous sign-in, so the app gets a guest session
 * with no credentials. login() starts the request and raises a pending flag, which the completion
 * listener lowers. Signed-in, signed-out and anonymous checks all read the Firebase current user
 * on each call. Token calls yield no token, and logout and invalidateTokens do nothing.
 * authStates() turns Firebase auth-state callbacks into a Flow of Choice values.
 */
package app.auth

import app.model.Choice
import app.model.User
import auth.AuthManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AnonymousGuestAuth @Inject constructor(app: FirebaseApp) : AuthManager() {
    private val auth = FirebaseAuth.getInstance(app)
    /**
     * Read by isSigningIn(); it stays false until login() is first called.
     */
    private var pendingSignIn: Boolean = false

    override fun login(showEmailVerifiedMessage: Boolean) {
        // Set before the call; the completion listener clears it on success or failure, so
        // isSigningIn() tracks the request.
        pendingSignIn = true
        auth.signInAnonymously()
            .addOnCompleteListener { pendingSignIn = false }
    }

    override suspend fun fetchToken(): String {
        // fetchToken() always throws; callers must catch.
        throw Throwable("getToken not supported")
    }

    override suspend fun getAuthToken(): String? = null
    override fun isSignedIn(): Boolean = auth.currentUser != null
    override fun isSignedOut(): Boolean = auth.currentUser == null
    override fun isSigningIn(): Boolean = pendingSignIn
    override fun invalidateTokens() {}
    override fun logout() {}
    /**
     * With no current user this returns true. With a user, it returns that user's anonymous flag.
     */
    override fun isAnonymous(): Boolean {
        return if (auth.currentUser != null) {
            val user = auth.currentUser
            user?.isAnonymous == true
        } else true
    }

    override fun refreshSession() {
        if (isSignedOut())
            login()
    }

    /**
     * The signed-in guest, of whom the anonymous session tells no age; signed out, a failure.
     */
    override fun fetchUser(doCheck: Boolean, onUserSuccess: (User) -> kotlin.Unit, onUserFailure: (Throwable) -> kotlin.Unit) =
        if (isSignedIn()) onUserSuccess(User(false)) else onUserFailure(IllegalStateException("Signed out"))
    /**
     * Each auth-state callback emits SecondOption when a user is present and ThirdOption
     * otherwise. awaitClose keeps the flow open and removes the listener once the collector
     * cancels.
     */
    override fun authStates(): Flow<Choice> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener {
            trySend(if (it.currentUser != null) Choice.SecondOption else Choice.ThirdOption)
        }
        auth.addAuthStateListener(listener)
        awaitClose { auth.removeAuthStateListener(listener) }
    }

    override fun getSwid(): String {
        // The same fixed identifier is returned for every guest, whether or not anyone is signed
        // in.
        return "play-anonymous-guest"
    }
}
