package app.signin

/**
 * The sign-in row; its button tells the listener.
 */
class SignInRow {
    interface SignInListener {
        fun onSignInClicked()
    }
}
