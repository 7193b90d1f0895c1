/*
 * Process-wide coroutine scope on the immediate main dispatcher; its SupervisorJob stops one
 * child's failure from cancelling its siblings.
 */
package com.evtetec.wdpro.locationservices.location_core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()
}
