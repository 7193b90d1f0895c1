package mblesupport

import auth.AuthManager
import beacon.MagicBleUserInfoImpl
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's MagicBleUserInfoImpl from the providers it is handed.
 */
class MbleUserInfoSourceFactory(
    private val authManager: Provider<AuthManager>
) : Provider<MagicBleUserInfoImpl> {
    override fun get() = MagicBleUserInfoImpl(authManager.get())
}
