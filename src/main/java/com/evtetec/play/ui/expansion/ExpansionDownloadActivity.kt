/*
 * Drives the download of expansion files through the Google downloader library and shows its
 * progress in a data-bound screen. onCreate injects dependencies, inflates the binding and starts
 * ExpansionDownloaderService if it is needed, keeping a client stub that is connected in onStart
 * and disconnected in onStop. When the service connects, a proxy to it is built and given the
 * stub's messenger, so state and progress callbacks come back to this activity. State changes
 * switch the loading view, completion opens a dialog, and progress text is localized on an Rx
 * chain whose subscriptions the shared CompositeDisposable collects.
 */
package com.evtetec.play.ui.expansion

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Messenger
import android.view.View

import app.rx.transform.LocalizationManager
import com.evtetec.play.core.data.localization.model.ItemGroup
import com.evtetec.play.core.data.localization.model.TextItem
import com.evtetec.play.navigation.NavigationActions
import com.evtetec.play.ui.R
import com.evtetec.play.ui.binding.PlayDataBindingUtil
import com.evtetec.play.ui.databinding.ActivityExpansionDownloadBinding
import com.evtetec.play.ui.di.PlayUiComponentProvider
import com.evtetec.play.ui.dialog.DialogCallback
import com.evtetec.play.ui.dialog.DialogFactory
import com.evtetec.play.ui.dialog.ProgressConsumer
import app.navigation.NavigationHandler
import com.google.android.vending.expansion.downloader.DownloadProgressInfo
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller
import com.google.android.vending.expansion.downloader.Helpers
import com.google.android.vending.expansion.downloader.IDownloaderClient
import com.google.android.vending.expansion.downloader.IDownloaderService
import com.google.android.vending.expansion.downloader.IStub
import com.google.android.vending.expansion.downloader.impl.DownloaderService

import io.reactivex.disposables.CompositeDisposable

import shared.core.rx.extensions.single.Singles
import app.base.BaseComponentActivity

import javax.inject.Inject

class ExpansionDownloadActivity : BaseComponentActivity(), IDownloaderClient, View.OnClickListener, DialogFactory.DialogListener {

    @Inject lateinit var localizationManager: LocalizationManager
    @Inject lateinit var navigationHandler: NavigationHandler

    private var downloaderClient: IStub? = null
    private var downloadInterface: IDownloaderService? = null
    private var disposables: CompositeDisposable? = null
    private lateinit var binding: ActivityExpansionDownloadBinding

    /**
     * Starts the home screen instead of calling super, so Back never finishes this activity while
     * the download runs.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    /**
     * Called by the dialog; when this activity is the only one in its task, the home destination
     * is started first so the app is not simply closed. The cast fails at runtime if the injected
     * handler is not a NavigationActions.
     */
    override fun onExitConfirmed() {
        if (isTaskRoot) {
            startActivity((navigationHandler as NavigationActions).goHome())
        }
        finish()
    }

    /**
     * The loading state is shown first; if the service has not connected yet, the resume request
     * is skipped.
     */
    override fun onClick(v: View?) {
        setDownloadState(true)
        downloadInterface?.requestContinueDownload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as PlayUiComponentProvider).component.inject(this)

        // Created before the binding so the layout and onDownloadProgress share the same
        // container.
        disposables = CompositeDisposable()

        binding = PlayDataBindingUtil.inflate<ActivityExpansionDownloadBinding>(
                this, R.layout.activity_expansion_download)
        binding.clickListener = this
        binding.disposables = disposables
        setContentView(binding.root)
        // Runs after setContentView because the download callbacks write into binding.
        startExpansionDownloader()
    }

    override fun onStart() {
        // Pairs with the disconnect in onStop, so callbacks only arrive while the activity is
        // started.
        downloaderClient?.connect(this)
        super.onStart()
    }

    override fun onStop() {
        downloaderClient?.disconnect(this)
        super.onStop()
    }

    private fun startExpansionDownloader() {
        downloaderClient = DownloaderClientMarshaller.CreateStub(this, ExpansionDownloaderService::class.java)
        val launchIntent = intent
        // The relaunch intent copies the launch intent's action and categories; CLEAR_TOP brings
        // back an existing instance instead of stacking a new one.
        val bootIntent = Intent(this, ExpansionDownloadActivity::class.java)
        bootIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        bootIntent.action = launchIntent.action
        launchIntent.categories?.let {
            it.forEach { category -> bootIntent.addCategory(category) }
        }

        // Build PendingIntent used to open this activity
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request code 0
        // instead of keeping the old ones.
        val apkPendingIntent = PendingIntent.getActivity(this, 0,
                bootIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Request to start the download
        DownloaderService.startDownloadServiceIfRequired(this,
                apkPendingIntent, ExpansionDownloaderService::class.java)
        // Connects at once as well, since onStart is not the only entry point for the first
        // connection.
        downloaderClient?.connect(this)
    }

    /**
     * Sent when the service connects
     */
    override fun onServiceConnected(m: Messenger?) {
        // The proxy wraps the service's messenger; passing the stub's messenger back registers
        // this activity for state and progress callbacks.
        downloadInterface = DownloaderServiceMarshaller.CreateProxy(m)
        downloadInterface?.onClientUpdated(downloaderClient?.messenger)
    }

    /**
     * Sent when the download state changes
     */
    override fun onDownloadStateChanged(newState: Int) {
        // Resolved for every state, but only the else branch shows it.
        val message = getString(Helpers.getDownloaderStringResourceIDFromState(newState))

        // Any state not listed, such as paused or failed states, stops the loading view and shows
        // the library's text for that state.
        when (newState) {
            // Active states keep the spinner on and clear the message.
            IDownloaderClient.STATE_IDLE, IDownloaderClient.STATE_FETCHING_URL, IDownloaderClient.STATE_CONNECTING,
            IDownloaderClient.STATE_DOWNLOADING -> setDownloadState(true)

            // Completion only builds a dialog with a DialogCallback bound to this activity; the
            // loading view is left as it was.
            IDownloaderClient.STATE_COMPLETED ->
                DialogFactory.Builder.create(this).setListener(DialogCallback(this))

            IDownloaderClient.STATE_PAUSED_WIFI_DISABLED -> {
                // Allows the download over cellular and resumes at once, without waiting for the
                // button.
                downloadInterface?.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR)
                downloadInterface?.requestContinueDownload()
            }
            else -> setDownloadState(false, message)
        }
    }

    /**
     * Sent as the download progress changes
     *
     * @param progress the state of the download right now
     */
    override fun onDownloadProgress(progress: DownloadProgressInfo?) {
        progress?.apply {
            // Helpers formats the bytes done against the overall total into one display string.
            val progressText = Helpers.getDownloadProgressString(this.mOverallProgress, this.mOverallTotal)
            val progressItems = arrayListOf(
                    TextItem(
                            value = progressText,
                            preserveWhitespace = false)
            )

            // The text is wrapped as a one-item group so LocalizationManager can process it, and
            // ProgressConsumer receives the result on the schedulers that applySchedulers sets.
            val progressItemGroup = ItemGroup(
                    itemGroupTitle = "expansionDownloadProgress",
                    items = progressItems)

            // Each progress event adds one more subscription to the shared container.
            disposables?.add(
                    Singles.applySchedulers(localizationManager.localize(progressItemGroup))
                            .subscribe(ProgressConsumer(this@ExpansionDownloadActivity)))
        }
    }

    /**
     * Writes the three values into the binding; callers that leave out text clear the message and
     * keep the button visible.
     */
    fun setDownloadState(isLoading: Boolean,
                         text: String? = null,
                         isButtonVisible: Boolean = true) {
        binding.isLoading = isLoading
        binding.message = text
        binding.isButtonVisible = isButtonVisible
    }
}
