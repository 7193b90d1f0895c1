/*
 * Adapts Rx emissions for one of nine receiver types, with the branch chosen by which constructor
 * built the instance. Each constructor stores its target in receiver and fixes kind to a distinct
 * code from 0 to 8. apply then casts both receiver and param for that code. Most codes hand the
 * input to a method on the receiver. Codes 2 and 4 build typed Response2 results from the raw
 * value, and code 3 returns a Flowable rather than a plain value.
 */
package app.rx.transform

import android.content.Intent
import app.achievement.AchievementResponseMapper
import app.database.events.Bundle2
import app.deeplink.DeepLinkHandler
import app.location.IntentHandler
import app.navigation.AppNavigator
import app.notification.LocalNotificationManager
import app.result.Response2
import app.ride.RideRepositoryHelper
import app.tutorial.TutorialRepository
import com.evtetec.play.api.database.achievement.model.ResortAchievements
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.api.database.ride.model.Ride
import com.evtetec.play.api.database.ride.model.RideEntity
import com.evtetec.play.api.database.tutorial.model.TutorialPageEntity
import ui.achievementcase.AchievementCaseFragment

internal class ResponseTransformer : io.reactivex.functions.Function<Any, Any> {
    /**
     * The runtime type must match kind, because apply casts it without checking.
     */
    private val receiver: Any?

    private val kind: Int

    /**
     * Code 0 marks a LocalizationManager. The other constructors follow the same pattern with
     * codes 1 to 8.
     */
    constructor(target: LocalizationManager) {
        kind = 0
        receiver = target
    }

    constructor(target: RideRepositoryHelper) {
        kind = 1
        receiver = target
    }

    constructor(target: TutorialRepository) {
        kind = 2
        receiver = target
    }

    constructor(target: AchievementCaseFragment) {
        kind = 3
        receiver = target
    }

    constructor(target: Location) {
        kind = 4
        receiver = target
    }

    constructor(target: AppNavigator) {
        kind = 5
        receiver = target
    }

    constructor(target: IntentHandler) {
        kind = 6
        receiver = target
    }

    constructor(target: DeepLinkHandler) {
        kind = 7
        receiver = target
    }

    constructor(target: LocalNotificationManager) {
        kind = 8
        receiver = target
    }

    /**
     * param must be a Response2 for every kind except 6, which takes an Intent. A mismatched type
     * throws ClassCastException.
     */
    override fun apply(param: Any): Any {
        // Kinds 0 to 7 are matched explicitly. The else branch serves kind 8, the only other code
        // a constructor sets.
        return when (kind) {
            0 -> {
                (receiver as LocalizationManager).handleResult(param as Response2<*>)
                // This branch yields Unit instead of whatever the handler returns.
                Unit
            }
            1 -> (receiver as RideRepositoryHelper).mapResponse(param as Response2<*>)
            2 -> {
                val response = param as Response2<*>
                // A successful response's value is parsed as a nullable Bundle2 into tutorial
                // pages.
                if (response.successFlag) {
                    Response2(TutorialPageEntity.parse(response.resultValue as Bundle2?))
                } else {
                    // On failure only the error information is carried over, now typed as a list
                    // of pages.
                    Response2<List<TutorialPageEntity>>(success = false, errorInformation = response.errorInformation)
                }
            }
            3 -> {
                val fragment = receiver as AchievementCaseFragment
                val response = param as Response2<*>
                val list = response.resultValue as List<ResortAchievements>?
                if (response.successFlag && list != null && list.isNotEmpty()) {
                    // Requests achievements for every resort's locationName in one call. The
                    // result is mapped with both the original list and response.
                    fragment.localizationManager
                        .getLocationAchievements(*list.map { entry -> entry.locationName }.toTypedArray())
                        .map(AchievementResponseMapper(list, response))
                } else {
                    // Failed, null or empty results are re-emitted unchanged as a one-item
                    // Flowable, so this branch returns a Flowable either way.
                    io.reactivex.internal.operators.flowable.FlowableJust(response)
                }
            }
            4 -> {
                val location = receiver as Location
                val response = param as Response2<*>
                // A null entity with a success flag falls through to the else branch.
                val entity = response.resultValue as RideEntity?
                if (response.successFlag && entity != null) {
                    // The receiver location supplies locationId, and the new ride has no end time
                    // and starts active.
                    Response2<Ride?>(
                        Ride(
                            key = entity.key,
                            locationId = location.id,
                            title = entity.title,
                            description = entity.description,
                            endTime = null,
                            active = true,
                            achievementRequirementsEnabled = false,
                        ),
                    )
                } else {
                    // The incoming success flag is passed through. A successful response whose
                    // value is null therefore stays marked successful and carries no ride.
                    Response2<Ride?>(success = response.successFlag, errorInformation = response.errorInformation)
                }
            }
            5 -> (receiver as AppNavigator).handleDeepLink(param as Response2<*>)
            6 -> (receiver as IntentHandler).handleType(param as Intent)
            7 -> (receiver as DeepLinkHandler).handleResponse(param as Response2<*>)
            else -> (receiver as LocalNotificationManager).onConfigResponse(param as Response2<*>)
        }
    }
}
