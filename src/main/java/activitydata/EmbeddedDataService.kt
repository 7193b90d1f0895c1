package activitydata

import android.content.res.AssetManager
import jsonparser.JsonParser

/**
 * DaggerAppComponent's EmbeddedDataService, built from what its binding hands it.
 */
class EmbeddedDataService(jsonParser: JsonParser, assetManager: AssetManager)
