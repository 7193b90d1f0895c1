package beacontracking

import android.content.Context
import app.beacon.BluetoothAdvertiser
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's BluetoothAdvertiser from the providers it is handed.
 */
class BeaconAdvertiserFactory(
    private val context: Provider<Context>
) : Provider<BluetoothAdvertiser> {
    override fun get() = BluetoothAdvertiser(context.get())
}
