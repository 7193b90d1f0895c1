/*
 * Reads Firestore queries into typed lists, choosing between the server and the local cache and
 * mapping each document through the converter. getSnapshotData picks the source. A
 * remote-preferred read is guarded by a connectivity check and a 10-second timeout, and falls back
 * to cache on timeout. A cached read that has documents is returned at once while a server read
 * runs in the background. getCollectionData turns a snapshot into objects, and version lookups run
 * a named subcollection of the first "version" document through that same path.
 */
package app.firestore.service

import auth.AuthManager
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import javax.inject.Provider
import errors.DataException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import app.result.ErrorReporter
import com.evtetec.play.data.mapping.Converter
import network.NetworkServiceManager
import queries.BaseQuery
import java.util.concurrent.TimeoutException

class FirestoreHelper(
    private val authManager: AuthManager,
    private val configManager: Provider<FirebaseFirestore>,
    private val mapper: Converter.Companion,
    private val baseQuery: BaseQuery,
    private val networkServiceManager: NetworkServiceManager
) {

    suspend fun <T> fetchCollection(query: Query, type: Class<T>, preferRemote: Boolean): List<T>? =
        getCollectionData(query, type, preferRemote)

    /**
     * Returns null only when no snapshot was obtained; an empty list means the query ran but no
     * document mapped.
     */
    private suspend fun <T> getCollectionData(query: Query, type: Class<T>, preferRemote: Boolean): List<T>? {
        val snapshot = getSnapshotData(query, preferRemote) ?: return null
        val list = mutableListOf<T>()
        for (doc in snapshot) {
            var item: T?
            try {
                val data = doc.data
                // The document id is put into the field map under "modelKey" before mapping, so
                // the mapped object can carry it.
                data["modelKey"] = doc.id
                item = mapper.map(data, type)
            } catch (e: Exception) {
                item = null
                ErrorReporter.reportWithTag(
                    FirestoreHelper::class.java,
                    "Unable to parse object for class ${type.simpleName}. Message: ${e.localizedMessage}"
                )
            }
            item?.let { list.add(it) }
        }
        return list
    }

    private suspend fun getRemoteData(query: Query): QuerySnapshot {
        // Offline is signalled as a TimeoutException so getSnapshotData handles it like a slow
        // server and falls back to cache.
        if (!networkServiceManager.isConnected) {
            throw TimeoutException("Not connected, unable to make remote call")
        }
        // withTimeoutOrNull yields null after 10,000 ms, which becomes a TimeoutException.
        return withTimeoutOrNull(10_000) {
            query.get().await()
        } ?: throw TimeoutException("Unable to get data from remote, timing out")
    }

    private suspend fun getVersionData(preferRemote: Boolean): QueryDocumentSnapshot? {
        val versionQuery = baseQuery.query(configManager.get().collection("version").limit(1))
        return if (preferRemote) {
            versionQuery.get().await().firstOrNull()
        } else {
            versionQuery.get()
            versionQuery.get(Source.CACHE).await().firstOrNull()
        }
    }

    suspend fun getSnapshotData(query: Query, preferRemote: Boolean): QuerySnapshot? {
        val snapshot = try {
            if (preferRemote) getRemoteData(query) else query.get(Source.CACHE).await()
        } catch (e: TimeoutException) {
            // An exception thrown by this cache read is not caught by the sibling handler below
            // and propagates to the caller.
            query.get(Source.CACHE).await()
        } catch (e: Exception) {
            ErrorReporter.reportWithTag(
                FirestoreHelper::class.java,
                "Error querying Firestore data. Message: ${e.localizedMessage}"
            )
            return null
        }

        snapshot?.let {
            // A server snapshot is returned as is. A cached snapshot is returned only if it has
            // documents; an empty one falls through to a server read.
            when (it.metadata.isFromCache) {
                true -> if (it.documents.isNotEmpty()) {
                    // Serve the cached snapshot and refresh from the server in the background
                    GlobalScope.launch {
                        try {
                            getRemoteData(query)
                        } catch (e: Exception) {
                        }
                    }
                    return it
                }
                false -> return it
            }
        }

        // A remote failure here is reported and yields null.
        return try {
            // Reached when the cached result was empty, for example a cache-only query with
            // nothing stored yet.
            getRemoteData(query)
        } catch (e: Exception) {
            ErrorReporter.reportWithTag(
                FirestoreHelper::class.java,
                "Error querying Firestore data. Message: ${e.localizedMessage}"
            )
            null
        }
    }

    @Throws(DataException.NotFound::class)
    suspend fun getUserCollection(name: String): CollectionReference = getUserDataDocument().collection(name)

    /**
     * Throws NotFound when getUserId returns null; otherwise points at userData/<userId>.
     */
    @Throws(DataException.NotFound::class)
    suspend fun getUserDataDocument(): DocumentReference =
        authManager.getUserId()?.let { userId ->
            configManager.get().collection("userData").document(userId)
        } ?: throw DataException.NotFound("User data reference does not exist.")

    suspend fun <T> getFirstVersionData(name: String, type: Class<T>, preferRemote: Boolean, path: String?): T? =
        getVersionDataList(name, type, preferRemote, path)?.firstOrNull()

    suspend fun <T> getVersionDataList(name: String, type: Class<T>, preferRemote: Boolean, path: String?): List<T>? {
        // Null when no version document exists, which makes this method return null.
        var version: Query? = getVersionData(preferRemote)?.reference?.collection(name)
        if (path != null) {
            // path must have the form "field/value": "lang/en" becomes whereEqualTo("lang", "en"),
            // extra segments are ignored, and a path without "/" throws IndexOutOfBoundsException.
            val parts = path.split("/")
            version = version?.whereEqualTo(parts[0], parts[1])
        }
        val versionQuery = version ?: return null
        return getCollectionData(versionQuery, type, preferRemote)
    }
}
