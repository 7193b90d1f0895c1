/*
 * Carries the optional date passed to the by-date activities lookup.
 */
package app.activities.usecase

import java.util.Date

data class ActivitiesUseCaseParams(
    val date: Date?
)
