/*
 * Gives the MBLE core library the user's swid and an auth interceptor whose token is fetched from
 * AuthManager.
 */
package beacon

import auth.AuthManager
import com.evtetec.wdpro.httpclient.Interceptor
import com.evtetec.wdpro.mblecore.common.MbleAuthInterceptor
import com.evtetec.wdpro.mblecore.common.MbleUserInfo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

@Singleton
class MagicBleUserInfoImpl @Inject constructor(private val authManager: AuthManager) : MbleUserInfo {

    override val mbleAuthInterceptor: Interceptor = object : MbleAuthInterceptor() {
        override fun getToken() =
            try {
                // Blocks the calling thread until the suspending fetch finishes. Any Throwable,
                // cancellation included, yields an empty string instead.
                runBlocking {
                    authManager.fetchToken()
                }
            } catch (e: Throwable) {
                ""
            }
    }

    override val userSwid get() = authManager.getSwid()

}
