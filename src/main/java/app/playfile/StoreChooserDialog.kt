/*
 * Shows a bottom-anchored dialog that offers two store apps by package name and reports the chosen
 * one to the host. onAttach takes the host as its OnStoreSelectedListener, and onCreateDialog
 * inflates the binding, wires clicks to this dialog and fills in each app's icon. Any click passes
 * the matching package to the listener and then dismisses the dialog. onStart and onStop create
 * and dispose a CompositeDisposable that is handed to the binding as its state.
 */
package app.playfile

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.R
import app.result.ErrorReporter
import app.ui.binding2.AppsActionSheetBinding

class StoreChooserDialog : DialogFragment(), View.OnClickListener {
    /**
     * Stays null when the host does not implement the interface, in which case clicks only dismiss
     * the dialog.
     */
    private var listener: OnStoreSelectedListener? = null
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    private var binding: AppsActionSheetBinding? = null

    // Shows the app's icon when it is installed, otherwise gives the title a content description.
    private fun bindStoreInfo(context: Context, icon: ImageView, label: TextView, packageName: String, defaultLabel: String) {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // so the icon is left as laid out.
            val info = context.packageManager.getApplicationInfo(packageName, 0)
            val applicationLabel = context.packageManager.getApplicationLabel(info).toString()
            val applicationIcon = context.packageManager.getApplicationIcon(info)
            icon.setImageDrawable(applicationIcon)
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            label.contentDescription = defaultLabel
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnStoreSelectedListener) {
            listener = context
        } else {
            ErrorReporter.instance.reportError(
                StoreChooserDialog::class.java.simpleName,
                "Attached to context which doesn't implement Listener: " + context.javaClass.name,
                null
            )
        }
    }

    override fun onClick(v: View) {
        // The first row maps to one package and the footer row to the other; any other id picks
        // nothing.
        when (v.id) {
            R.id.container -> listener?.onStoreSelected("com.evtetec.wdpro.dlr")
            R.id.footerContainer -> listener?.onStoreSelected("com.evtetec.wdw.android")
        }
        // Dismissal follows every click, whether or not a store was picked.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with no parent because the AlertDialog takes it through setView.
        val binding = DataBindingUtil.inflate<AppsActionSheetBinding>(inflater, R.layout.dialog_external_deep_link, null, false)
        this.binding = binding
        // Before the first onStart this is null; onStart later hands the binding the live
        // instance.
        binding.setState(disposables)
        binding.setClick(this)
        val context = binding.root.context
        bindStoreInfo(
            context,
            binding.icon,
            binding.appsLabel,
            "com.evtetec.wdpro.dlr",
            getString(R.string.accessibility_open_dlr_store)
        )
        bindStoreInfo(
            context,
            binding.footerIcon,
            binding.footerLabel,
            "com.evtetec.wdw.android",
            getString(R.string.accessibility_open_wdw_store)
        )
        // The builder uses the host activity's context and theme.
        val alertDialog = AlertDialog.Builder(activity).setView(binding.root).create()
        val window = alertDialog.window
        val attrs = window?.attributes
        // Pinning the window to the bottom gives the action-sheet placement; when there is no
        // window, the default position stays.
        if (attrs != null) {
            attrs.gravity = Gravity.BOTTOM
        }
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        // A new instance is made on each start because onStop disposes the old one and drops
        // it.
        disposables = io.reactivex.disposables.CompositeDisposable()
        // The binding is null if onCreateDialog has not run, and then nothing is updated.
        binding?.setState(disposables)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the field matters because a disposed CompositeDisposable disposes anything
        // added to it later at once.
        disposables?.dispose()
        disposables = null
    }

    public interface OnStoreSelectedListener {
        /**
         * Receives the package name of the chosen store; this dialog only ever passes one of its
         * two literals.
         */
        fun onStoreSelected(packageName: String?)
    }
}
