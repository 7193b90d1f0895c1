package networkclient

import android.content.Context
import android.content.res.AssetManager

/**
 * DaggerAppComponent's NetworkClient, built from what its binding hands it.
 */
class NetworkClient(context: Context, assetManager: AssetManager)
