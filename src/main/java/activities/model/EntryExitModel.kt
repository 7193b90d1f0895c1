/*
 * Pairs an entry time with an exit time that may be absent.
 */
package activities.model

import java.util.Date

data class EntryExitModel(
    val entry: Date,
    val exit: Date?,
)
