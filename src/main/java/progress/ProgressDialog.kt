package progress

import android.view.View

/**
 * The screens' progress indicators.
 */
object ProgressDialog {
    @JvmStatic
    fun showProgress(progress: View?) {
        progress?.visibility = View.VISIBLE
    }
}
