/*
 * Declares the injection points for the advertiser service and the advertising scheduler.
 */
package com.evtetec.wdpro.mblecore.di

import com.evtetec.wdpro.mblecore.services.MbleAdvertiserService
import com.evtetec.wdpro.mblecore.services.MbleAdvertisingScheduler

/**
 * Injects the library's Android entry points.
 */
interface MbleCoreComponent {
    /**
     * Call this before the service uses any injected member.
     */
    fun inject(service: MbleAdvertiserService)

    fun inject(scheduler: MbleAdvertisingScheduler)
}
