/*
 * Shows a titled list of markers in an alert dialog for accessibility users, filled from the
 * "title" and "data" fragment arguments. The host context acts as the MarkerAccessibilityAdapter
 * listener and as a dismiss listener, both captured in onAttach, which must precede
 * onCreateDialog. Clicks routed through the binding dismiss the dialog, and each dismissal is
 * forwarded to the host.
 */
package app.gameboard.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.result.ErrorReporter
import app.ui.binding2.ListButtonBinding
import com.evtetec.play.R
import app.util2.getStringArgument
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import accessibility.MarkerAccessibilityAdapter
import accessibility.MarkerAccessibilityAdapter.MarkerAccessibilityListener

/**
 * Fragment for the dialog displayed when showing marker details to non visual users.
 */
@Instrumented
class MarkerAccessibilityDialogFragment : androidx.fragment.app.DialogFragment(), View.OnClickListener, TraceFieldInterface {
    private var listener: MarkerAccessibilityListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host missing either interface is reported yet kept; that field stays null, so the
        // adapter gets no listener or dismissals go unforwarded.
        if (context is MarkerAccessibilityListener) {
            listener = context
        } else {
            ErrorReporter.reportError(MarkerAccessibilityDialogFragment::class.java.simpleName,
                    "Attached to context which doesn't implement Listener: ${context.javaClass.name}", null)
        }

        if (context is DialogInterface.OnDismissListener) {
            dismissListener = context
        } else {
            ErrorReporter.reportError(MarkerAccessibilityDialogFragment::class.java.simpleName,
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
        val inflater = android.view.LayoutInflater.from(context)
        val listBinding = androidx.databinding.DataBindingUtil
                .inflate<ListButtonBinding>(
                        inflater, R.layout.dialog_gameboard_accessibility,
                        null, false
                )
        listBinding.label.text = title
        // Unlike the land dialog, the adapter is always created, even when "data" is absent and
        // null is passed.
        listBinding.list.adapter = MarkerAccessibilityAdapter(data, listener)
        listBinding.setClickListener(this)
        return AlertDialog.Builder(activity).setView(listBinding.root).create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Clears the field first, but the adapter already holds the listener it was built with;
     * onDismiss still notifies dismissListener.
     */
    fun clearListenerAndDismiss() {
        listener = null
        dismiss()
    }
}
