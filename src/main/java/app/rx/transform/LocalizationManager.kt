package app.rx.transform

import android.util.Log
import app.result.LocaleUtils
import app.result.Response
import app.result.Response2
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.evtetec.play.core.data.localization.model.ItemGroup
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Localized texts from the database, stored under localization/<language tag>/<text key>.
 */
@Singleton
class LocalizationManager @Inject constructor(private val database: FirebaseDatabase) {

    /**
     * The text of one key in the given language. A failed or blank text is loaded again in US
     * English; a request already in US English is not retried.
     */
    fun loadText(key: String, language: String = LocaleUtils.getLocalizedLanguage()): Flowable<Response2<String>> =
        readText(key, language).concatMap { response ->
            if ((!response.successFlag || response.resultValue.isNullOrBlank()) && language != Locale.US.toLanguageTag()) {
                loadText(key, Locale.US.toLanguageTag())
            } else {
                Flowable.just(response)
            }
        }

    /**
     * The texts of the keys, by key in the order given (a repeated key keeps its first place).
     * A key without a text maps to null; the read fails when any text failed to load.
     */
    fun readTexts(vararg textKeys: String): Observable<Response<Map<String, String?>, DatabaseError>> {
        if (textKeys.isEmpty()) {
            return Observable.just(Response(emptyMap()))
        }
        val keys = textKeys.map { Response2(it) }.toTypedArray()
        val texts = textKeys.map { loadText(it).toObservable() }
        return Observable.combineLatest(texts, ArrayIdentityFunction).map { values ->
            val merged = ResponseMapMerger.apply(keys, values) as Response2<*>
            val failure = (values as Array<*>).map { it as Response2<*> }.firstOrNull { !it.successFlag }
            @Suppress("UNCHECKED_CAST")
            Response(merged.resultValue as Map<String, String?>, failure == null, failure?.errorInformation as? DatabaseError)
        }
    }

    /**
     * The texts of the trophy case's location title keys, by key, for the case's tabs.
     */
    fun getLocationAchievements(vararg titleKeys: String): Flowable<Response<Map<String, String?>, DatabaseError>> =
        readTexts(*titleKeys).toFlowable(BackpressureStrategy.LATEST)

    /**
     * The group with its title in the user's language; a title without a text becomes empty.
     */
    fun localize(group: ItemGroup): Single<ItemGroup> =
        loadText(group.itemGroupTitle).firstOrError().map { group.copy(itemGroupTitle = it.resultValue.orEmpty()) }

    /**
     * Reports a failed text read; a successful one needs nothing more.
     */
    fun handleResult(response: Response2<*>) {
        if (!response.successFlag) {
            Log.w("LocalizationManager", "text read failed: ${response.errorInformation}")
        }
    }

    private fun readText(key: String, language: String): Flowable<Response2<String>> =
        Flowable.create({ emitter ->
            database.reference.child("localization").child(language).child(key)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        emitter.onNext(Response2(snapshot.getValue(String::class.java)))
                        emitter.onComplete()
                    }

                    override fun onCancelled(error: DatabaseError) {
                        emitter.onNext(Response2(success = false, errorInformation = error))
                        emitter.onComplete()
                    }
                })
        }, BackpressureStrategy.LATEST)
}
