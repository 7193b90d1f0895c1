/*
 * Shows a grid of avatars, highlights the one already on the player's Playfile, and saves a newly
 * tapped one. onAttach injects playfileManager from the application component, and onCreateView
 * builds the adapter with this fragment as its listener. onStart calls loadPlayfile from
 * PlayfileView, which answers through onPlayfileLoaded or onPlayfileError. A loaded Playfile sets
 * selectedAvatarUrl and then fetches the avatar list, while a tap compares against that same URL
 * before writing the new one. Every request is added to the disposables from BaseFragment and is
 * skipped when those are null.
 */
package app.playfile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.AvatarAdapter
import app.notification2.BaseFragment
import app.result.Breadcrumb
import app.result.ErrorReporter
import com.evtetec.play.api.database.playfile.model.Avatar
import com.evtetec.play.api.database.playfile.model.Playfile
import com.evtetec.play.ui.di.PlayUiComponentProvider
import app.ride.RideRepositoryHelper
import javax.inject.Inject
import avatars.AvatarItem

class PlayfileAvatarFragment : BaseFragment(), PlayfileView, AvatarAdapter.AvatarListener {
    /**
     * Filled in onAttach, which runs before onStart reads it through loadPlayfile.
     */
    @Inject
    override lateinit var playfileManager: RideRepositoryHelper
    /**
     * Set in onCreateView; the avatar-list subscriber in onPlayfileLoaded writes into it, so the
     * view must exist before a load result arrives.
     */
    private lateinit var adapter: AvatarAdapter
    /**
     * URL of the avatar now on the Playfile, or null when it has none; it is used both to mark the
     * grid and to skip re-saving the current avatar.
     */
    private var selectedAvatarUrl: String? = null
    override fun onAvatarSelected(avatarItem: Avatar) {
        val avatarUrl = avatarItem.url
        // Null, blank or already-current URLs do nothing; for example, tapping the highlighted
        // avatar sends no request.
        if (avatarUrl != null && !avatarUrl.isBlank() && (avatarUrl != selectedAvatarUrl)) {
            val disposables = getDisposables()
            // Without a disposable container, no update is started at all.
            if (disposables != null) {
                val single = playfileManager.updateAvatar(
                    getAccount().getUserId(),
                    avatarUrl
                )
                val breadcrumb = Breadcrumb() // track the breadcrumb before passing through the mapper
                // The mapper always throws, so a failed update reaches the error callback below.
                // The last two arguments make completion a no-op and request without limit on
                // subscribe, so every response is delivered.
                val disposable = single
                    .onErrorResumeNext(AvatarUpdateErrorMapper<Any?, Nothing>(breadcrumb))
                    .subscribe(
                        { response ->
                            if (response.successFlag) {
                                val activity = getActivity()
                                activity?.finish()
                            } else {

                                // A response that arrived but was not successful is reported with
                                // its errorInformation and no throwable.
                                ErrorReporter.instance.reportError(
                                    javaClass.simpleName,
                                    "Error updating Playfile avatar: " + response.errorInformation,
                                    null
                                )
                            }
                        },
                        { error ->
                            ErrorReporter.instance.reportError(
                                javaClass.simpleName,
                                "Error updating Playfile avatar",
                                error
                            )
                        },
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                    )

                // Tying the subscription to the shared container lets it be cleared together with
                // the fragment's other requests.
                disposables.add(disposable)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast means an application that is not a PlayUiComponentProvider injects
        // nothing, and a later read of playfileManager would then throw
        // UninitializedPropertyAccessException.
        val application = activity?.application
        val provider = application as? PlayUiComponentProvider
        provider?.component?.inject(this)
    }

    //region View Creation
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing this as the listener is what routes grid taps to onAvatarSelected.
        adapter = AvatarAdapter(this)
        // The view is not attached here because the fragment machinery adds the returned view
        // itself.
        val rootView: View = inflater.inflate(R.layout.fragment_playfile_avatar, container, false)
        val grid = rootView.findViewById<RecyclerView>(R.id.avatars)
        grid.adapter = adapter
        return rootView
    }

    override fun onStart() {
        super<BaseFragment>.onStart()
        // Reloading on every start keeps the highlighted avatar in step with the stored Playfile
        // after returning to this screen.
        loadPlayfile()
    }

    //region Playfile Handling
    override fun onPlayfileLoaded(playfile: Playfile) {
        selectedAvatarUrl = if (playfile.avatar != null) playfile.avatar.url else null
        val disposables = getDisposables()
        if (disposables != null) {
            // The avatar list is fetched only after the Playfile, so selectedAvatarUrl is already
            // known when items are matched.
            val single = playfileManager.getAvatars()
            val breadcrumb = Breadcrumb() // track the breadcrumb before passing through the mapper
            val disposable = single
                .onErrorResumeNext(PlayfileLoadErrorMapper<Throwable, Nothing>(breadcrumb))
                .subscribe(
                    { response ->
                        val avatars: List<AvatarItem>? =
                            response.resultValue?.map { AvatarItem(it) }
                        // The grid is left untouched unless the call succeeded and returned at
                        // least one avatar.
                        val generateSuccess: Boolean = response.successFlag && (avatars != null) && !avatars.isEmpty()
                        if (generateSuccess) {
                            // This finds the first item whose avatar URL equals the current one,
                            // with -1 meaning no match. For example, with URLs [a, b, c] and b
                            // selected, index 1 is flagged and updateSelection(1, list) is called.
                            var selectedIndex = -1
                            for (i in avatars!!.indices) {
                                if ((avatars.get(i).avatar?.url == selectedAvatarUrl)
                                ) {
                                    selectedIndex = i
                                    break
                                }
                            }
                            val selection: Int?
                            if (selectedIndex >= 0) {
                                avatars.get(selectedIndex).isSelected = true
                                selection = selectedIndex
                            } else {
                                // A null selection tells the adapter that no position is
                                // highlighted.
                                selection = null
                            }
                            adapter.updateSelection(selection, avatars)
                        }
                    },
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
            disposables.add(disposable)
        }
    }

    override fun onPlayfileError(error: com.google.firebase.database.DatabaseError?) {
        // The raw DatabaseError text goes into the message; no throwable is attached.
        ErrorReporter.instance.reportError(
            javaClass.simpleName,
            "Error reading Playfile: " + error,
            null
        )
        val context = context
        // Leaving the screen works only when the context is an AppCompatActivity, which gets a
        // back press.
        val navigator: AppCompatActivity? =
            if (context is AppCompatActivity) context else null
        if (navigator != null) {
            navigator.onBackPressed()
        } else {
            // Otherwise the screen stays open and the problem is reported with a new
            // NullPointerException.
            ErrorReporter.instance.reportError(
                javaClass.simpleName,
                "Invalid context",
                NullPointerException()
            )
        }
    }

    //endregion
}
