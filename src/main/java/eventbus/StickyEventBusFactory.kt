package eventbus

import com.evtetec.wdpro.commons.di.CommonsModule
import com.squareup.otto.Bus
import com.squareup.otto.StickyEventBus
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's StickyEventBus over its Otto bus, as the commons module does.
 */
class StickyEventBusFactory(
    private val bus: Provider<Bus>
) : Provider<StickyEventBus> {
    override fun get(): StickyEventBus = CommonsModule.provideStickyBus(bus.get())
}
