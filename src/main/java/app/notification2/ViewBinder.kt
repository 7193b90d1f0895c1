/*
 * Binds data to Android views: colors and backgrounds, images loaded through Glide from app assets
 * or URLs, Lottie animations, margins, enabled state and text. Its main path, bindRemoteText,
 * either shows a literal string or starts a localization stream. The stream is chosen by the type
 * of the text source and by whether placeholders are given, and a consumer is subscribed to it.
 * Each subscription is added to the caller's CompositeDisposable, so the caller owns its lifetime
 * and must pass one whenever a remote source is bound. bindText is the shared sink that puts a
 * string on whichever supported view type it receives.
 */
package app.notification2

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import app.R
import com.bumptech.glide.request.transition.Transition
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView
import app.download.ColorUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evtetec.play.api.database.playfile.model.Avatar
import com.evtetec.wdpro.support.input.FloatLabelTextField
import com.evtetec.wdpro.support.widget.Loader
import com.evtetec.wdpro.support.widget.SnowballHeader
import com.evtetec.play.ui.util.AssetUtil
import com.google.android.material.textfield.TextInputLayout
import app.rx.transform.LocalizationManager
import app.firestore.service.Logger2
import remotetext.BindingListener
import app.result.Breadcrumb
import app.result.ErrorReporter
import io.reactivex.disposables.Disposable
import app.util2.computationToMainFlowable
import app.util2.setHtmlTextWithFonts
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one placeholderOptions instance and the injected localizationManager are shared
 * by every caller.
 */
@Singleton
class ViewBinder @Inject constructor(private val localizationManager: LocalizationManager) {
    /**
     * Both the primary and the error avatar request are circle-cropped and show mickeydefault
     * while loading.
     */
    private val placeholderOptions = RequestOptions.circleCropTransform()
        .placeholder(R.drawable.mickeydefault)

    /**
     * This target writes the loaded drawable to the view background instead of an image. A null
     * drawable passed to onLoadFailed restores fallbackResId, so that path never leaves the view without a
     * background.
     */
    class BackgroundTarget(private val view: View, private val fallbackResId: Int) :
        ViewTarget<View, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        override fun onLoadFailed(drawable: Drawable?) {
            if (drawable == null) {
                view.setBackgroundResource(fallbackResId)
            } else {
                // A non-null error drawable, such as one set through RequestOptions.error,
                // replaces the background instead of the fallback resource.
                view.background = drawable
            }
        }
    }

    /**
     * A null assetFile is turned into an empty file name, and a null fallback is passed to error()
     * as 0.
     */
    private fun loadGlideAsset(view: ImageView, assetFolder: String, assetFile: String?, fallback: Int?) {
        val context = view.context
        val uri = AssetUtil.buildUri(context, context.assets, assetFolder, assetFile ?: "")
        Glide.with(view)
            .load(uri)
            .apply(RequestOptions().error(fallback ?: 0))
            .into(view)
    }

    fun tintBackground(view: View, colorStr: String?, colorResId: Int) {
        val context = view.context
        // colorStr is resolved by ColorUtils, with colorResId as the resource to resolve against
        // when the string is not used.
        val colorInt = ColorUtils.resolveColor(colorStr, context, colorResId)
        val background = view.background

        // A GradientDrawable keeps its shape and corners and is only recolored with SRC_IN. It is
        // mutated first so that the filter does not spread to other views sharing the same
        // drawable state. Any other background is replaced by a flat color.
        if (background is GradientDrawable) {
            val mutatedBackground = background.mutate() as GradientDrawable
            mutatedBackground.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
            view.background = mutatedBackground
        } else {
            view.setBackgroundColor(colorInt)
        }
    }

    fun setIconAndTextColor(view: TextView, symbol: String?, colorStr: String?) {
        symbol?.let {
            try {
                // symbol is read as a hexadecimal code point: "41" parses to 0x41 and the view
                // shows the single character A.
                val character = it.toInt(16).toChar()
                view.text = character.toString()
            } catch (e: Exception) {
                // An unparsable symbol is reported, and the existing text stays.
                ErrorReporter.reportError(view.javaClass.simpleName, "Couldn't set peptasia icon", null)
            }
        }

        // A null colorStr, or one for which parseColorOrNull gives null, leaves the current text
        // color.
        colorStr?.let { ColorUtils.parseColorOrNull(it) }?.let { view.setTextColor(it) }
    }

    fun applyTextColor(view: TextView, colorStr: String?, colorResId: Int) {
        val colorInt = ColorUtils.resolveColor(colorStr, view.context, colorResId)
        view.setTextColor(colorInt)
    }

    fun applyColorFilter(imageView: ImageView, colorFilter: LightingColorFilter?) {
        imageView.colorFilter = colorFilter
    }

    fun loadAssetImage(imageView: ImageView, assetFolder: String, assetFile: String?) {
        loadGlideAsset(imageView, assetFolder, assetFile, null)
    }

    /**
     * assetFile comes before assetFolder in this signature, the reverse of loadAssetImage.
     */
    fun loadBackgroundImage(view: View, assetFile: String?, assetFolder: String?, fallback: Int) {
        // Both names must be non-blank; otherwise the fallback resource is set directly without
        // Glide.
        if (!assetFolder.isNullOrBlank() && !assetFile.isNullOrBlank()) {
            val context = view.context
            val uri = AssetUtil.buildUri(context, context.assets, assetFolder, assetFile)

            // The fallback is passed both to error() and to BackgroundTarget, so a failed load
            // ends with it as the background either way.
            Glide.with(view)
                    .load(uri)
                    .apply(RequestOptions().error(fallback))
                    .into(BackgroundTarget(view, fallback))
        } else {
            view.setBackgroundResource(fallback)
        }
    }


    fun loadImageOrResource(imageView: ImageView, drawableRes: Int?, assetDirectory: String?,
                            assetFileName: String?, plumberImageFallback: Int?) {

        // With no usable asset path, drawableRes wins over plumberImageFallback, and with both
        // null the image is left unchanged.
        if (assetDirectory.isNullOrBlank() || assetFileName.isNullOrBlank()) {
            if (drawableRes != null) {
                imageView.setImageResource(drawableRes)
            } else if (plumberImageFallback != null) {
                imageView.setImageResource(plumberImageFallback)
            }
        } else {
            // plumberImageFallback then becomes the Glide error image for a failed asset load.
            loadGlideAsset(imageView, assetDirectory, assetFileName, plumberImageFallback)
        }
    }

    fun loadAvatar(imageView: ImageView, avatar: Avatar?) {
        val localFile = avatar?.id?.let {
            AssetUtil.buildUri(imageView.context, assetFolder = "avatars", fileName = it)
        }
        // The local avatar asset is named by the avatar id. Without an id, mickeydefault is used.
        // This request goes to error(), while avatar?.url is the primary load.
        val fallbackImage: Any = localFile ?: R.drawable.mickeydefault
        Glide.with(imageView).load(avatar?.url)
                .apply(placeholderOptions)
                .error(Glide.with(imageView).load(fallbackImage).apply(placeholderOptions))
                .into(imageView)
    }

    fun loadLottieAnimation(view: LottieAnimationView, fileName: String?, assetFolder: String?) {
        // Lottie files are looked up in the asset folder with a .json extension, and nothing
        // happens unless both names are non-blank.
        if (!assetFolder.isNullOrBlank() && !fileName.isNullOrBlank()) {
            val uri = AssetUtil.buildUri(view.context, assetFolder = assetFolder, fileName = fileName, extension = ".json")
            val uriScheme = uri?.pathSegments?.firstOrNull()

            if (uriScheme == "android_asset") {
                // A bundled asset is read by Lottie from its relative asset path.
                view.setAnimation("$assetFolder/$fileName.json")
            } else {
                uri?.let {
                    // Any other URI is opened through the ContentResolver, and its JSON text is
                    // passed with fileName as the cache key. A null stream does nothing, and use()
                    // closes the reader and the stream with it.
                    view.context.contentResolver.openInputStream(it)?.let { inputStream ->
                        inputStream.bufferedReader().use { reader ->
                            view.setAnimationFromJson(reader.readText(), fileName)
                        }
                    }
                }
            }
        }
    }

    fun bindRemoteText(
            view: View,
            contentDescriptionBinder: Any?,
            textBinder: Any?,
            plumberText: String?,
            plumberFallbackText: String?,
            textPlaceHolders: Any?,
            contentDescriptionPlaceholders: Any?,
            useFallbackText: Boolean,
            contentDescriptionHint: String?,
            disposable: io.reactivex.disposables.CompositeDisposable?,
            announceChange: Boolean
    ) {
        // textBinder takes priority over plumberText.
        val remoteText = textBinder ?: plumberText
        // With neither source, plumberFallbackText is shown directly if present. With
        // useFallbackText, the source is shown as-is without localization, but only if it is a
        // String; any other type is reported instead.
        if (remoteText == null) {
            plumberFallbackText?.let { bindText(view, it, announceChange) }
        } else if (useFallbackText) {
            (remoteText as? String)?.let { bindText(view, it, announceChange) }
                    ?: ErrorReporter.reportWithTag(ViewBinder::class.java,
                            "remoteText was expected to be a string, remoteText: $remoteText")
        } else if (disposable == null) {
            // The remaining branches subscribe, so without a CompositeDisposable the case is
            // reported and no text is bound.
            ErrorReporter.reportWithTag(ViewBinder::class.java,
                    "Disposable was expected to not be null for remoteText. remoteText: $remoteText")
        } else {
            // The source is dispatched by type: a String goes through localizeText, a
            // BindingListener through localizeBinding, and an ArrayList through localizeList. Only
            // a String may carry placeholders, which LocalizedTextConsumer fills. A
            // BindingListener or list with placeholders, or any other type, falls to the logging
            // branch.
            val plumberDisposable: Disposable? = when {
                (remoteText is String && textPlaceHolders == null) -> {
                    // onErrorResumeNext swaps a failing stream for the one SingleErrorMapper
                    // supplies around a fresh Breadcrumb, so the original error never reaches
                    // subscribe, which has no error handler.
                    val remoteTextHandler = Breadcrumb()
                    localizationManager.localizeText(remoteText).computationToMainFlowable()
                            .onErrorResumeNext(SingleErrorMapper(remoteTextHandler))
                            .subscribe(RemoteTextConsumer(plumberFallbackText, this, view, announceChange, false, false))
                }
                (remoteText is String && textPlaceHolders != null) -> {
                    val stringHandler = Breadcrumb()
                    localizationManager.localizeText(remoteText).computationToMainFlowable()
                            .onErrorResumeNext(SingleErrorMapper(stringHandler))
                            .subscribe(LocalizedTextConsumer(textPlaceHolders, plumberFallbackText, this,
                                            view, announceChange, false, false))
                }
                (remoteText is BindingListener && textPlaceHolders == null)-> {
                    val bindingListenerHandler = Breadcrumb()
                    localizationManager.localizeBinding(remoteText).computationToMainFlowable()
                            .onErrorResumeNext(SingleErrorMapper(bindingListenerHandler))
                            .subscribe(RemoteTextConsumer(
                                            plumberFallbackText, this, view, announceChange, false, false))
                }
                (remoteText is ArrayList<*> && textPlaceHolders == null) -> {
                    val arrayStringHandler = Breadcrumb()
                    localizationManager.localizeList(remoteText).computationToMainFlowable()
                            .onErrorResumeNext(SingleErrorMapper(arrayStringHandler))
                            .subscribe(RemoteTextConsumer(plumberFallbackText, this, view, announceChange, false, false))
                }
                else -> {
                    // This case only logs and yields null, leaving the view's text as it was.
                    val fallbackMessage = "Unexpected remote text case, remoteText: $remoteText, placeholdersValues: " + textPlaceHolders.toString()
                    Logger2.log(ViewBinder::class.java, "tag", fallbackMessage, "message", "tag.simpleName", "tag",
                            fallbackMessage, "message")
                    null
                }
            }
            // A null result from the logging case adds nothing to the disposable.
            plumberDisposable?.let { disposable.add(it) }
        }

        // The content description is bound independently of the text and uses the same type
        // dispatch. It uses PlainTextConsumer or ContentDescriptionConsumer and passes
        // contentDescriptionHint to both.
        contentDescriptionBinder?.let {
            // A disposable is required here too, even when the text itself was bound literally
            // without one.
            if (disposable == null) {
                ErrorReporter.reportWithTag(ViewBinder::class.java,
                        "Disposable was expected to not be null for remoteText. remoteText: $contentDescriptionBinder")
            } else {
                val plumberDisposable: Disposable? = when {
                    (contentDescriptionBinder is String && contentDescriptionPlaceholders == null) -> {
                        val remoteTextHandler = Breadcrumb()
                        localizationManager.localizeText(contentDescriptionBinder).computationToMainFlowable()
                                .onErrorResumeNext(SingleErrorMapper(remoteTextHandler))
                                .subscribe(PlainTextConsumer(view, contentDescriptionHint, announceChange))
                    }
                    (contentDescriptionBinder is String && contentDescriptionPlaceholders != null) -> {
                        val remoteTextHandler = Breadcrumb()
                        // With placeholders, ContentDescriptionConsumer formats the localized
                        // string before styling it.
                        localizationManager.localizeText(contentDescriptionBinder).computationToMainFlowable()
                                .onErrorResumeNext(SingleErrorMapper(remoteTextHandler))
                                .subscribe(ContentDescriptionConsumer(contentDescriptionPlaceholders,
                                        view, contentDescriptionHint, announceChange))
                    }
                    (contentDescriptionBinder is BindingListener && contentDescriptionPlaceholders == null)-> {
                        val bindingListenerHandler = Breadcrumb()
                        localizationManager.localizeBinding(contentDescriptionBinder).computationToMainFlowable()
                                .onErrorResumeNext(SingleErrorMapper(bindingListenerHandler))
                                .subscribe(PlainTextConsumer(view, contentDescriptionHint, announceChange))
                    }
                    (contentDescriptionBinder is ArrayList<*> && contentDescriptionPlaceholders == null) -> {
                        val arrayStringHandler = Breadcrumb()
                        localizationManager.localizeList(contentDescriptionBinder).computationToMainFlowable()
                                .onErrorResumeNext(SingleErrorMapper(arrayStringHandler))
                                .subscribe(PlainTextConsumer(view, contentDescriptionHint, announceChange))
                    }
                    else -> {
                        val fallbackMessage = "Unexpected remote text case, remoteText: $contentDescriptionBinder," +
                                " placeholdersValues: " + contentDescriptionPlaceholders.toString()
                        Logger2.log(ViewBinder::class.java, "tag", fallbackMessage, "message", "tag.simpleName", "tag",
                                fallbackMessage, "message")
                        null
                    }
                }
                plumberDisposable?.let { disposable.add(it) }
            }
        }
    }

    fun setViewEnabled(view: View?, enabled: Boolean) {
        // A null view is ignored.
        view?.isEnabled = enabled
    }

    fun setMarginTop(view: View, newTopMargin: Float) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val leftMargin = it.leftMargin
            val rightMargin = it.rightMargin
            val bottomMargin = it.bottomMargin
            // The float is rounded, so 12.5 becomes 13, while the other three margins are kept.
            it.setMargins(leftMargin, Math.round(newTopMargin), rightMargin, bottomMargin)
            // Reassigning layoutParams makes the view request a new layout, so the change takes
            // effect.
            view.layoutParams = it
        }
    }

    fun bindText(view: View, requestedText: String, announceChange: Boolean, isInitialText: Boolean = false,
                          forceHtml: Boolean = false) {
        // Unsupported view types are silently ignored. Only the TextView branch without forceHtml
        // can send the accessibility announcement.
        when (view) {
            is TextView -> {
                when {
                    // forceHtml takes precedence over isInitialText and skips the announcement.
                    forceHtml -> view.setHtmlTextWithFonts(requestedText)
                    else -> view.apply {
                        // Only initial text is parsed as compact HTML; later text is set
                        // literally, so markup in it shows as written.
                        text = if (isInitialText) Html.fromHtml(requestedText, Html.FROM_HTML_MODE_COMPACT) else requestedText
                        if (announceChange) {
                            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                        }
                    }
                }
            }
            is Loader ->                         view.setMessage(requestedText)

            is TextInputLayout ->                         view.error = requestedText

            is FloatLabelTextField ->                         view.setErrorMessage(requestedText)

            is SnowballHeader ->                         view.setHeaderTitle(requestedText)
        }
    }

}
