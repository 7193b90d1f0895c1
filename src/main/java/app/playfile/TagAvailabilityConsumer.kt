/*
 * Acts on the result of a tag-availability check for a PlayfileFragment. A true value shows the
 * progress view and saves the tag through playfileManager.updateTag, and TagUpdateConsumer handles
 * the response. A false value looks up the duplicate-tag message and title by key, and
 * DuplicateTagConsumer handles those strings. Both requests go into the owner's disposables and
 * are skipped when those are null. The wrapping mappers always rethrow, and no error handler is
 * given.
 */
package app.playfile

import android.view.View
import app.result.Breadcrumb
import app.util2.computationToMainFlowable
import progress.ProgressDialog

class TagAvailabilityConsumer<T>(
    private val owner: PlayfileFragment,
    private val tag: String
) : io.reactivex.functions.Consumer<T> {
    override fun accept(tagAvailable: T) {
        // The generic value is cast to Boolean, so any non-Boolean value throws ClassCastException
        // here.
        if (tagAvailable as Boolean) {
            // The progress view is looked up from the owner's current view and may be null if that
            // view is gone.
            val progressBar = owner.view?.findViewById<View>(R.id.progress_synchronizing)
            ProgressDialog.showProgress(progressBar)
            // The tag is free: save it to the Playfile
            val disposables = owner.getDisposables()
            // When there are no disposables, the save is skipped, even though the progress view
            // was already shown.
            if (disposables != null) {
                val single = owner.playfileManager.updateTag(
                    owner.getAccount().getUserId(),
                    tag
                )
                val breadcrumb = Breadcrumb() // track the breadcrumb before passing through the mapper
                // Failures carry their breadcrumb but fall through to RxJava's missing-error path,
                // as no handler is passed.
                val disposable = single
                    .onErrorResumeNext(TagUpdateErrorMapper<Any?, Nothing>(breadcrumb))
                    .subscribe(
                        TagUpdateConsumer(owner),
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                    )
                disposables.add(disposable)
            }
        } else {
            val disposables = owner.getDisposables()
            if (disposables != null) {
                // The two strings are keys for the duplicate-tag message and its title, looked up
                // from the owner's string provider.
                val single = owner.getStringProvider()
                    .getLocationAchievements(
                        "playerManagementAddPlayerDuplicateTagMessage",
                        "playerManagementAddPlayerDuplicateTagTitle"
                    ).computationToMainFlowable()
                val breadcrumb = Breadcrumb() // track the breadcrumb before passing through the mapper
                val disposable = single
                    .onErrorResumeNext(DuplicateTagErrorMapper<Any?, Nothing>(breadcrumb))
                    .subscribe(
                        DuplicateTagConsumer(owner),
                        io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                    )
                disposables.add(disposable)
            }
        }
    }
}
