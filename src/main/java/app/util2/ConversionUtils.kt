/*
 * Standalone extension and top-level helpers: RxJava Observable scheduler shortcuts, a NaN-aware
 * double comparison, theme attribute and color lookups, camera rotation arithmetic, a permission
 * check, color blending, uppercase hex encoding and dispatch over Firebase AuthCredential
 * subclasses. No function shares state with another, so each can be called on its own in any
 * order.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.Surface
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.tasks.Logger
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzxv
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zze
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import io.reactivex.Observable
import com.google.android.material.color.MaterialColors
import com.google.android.material.resources.MaterialAttributes

/**
 * Subscription work runs on the RxJava IO pool, and every emission, error and completion is
 * delivered on the Android main thread.
 */
fun <T> Observable<T>.ioToMainObservable() : Observable<T>{
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Same pairing as the IO variant, but subscription runs on the computation pool, which suits
 * CPU-bound work.
 */
fun <T> Observable<T>.computationToMainObservable() : Observable<T>{
    return subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
}

// Equal values (including 0.0 and -0.0) compare as 0; NaN sorts below any other value.
fun compareDoubles(lhs : Double, rhs : Double) : Int {
    return when {
        lhs < rhs -> -1
        lhs > rhs -> 1
        lhs == rhs -> 0
        // The three comparisons above are all false when either side is NaN, so these branches are
        // reached only when NaN is involved, and two NaNs fall through to 0.
        !rhs.isNaN() -> -1
        !lhs.isNaN() -> 1
        else -> 0
    }
}

fun Context.getThemeAttributeValue(attr : Int, def : Int) : Int{
    // MaterialAttributes.resolve returns null when the theme lacks the attribute, which gives def;
    // otherwise the raw data field is returned, and its meaning depends on the attribute's type.
    val typedValue = MaterialAttributes.resolve(this, attr)
    return typedValue?.data ?: def
}

fun View.getViewThemeColor(attr : Int) : Int{
    // The canonical class name only labels the error MaterialColors raises when the attribute
    // cannot be resolved.
    return MaterialColors.getColor(context, attr, javaClass.canonicalName)
}

val LifecycleOwner.lifecycleScope : LifecycleCoroutineScope
    get() = lifecycle.coroutineScope

/**
 * Returns the rotation in degrees between the destination and the source rotation.
 *
 * @param targetRotationDegrees The destination rotation.
 * @param sensorOrientationDegrees The source rotation.
 * @param isOppositeFacing Whether the source faces the opposite way, which reverses the direction.
 */
fun getRelativeImageRotation(
        targetRotationDegrees: Int,
        sensorOrientationDegrees: Int,
        isOppositeFacing: Boolean
): Int {
    // For inputs in 0..359 both branches stay in 0..359, and the +360 keeps the opposite-facing
    // difference non-negative. Example: sensor 90 and target 270 give (90-270+360)%360 = 180 when
    // opposite facing, and (90+270)%360 = 0 otherwise.
    val rotationDegrees: Int = if (isOppositeFacing) {
        (sensorOrientationDegrees - targetRotationDegrees + 360) % 360
    } else {
        (sensorOrientationDegrees + targetRotationDegrees) % 360
    }
    if (Logger.isLoggable("CameraOrientationUtil")) {
        Logger.d(
                "CameraOrientationUtil",
                java.lang.String.format(
                        "getRelativeImageRotation: destRotationDegrees=%s, "
                                + "sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s",
                        targetRotationDegrees,
                        sensorOrientationDegrees,
                        isOppositeFacing,
                        rotationDegrees
                ),
                null
        )
    }
    return rotationDegrees
}

fun AppCompatActivity.hasPermission(permission : String) : Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun @receiver: ColorInt Int.blendColorAlpha(@ColorInt color: Int, alpha: Float): Int {
    // alpha scales the color's own alpha rather than replacing it, and the result is composited
    // over the receiver. Example: color alpha 200 with alpha 0.5 becomes round(100.0) = 100.
    return ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(color, Math.round(alpha.times(Color.alpha(color)))),
            this
    )
}

fun Int.surfaceRotationToDegrees(): Int {
    return when (this) {
        Surface.ROTATION_0 -> 0
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: $this")
    }
}

fun ByteArray.toHexString() : String{
    return StringBuilder().apply {
        forEach {
            // Java's %x prints a negative Byte as its unsigned value, so each byte gives exactly
            // two digits: 0x0A and 0xFF become "0aff", then "0AFF". The fixed locale keeps
            // uppercasing independent of the device language. An empty array gives "".
            append(String.format("%02x", it))
        }
    }.toString().uppercase(Locale.ENGLISH)
}

fun AuthCredential.toProviderCredential(oauthTokenOverride: String?) : zzxv {
    Preconditions.checkNotNull(this)
    // The checks run top to bottom, and the first class the runtime type is assignable to selects
    // the call that gets this and oauthTokenOverride. Any other AuthCredential subclass throws
    // IllegalArgumentException.
    return if(GoogleAuthCredential::class.java.isAssignableFrom(this.javaClass))
        GoogleAuthCredential.C(this as GoogleAuthCredential, oauthTokenOverride)
    else if(FacebookAuthCredential::class.java.isAssignableFrom(this.javaClass))
        FacebookAuthCredential.C(this as FacebookAuthCredential, oauthTokenOverride)
    else if(TwitterAuthCredential::class.java.isAssignableFrom(this.javaClass))
        TwitterAuthCredential.C(this as TwitterAuthCredential, oauthTokenOverride)
    else if(GithubAuthCredential::class.java.isAssignableFrom(this.javaClass))
        GithubAuthCredential.C(this as GithubAuthCredential, oauthTokenOverride)
    else if(PlayGamesAuthCredential::class.java.isAssignableFrom(this.javaClass))
        PlayGamesAuthCredential.C(this as PlayGamesAuthCredential, oauthTokenOverride)
    else if(zze::class.java.isAssignableFrom(this.javaClass))
        zze.R(this as zze, oauthTokenOverride)
    else
        throw IllegalArgumentException("Unsupported credential type.")
}
