package com.evtetec.wdpro.mblecore.di

/**
 * Implemented by the host Application to hand the library its component.
 */
interface MbleComponentProvider {
    fun getMbleCoreComponent(): MbleCoreComponent
}
