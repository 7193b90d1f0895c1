package app.rows

/**
 * The playfile feedback row: submit or cancel.
 */
class FeedbackRowDelegate {
    interface FeedbackListener {
        fun onFeedbackSubmit()
        fun onFeedbackCancel()
    }
}
