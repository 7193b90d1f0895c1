package about

import android.content.pm.PackageInfo
import android.content.res.Resources
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import com.evtetec.play.R

/** The installed app's version name and version code, as the About card shows them. */
class AppInfo(private val info: PackageInfo) {
    fun version(): String = info.versionName.orEmpty()

    fun build(): String = PackageInfoCompat.getLongVersionCode(info).toString()
}

/** The playfile screens' settings: whether the About card shows the mission text. */
class PlayfileSettings(private val resources: Resources) {
    fun isAboutVisible(): Boolean = resources.getBoolean(R.bool.playfile_about_visible)
}

fun Fragment.appInfo(): AppInfo = AppInfo(requireContext().packageManager.getPackageInfo(requireContext().packageName, 0))

fun Fragment.playfileSettings(): PlayfileSettings = PlayfileSettings(resources)
