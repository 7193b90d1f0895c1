package app.lottie

/**
 * What an animated message card shows: the remote text keys of its title and of its subtitle
 * (none hides the subtitle).
 */
class LottieCardContent(val title: String?, val subtitle: String? = null)
