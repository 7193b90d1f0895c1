/*
 * Turns snapshots of the bundle list and the current-bundle list into maps keyed by each child's
 * key; the comparator orders current bundles by priority.
 */
package app.asset

import com.evtetec.play.api.database.asset.model.AssetBundleEntity
import com.evtetec.play.api.database.asset.model.CurrentAssetBundleEntity
import com.google.firebase.database.DataSnapshot

/** The bundles under asset/bundle, by key: each child's url, version and zip name. */
class BundleListParser : (DataSnapshot) -> HashMap<String, AssetBundleEntity> {
    override fun invoke(snapshot: DataSnapshot): HashMap<String, AssetBundleEntity> {
        val bundles = HashMap<String, AssetBundleEntity>()
        snapshot.children.forEach { child ->
            val key = child.key ?: return@forEach
            // A missing or non-string url becomes empty; a version of any type is turned into
            // text, or stays null.
            bundles[key] = AssetBundleEntity(key, child.child("url").value as? String ?: "",
                child.child("version").value?.toString(), child.child("zipName").value as? String)
        }
        return bundles
    }
}

/** The current bundles under asset/currentBundles, by key, with their priorities. */
class CurrentBundlesParser : (DataSnapshot) -> HashMap<String, CurrentAssetBundleEntity> {
    override fun invoke(snapshot: DataSnapshot): HashMap<String, CurrentAssetBundleEntity> {
        val bundles = HashMap<String, CurrentAssetBundleEntity>()
        snapshot.children.forEach { child ->
            val key = child.key ?: return@forEach
            // A numeric priority is cut to an Int, so 2.7 gives 2; a missing or non-numeric
            // priority gives 0.
            bundles[key] = CurrentAssetBundleEntity(key, (child.child("priority").value as? Number)?.toInt() ?: 0)
        }
        return bundles
    }
}

/** The higher priority first. */
class PriorityComparator : Comparator<CurrentAssetBundleEntity> {
    /**
     * The arguments are swapped, so a priority of 5 sorts before 1, and equal priorities compare
     * as 0.
     */
    override fun compare(first: CurrentAssetBundleEntity, second: CurrentAssetBundleEntity): Int =
        second.priority.compareTo(first.priority)
}
