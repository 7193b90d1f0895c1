package login

import androidx.databinding.BaseObservable

/**
 * The login form's observed state: its binding watches it as local field 0 and rebinds the
 * remember-me box when it or its property 108 changes.
 */
open class LoginState : BaseObservable()
