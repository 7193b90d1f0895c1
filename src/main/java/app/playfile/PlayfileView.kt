package app.playfile

import app.notification2.ActionOwner
import app.result.Breadcrumb
import com.evtetec.play.api.database.playfile.model.Playfile
import app.ride.RideRepositoryHelper

/**
 * Defines common view functions and actions performed with the [playfileManager].
 */
public interface PlayfileView : ActionOwner {
    /**
     * Must be usable before loadPlayfile is called, because loading reads it directly.
     */
    public val playfileManager: RideRepositoryHelper

    /**
     * Loads the Playfile and passes the result to [onPlayfileLoaded] or [onPlayfileError].
     */
    fun loadPlayfile() {
        // Without a disposables container no request is made, and neither callback fires.
        val disposables = getDisposables()
        if (disposables != null) {
            val single = playfileManager.getPlayfile(
                getAccount()
                    .getUserId(), getSelectedPlayer()
                    .id

            )
            val breadcrumb = Breadcrumb() // track the breadcrumb before passing through the mapper
            val disposable = single
                .onErrorResumeNext(BreadcrumbErrorMapper<Any?, Nothing>(breadcrumb))
                .subscribe(
                    { response ->
                        val playfile: Playfile? =
                            response.resultValue
                        if (response.successFlag && (playfile != null)) {
                            // Runs only when the response succeeded and carries a Playfile.
                            onPlayfileLoaded(playfile)
                        } else {
                            // A successful response with a null value also lands here, so error
                            // may be null.
                            onPlayfileError(response.errorInformation as com.google.firebase.database.DatabaseError?)
                        }
                    },
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
            disposables.add(disposable)
        }
    }

    public fun onPlayfileLoaded(playfile: Playfile)

    /**
     * Occurs when there is an error retrieving a Playfile instance.
     *
     * @param error contains details about the cause of the error.
     */
    public fun onPlayfileError(error: com.google.firebase.database.DatabaseError?)
}
