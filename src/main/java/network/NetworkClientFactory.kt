/*
 * Supplies NetworkClient instances on demand from a context provider and an asset manager
 * provider.
 */
package network

import android.content.Context
import android.content.res.AssetManager
import javax.inject.Provider
import networkclient.NetworkClient

/**
 * Builds DaggerAppComponent's NetworkClient from the providers it is handed.
 */
class NetworkClientFactory(
    private val module: NetworkModule,
    private val context: Provider<Context>,
    private val assetManager: Provider<AssetManager>
) : Provider<NetworkClient> {
    /**
     * Builds a new client on each call, and reads the context provider before the asset manager
     * provider.
     */
    override fun get() = NetworkClient(context.get(), assetManager.get())
}
