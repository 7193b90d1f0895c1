package eventbus

import com.evtetec.wdpro.commons.di.CommonsModule
import com.squareup.otto.Bus
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's Otto bus as the commons module does (a sticky bus).
 */
class BusFactory private constructor() : Provider<Bus> {

    override fun get(): Bus = CommonsModule.provideBus()

    companion object {

        @JvmStatic
        fun create() = BusFactory()
    }
}
