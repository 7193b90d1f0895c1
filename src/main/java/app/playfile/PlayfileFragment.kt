/*
 * Fragment for editing a playfile's tag. It gets its dependencies when attached, puts a
 * PlayfileAdapter on the list when bound, and on start sets the view model and loads the playfile.
 * A loaded playfile's name becomes the current tag and is shown by the adapter. Text passed
 * through setTag is compared with that name when the keyboard's Done key is pressed; a changed,
 * non-blank tag is checked for availability and the result goes to TagAvailabilityConsumer.
 */
package app.playfile

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.home.PlayfileAdapter
import app.notification2.BaseBindingFragment
import app.result.Breadcrumb
import app.result.ErrorReporter
import app.ride.RideRepositoryHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import com.evtetec.play.ui.di.PlayUiComponentProvider
import app.ui.binding2.ListBaseBinding
import com.evtetec.play.api.database.playfile.model.Playfile
import com.evtetec.play.ui.playfile.PlayfileAvatarActivity
import com.google.firebase.database.DatabaseError
import javax.inject.Inject

class PlayfileFragment : BaseBindingFragment(R.layout.fragment_playfile_edit),
        PlayfileView,
        PlayfileAdapter.PlayfileListener {

    /**
     * Filled in by injection in onAttach and used only to query tag availability.
     */
    @Inject
    override lateinit var playfileManager: RideRepositoryHelper

    /**
     * Latest tag text given through setTag; it stays null until set.
     */
    private var tag: String? = null
    /**
     * Must be set by onPlayfileLoaded before Done is pressed with a non-blank tag, because reading
     * an unset lateinit throws.
     */
    private lateinit var currentTag: String

    private lateinit var adapter: PlayfileAdapter

    override fun setTag(tag: String?) {
        this.tag = tag
    }

    override fun openAvatarActivity() {
        // Does nothing when the fragment has no context.
        val context = context ?: return
        val intent = Intent(context, PlayfileAvatarActivity::class.java)
        context.startActivity(intent)
    }

    override fun bindBinding(binding: ViewDataBinding) {
        // Any binding that is not a ListBaseBinding throws ClassCastException here.
        val listBinding = binding as ListBaseBinding
        adapter = PlayfileAdapter(this, uiConfig)
        listBinding.listView.adapter = adapter
    }

    override fun onPlayfileLoaded(playfile: Playfile) {
        currentTag = playfile.name
        // Needs bindBinding to have created the adapter first.
        adapter.showPlayfile(playfile, actionContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val app = activity?.application
        val provider = app as? PlayUiComponentProvider
        // Injection is skipped if there is no activity or the application is not a
        // PlayUiComponentProvider.
        provider?.component?.inject(this)
    }

    //Reacts to the "Done" key on the soft keyboard
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Local copy lets the mutable property be smart-cast to non-null.
            val tag = tag
            // With current tag "road", typing "road" or "  " sends no query, while "trail" does.
            if (tag != null && !tag.isBlank() && tag != currentTag) {
                //Tag has changed
                actionContext()?.let {
                    val tagObs = playfileManager.queryTag(getAccount().getUserId(), tag)
                    //The breadcrumb is created here so it records where the call was made
                    it.add(tagObs
                            .onErrorResumeNext(DialogErrorMapper<Any?, Nothing>(Breadcrumb()))
                            .subscribe(TagAvailabilityConsumer(this, tag), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, RequestMax.INSTANCE))
                }
            }
            // Focus is cleared and the Done event is consumed whether or not a query was sent.
            view?.clearFocus()
            return true
        }
        // Other editor actions go on to default handling.
        return false
    }

    override fun onStart() {
        super.onStart()
        val view = view
        if (view != null) {
            // If the view has no data binding this is null and no view model is set.
            val binding = androidx.databinding.DataBindingUtil.getBinding<ListBaseBinding>(view)
            binding?.setViewModel(actionContext())
        }

        // The playfile is reloaded on every start.
        loadPlayfile()
    }

    override fun onPlayfileError(error: DatabaseError?) {
        ErrorReporter.instance.reportError(javaClass.simpleName, "Error reading Playfile: $error", null)
    }

    companion object {
        const val EMPTY_INDEX = 0
    }
}
