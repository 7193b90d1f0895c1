package app.model

/**
 * The session's sign-in states, as [auth.AuthManager.authStates] emits them.
 */
sealed class Choice {
    /** Not known yet. */
    object FirstOption : Choice()

    /** Signed in. */
    object SecondOption : Choice()

    /** Signed out. */
    object ThirdOption : Choice()

    /** Signing in. */
    object FourthOption : Choice()

    /** Signing in failed, with its error. */
    class FifthOption(val error: Throwable) : Choice()
}
