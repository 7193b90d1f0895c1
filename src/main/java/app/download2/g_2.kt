package app.download2

/**
 * The sources that a receiver registry listens to.
 */
class g_2 {
    interface a_2
}
