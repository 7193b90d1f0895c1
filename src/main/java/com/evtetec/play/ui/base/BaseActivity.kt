package com.evtetec.play.ui.base

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.rx.transform.LocalizationManager
import com.evtetec.play.core.logging.Logger
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The base of the play screens that hold work while started and show alerts.
 */
abstract class BaseActivity : app.notification2.BaseActivity() {

    /** The work of this start; null while stopped. */
    fun compositeDisposable(): CompositeDisposable? = disposables

    fun alertHelper(): AlertHelper = AlertHelper(this, localizationManager)

    /** Delivers on the main thread; a failure is logged and ends the stream. */
    fun <T> homeSchedulerWithErrorHandling(): FlowableTransformer<T, T> = FlowableTransformer { upstream ->
        upstream.observeOn(AndroidSchedulers.mainThread())
            .doOnError { Logger.error(this, "Load failed: $it") }
            .onErrorResumeNext(Flowable.empty())
    }
}

/**
 * Alerts whose texts are localization keys.
 */
class AlertHelper(private val activity: Activity, private val localizationManager: LocalizationManager) {

    /** Shows the alert once its texts are read; emits the alert shown. */
    fun showAlert(headerKey: String, messageKey: String, buttonKey: String): Observable<AlertDialog> =
        localizationManager.readTexts(headerKey, messageKey, buttonKey).take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                val texts = response.value.orEmpty()
                AlertDialog.Builder(activity)
                    .setTitle(texts[headerKey].orEmpty())
                    .setMessage(texts[messageKey].orEmpty())
                    .setPositiveButton(texts[buttonKey].orEmpty(), null)
                    .show()
            }
}
