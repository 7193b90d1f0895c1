/*
 * Drives a per-page progress bar from a 60 ms timer and moves the ViewPager on when the current
 * page's bar completes. start() subscribes the timer and cancel() disposes it; calling start()
 * again replaces any running timer, so only one ticks at a time. Each tick reads the pager's
 * position and the adapter's count, then fills, advances or resets bars on AutoProgressLayout. The
 * paused flag is shared between the tick, which sets it on a page change, and resume(), which
 * clears it.
 */
package gallery

import androidx.viewpager.widget.ViewPager
import app.result.BreadcrumbException
import app.util2.computationToMainObservable
import com.evtetec.play.ui.gallery.AutoProgressLayout
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class AutoProgressController(
        private val viewPager: ViewPager,
        private val autoProgressLayout: AutoProgressLayout,
        private val looping: Boolean) {

    private val progressInterval = 60L
    /**
     * Integer division of Long values: 100 / 60 = 1, so each tick adds 1 and a page takes about
     * 100 ticks, roughly 6 seconds.
     */
    private val progressStep = 100 / progressInterval

    private var subscription: Disposable? = null
    /**
     * Set to true by the tick whenever it changes the pager's page; only resume() clears it.
     */
    private var paused: Boolean = false

    fun cancel() {
        subscription?.dispose()
        subscription = null
    }

    val isPaused: Boolean
        get() = paused

    fun resume() {
        paused = false
    }

    fun start() {
        // Disposing first keeps a second start() from leaving the earlier timer running.
        subscription?.dispose()

        subscription = Observable
                .interval(progressInterval, TimeUnit.MILLISECONDS)
                .computationToMainObservable()
                // The breadcrumb is created here so that errors point back to this call site
                .onErrorResumeNext(BreadcrumbErrorMapper(BreadcrumbException()))
                .subscribe {
                    val imageCount: Int? = viewPager.adapter?.count
                    var currentPosition = viewPager.currentItem

                    // If the bar before the current page is empty, for instance after the pager
                    // moved ahead without ticking through it, fillBefore is called with the
                    // current position.
                    if (currentPosition > 0 && autoProgressLayout.getProgress(currentPosition - 1) == 0) {
                        autoProgressLayout.fillBefore(currentPosition)
                    }

                    if (autoProgressLayout.isCompleted(currentPosition)) {
                        imageCount?.let {
                            // With a null count or one page, the pager is never moved.
                            if (imageCount > 1) {
                                // Example with 4 pages on page 3: looping gives 0, non-looping
                                // stays at 3, and page 1 would give 2.
                                currentPosition = when {
                                    looping && currentPosition == (imageCount - 1) -> 0
                                    !looping && currentPosition == (imageCount - 1) -> currentPosition
                                    else -> currentPosition + 1
                                }

                                // Only a real change of page sets paused and scrolls the pager.
                                if (currentPosition != viewPager.currentItem) {
                                    paused = true
                                    viewPager.setCurrentItem(currentPosition, true)
                                }
                            }
                        }

                        // Looping back to page 0 resets every bar; with a single looping page this
                        // happens each tick that finds it complete.
                        if (looping && currentPosition == 0) {
                            autoProgressLayout.reset()
                        }
                    }

                    with(autoProgressLayout.getProgress(currentPosition)) {
                        // Progress 98 becomes 99; at 99, 99 + 1 is not below 100, so the page is
                        // completed instead.
                        if (this + progressStep < 100) {
                            autoProgressLayout.setProgress(currentPosition, this + progressStep.toInt())
                        } else {
                            autoProgressLayout.complete(currentPosition)
                        }
                    }
                }
    }

    private class BreadcrumbErrorMapper constructor(private val breadcrumb: BreadcrumbException) : Function<Throwable, Observable<Long>> {
        @Throws(Exception::class)
        override fun apply(throwable: Throwable): Observable<Long> {
            // Rethrows the stream error together with the breadcrumb built in start(), so both
            // appear in the failure.
            throw CompositeException(throwable, breadcrumb)
        }
    }

}
