package app.dispatch

/**
 * Only what ActionRunnable calls: a callback it triggers (kind 0). Its posters are not in the tree.
 */
class Scheduler {

    interface Callback {
        fun trigger()
    }
}
