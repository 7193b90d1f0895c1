package helper

import android.content.Context
import com.evtetec.play.api.database.asset.model.AssetBundle
import com.evtetec.play.api.database.asset.model.AssetBundleEntity
import com.evtetec.play.api.database.asset.model.AssetBundleRaw
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The asset bundles the app keeps, in the order of the current bundle list, each with the folder
 * it was unpacked in once downloaded. Kept in preferences across launches, and read from them on
 * each use, so every helper of the process sees what another one kept.
 */
@Singleton
class AssetHelper @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("asset_bundles", Context.MODE_PRIVATE)
    private val bundles = LinkedHashMap<String, AssetBundle>()

    private fun load() {
        bundles.clear()
        val stored = JSONArray(preferences.getString(BUNDLES, "[]"))
        for (i in 0 until stored.length()) {
            val entry = stored.getJSONObject(i)
            AssetBundle.parse(AssetBundleRaw(entry.optString("key"), entry.optString("url"), entry.optString("version", null),
                entry.optString("zipName"), entry.optString("filePath", null)))?.let { bundle -> bundles[bundle.key] = bundle }
        }
    }

    @Synchronized
    fun bundles(): List<AssetBundle> = load().let { bundles.values.toList() }

    /**
     * Makes the entities the current bundles and returns the kept bundles that they replace or
     * drop. An unchanged bundle keeps its folder; a new or changed one has none yet.
     */
    @Synchronized
    fun updateBundles(entities: List<AssetBundleEntity>): List<AssetBundle> {
        load()
        val replaced = bundles.values.filter { kept -> entities.none { kept.equals(it) } }
        val current = entities.mapNotNull { entity ->
            bundles[entity.key]?.takeIf { it.equals(entity) }
                ?: AssetBundle.parse(AssetBundleRaw(entity.key, entity.url, entity.version, entity.zipName))
        }
        bundles.clear()
        current.forEach { bundles[it.key] = it }
        save()
        return replaced
    }

    /** Records a downloaded bundle with its folder, if it is still a current bundle. */
    @Synchronized
    fun saveBundle(bundle: AssetBundle) {
        load()
        if (bundles.containsKey(bundle.key)) {
            bundles[bundle.key] = bundle
            save()
        }
    }

    private fun save() {
        val stored = JSONArray()
        bundles.values.forEach {
            stored.put(JSONObject().put("key", it.key).put("url", it.url).put("version", it.version)
                .put("zipName", it.zipName).put("filePath", it.filePath))
        }
        preferences.edit().putString(BUNDLES, stored.toString()).apply()
    }

    private companion object {
        const val BUNDLES = "bundles"
    }
}
