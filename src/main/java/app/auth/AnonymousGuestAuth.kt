package app.auth

import app.account.AuthManager
import app.model.User
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject

class AnonymousGuestAuth @Inject constructor(app: FirebaseApp) : AuthManager() {
    private val auth = FirebaseAuth.getInstance(app)
    private var pendingSignIn: Boolean = false

    override fun i(showEmailVerifiedMessage: Boolean) {
        // Set before the call; the completion listener clears it on success or failure, so h()
        // tracks the request.
        pendingSignIn = true
        auth.h()
            .addOnCompleteListener { pendingSignIn = false }
    }

    override suspend fun d(): String {
        // d() always throws; callers must catch.
        throw Throwable("getToken not supported")
    }

    override suspend fun b(): String? = null
    override fun g(): Boolean = auth.e() != null
    override fun f(): Boolean = auth.e() == null
    override fun h(): Boolean = pendingSignIn
    override fun k() {}
    override fun l() {}
    /**
     * No current user counts as true here.
     */
    override fun e(): Boolean {
        return if (auth.e() != null) {
            val user = auth.e()
            user?.R() == true
        } else true
    }

    override fun m() {
        if (f())
            j()
    }

    override fun c(doCheck: Boolean, onUserSuccess: (User) -> kotlin.Unit, onUserFailure: (Throwable) -> kotlin.Unit) {}
    override fun n(): String {
        return "play-anonymous-guest"
    }
}
