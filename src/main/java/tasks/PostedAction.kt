package tasks

/**
 * Only the member the rest of the tree calls is here: the callback the shared runnable
 * (app.dispatch.ActionRunnable) hands back to it. The code that posts it is not in the tree, so
 * what it does can't be told; it does nothing.
 */
class PostedAction {

    companion object {
        @JvmStatic
        fun runPosted(target: PostedAction) {
        }
    }
}
