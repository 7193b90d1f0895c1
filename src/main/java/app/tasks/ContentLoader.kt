package app.tasks

import java.util.concurrent.Executor

/**
 * Loads content on an executor and tells the callback; DispatchRunnable runs the load.
 */
interface ContentLoader {

    interface LoadCallback

    fun load(executor: Executor, callback: LoadCallback)
}
