/*
 * Supplies AligatorClient, built without inputs.
 */
package com.evtetec.play.di

import com.evtetec.play.reference.legacy.aligator.client.AligatorClient
import javax.inject.Provider

/**
 * The service module's legacy AligatorClient.
 */
class AligatorClientProvider(private val module: ServiceModule) : Provider<AligatorClient> {

    /**
     * Not cached: every call returns a new client.
     */
    override fun get() = AligatorClient()
}
