package remotetext

import about.AboutCard

/**
 * A remote text bound by ViewBinder.bindRemoteText: the localization [key] and the parts that fill
 * its placeholders, in order.
 */
data class BindingListener(val key: String, val placeholders: List<AboutCard> = emptyList())
