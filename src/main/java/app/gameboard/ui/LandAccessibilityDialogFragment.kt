/*
 * Shows a titled list of lands in an alert dialog for accessibility users, built from the "title"
 * and "data" fragment arguments. The host context supplies both the item listener handed to
 * LandAccessibilityAdapter and a dismiss listener, and onAttach must run before onCreateDialog so
 * those fields are set. Clicks routed through the binding dismiss the dialog, and every dismissal
 * is forwarded to the host.
 */
package app.gameboard.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import app.result.ErrorReporter
import app.ui.binding2.ListButtonBinding
import com.evtetec.play.R
import app.util2.getStringArgument
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import accessibility.LandAccessibilityAdapter
import accessibility.LandAccessibilityAdapter.LandAccessibilityListener

/**
 * Fragment for the dialog displayed when showing land details to non visual users.
 */
@Instrumented
class LandAccessibilityDialogFragment : androidx.fragment.app.DialogFragment(), View.OnClickListener, TraceFieldInterface {
    private var listener: LandAccessibilityListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host lacking either interface is reported but still attached; the matching field stays
        // null, so the adapter then receives a null listener or dismissals are not forwarded.
        if (context is LandAccessibilityListener) {
            listener = context
        } else {
            ErrorReporter.reportError(LandAccessibilityDialogFragment::class.java.simpleName,
                    "Attached to context which doesn't implement Listener: ${context.javaClass.name}", null)
        }

        if (context is DialogInterface.OnDismissListener) {
            dismissListener = context
        } else {
            ErrorReporter.reportError(LandAccessibilityDialogFragment::class.java.simpleName,
                    "Attached to context which doesn't implement DialogInterface.OnDismissListener: ${context.javaClass.name}", null)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = getStringArgument("title")
        val data = arguments?.getParcelableArrayList<Parcelable>("data")
        val inflater = LayoutInflater.from(context)
        val listBinding = androidx.databinding.DataBindingUtil
                .inflate<ListButtonBinding>(
                        inflater, R.layout.dialog_gameboard_accessibility,
                        null, false
                )
        listBinding.label.text = title
        // Without a "data" list no adapter is set, so only the title shows.
        data?.let {
            // The adapter gets the listener value held at this moment; later clearing of the field
            // does not reach it.
            listBinding.list.adapter =
                LandAccessibilityAdapter(
                    it, listener
                )
        }
        listBinding.setClickListener(this)
        return AlertDialog.Builder(activity).setView(listBinding.root).create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Clears the field and dismisses; the dismissal still goes to dismissListener through
     * onDismiss.
     */
    fun clearListenerAndDismiss() {
        listener = null
        dismiss()
    }
}
