/*
 * Extension helpers for RxJava Flowables, Fragment argument bundles, animator sets, HTML text with
 * bundled fonts, app settings navigation, and conversion of zzwz entries to MultiFactorInfo. The
 * argument readers return the default, false or null when the fragment has no arguments bundle.
 * The functions keep no shared state.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.R
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzwz
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import strings.StringUtils
import checks.CheckException
import com.evtetec.wdpro.support.font.DisneyTypefaceSpan
import fonts.FontSpec
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable

fun <T> Flowable<T>.ioToMainFlowable(): Flowable<T>{
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun <T> Flowable<T>.computationToMainFlowable(): Flowable<T>{
    return subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Only the downstream moves to the IO pool; the thread that subscribes upstream stays unchanged.
 */
fun <T> Flowable<T>.observeOnIoFlowable() : Flowable<T>{
    return observeOn(Schedulers.io())
}

/**
 * Bounds are checked in order. Example: 15.clamp(0, 10) returns 10, and -3.clamp(0, 10) returns 0.
 */
fun Int.clamp(min : Int, max : Int) : Int {
    return when{
        this < min -> min
        this > max -> max
        else -> this
    }
}

fun Fragment.hasArgument(key : String) : Boolean {
    return arguments?.containsKey(key) ?: false
}

fun Fragment.getBooleanArgument(key : String, default : Boolean) : Boolean {
    return arguments?.getBoolean(key, default) ?: default
}

fun Fragment.getResourceDrawable(resourceId: Int) : Drawable {
    return resources.getDrawable(resourceId, null)
}

fun Fragment.getIntArgument(key : String, default : Int = 0) : Int {
    return arguments?.getInt(key, default) ?: default
}

fun Fragment.getStringArgument(key: String): String? {
    return arguments?.getString(key)
}

/**
 * A zero-change padding animator lasting the longest startDelay plus duration is inserted at index
 * 0 of the caller's list, so the set runs for at least that span. Example: (delay 100, duration
 * 300) and (delay 0, duration 250) give 400 ms of padding. An empty list plays only a zero-length
 * padding animator.
 */
fun AnimatorSet.playAnimatorsTogether(animators : MutableList<Animator>){
    var totalDuration = 0L
    for(i in 0 until animators.size){
        val animator = animators[i]
        totalDuration = Math.max(totalDuration, animator.startDelay + animator.duration)
    }
    val padding = ValueAnimator.ofInt(0, 0)
    padding.duration = totalDuration
    animators.add(0, padding)
    playTogether(animators)
}

fun TextView.setHtmlTextWithFonts(spannableText : String){
    val unCastedText = Html.fromHtml(spannableText, Html.FROM_HTML_MODE_COMPACT)
    val spannable : Spannable = SpannableString.valueOf(unCastedText)
    // Only spans whose family is light, roman, heavy or black get the custom typeface span with
    // the bundled font over the same range. Other families are skipped, and the original span is
    // kept.
    for(typefaceSpan in spannable.getSpans(0, spannable.length, TypefaceSpan::class.java)){
        val fontSpec = when(typefaceSpan.family){
            "light" -> FontSpec(R.font.light_raw, R.style.TextAppearance_Style_Light)
            "roman" -> FontSpec(R.font.roman_raw, R.style.TextAppearance_Style_Roman)
            "heavy" -> FontSpec(R.font.heavy_raw, R.style.TextAppearance_Style_Heavy)
            "black" -> FontSpec(R.font.black_raw, R.style.TextAppearance_Style_Black)
            else -> null
        } ?: continue
        spannable.setSpan(DisneyTypefaceSpan(typefaceSpan.family, ResourcesCompat.getFont(context, fontSpec.fontRes)), spannable.getSpanStart(typefaceSpan), spannable.getSpanEnd(typefaceSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
}

/**
 * The intent targets this app's own settings page through a package: URI, and the result comes
 * back with request code 899.
 */
fun Activity.openAppSettings(){
    startActivityForResult(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.Builder().scheme("package").opaquePart(packageName).build()
        ),
        899
    )
}

fun Boolean?.booleanToInt(): Int {
    return if (this == true) {
        1
    } else 0
}

/**
 * The message is formatted only when the check fails.
 */
fun checkCondition(expression: Boolean, errorMessageTemplate: String, errorMessageArg: Any?) {
    if (!expression) {
        throw CheckException(StringUtils.format(errorMessageTemplate, errorMessageArg), 1)
    }
}

/**
 * A null receiver or an empty zza() gives null; otherwise zza() is non-empty and becomes the last
 * argument.
 */
fun zzwz?.toMultiFactorInfo() : MultiFactorInfo?{
    return if(this == null) null else
        if(TextUtils.isEmpty(zza()))
            null
        else
            PhoneMultiFactorInfo(zzb(), zzc(), zzd(), Preconditions.checkNotEmpty(zza()))
}

/**
 * A null or empty list gives a new empty list. Entries that map to null are dropped, and the rest
 * keep their order, so three entries with an empty middle one yield two.
 */
fun List<zzwz>?.toMultiFactorInfoList() : MutableList<MultiFactorInfo> {
    if(this == null || isEmpty())
        return ArrayList()
    val multiFactorInfoList = ArrayList<MultiFactorInfo>()
    forEach{ entry ->
        val multiFactorInfo = entry.toMultiFactorInfo()
        multiFactorInfo?.let{
            multiFactorInfoList.add(it)
        }
    }
    return multiFactorInfoList
}
