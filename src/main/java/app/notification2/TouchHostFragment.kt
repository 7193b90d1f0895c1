package app.notification2

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment laid over a screen's content (a detail over the trophy case, an overlay over the game
 * board). While it is resumed, the host hides the content behind it from accessibility services.
 */
abstract class TouchHostFragment : Fragment() {

    /**
     * Implemented by the host activity.
     */
    interface Listener {
        fun setFragmentAccessibility(isAccessible: Boolean)
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onResume() {
        super.onResume()
        listener?.setFragmentAccessibility(false)
    }

    override fun onPause() {
        super.onPause()
        listener?.setFragmentAccessibility(true)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Stops the overlay from taking touches; the host closes it afterwards.
     */
    open fun hideTouch() {
        view?.visibility = View.GONE
    }

    /**
     * A touch on the overlay is taken while it shows, so it does not reach the content behind.
     */
    open fun handleTouchEvent(event: MotionEvent): Boolean = view?.visibility == View.VISIBLE

    /**
     * Back closes this fragment and leaves the host open.
     */
    open fun handleBackPress() {
        hideTouch()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
