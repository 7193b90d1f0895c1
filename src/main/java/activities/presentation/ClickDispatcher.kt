/*
 * Routes a view click to one of three listener callbacks by the fixed kind code: 0 primary, 1
 * secondary, any other value the other action.
 */
package activities.presentation

import activities.actions.ActionContract
import android.view.View

class ClickDispatcher(private val listener: ActionContract.ActionListener, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> listener.onPrimaryActionClick()
            1 -> listener.onSecondaryActionClick()
            else -> listener.onOtherActionClick()
        }
    }
}
