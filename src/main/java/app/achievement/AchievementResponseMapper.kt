package app.achievement

import app.result.Response
import app.result.Response2
import com.evtetec.play.api.database.achievement.model.ResortAchievements
import com.google.firebase.database.DatabaseError
import io.reactivex.functions.Function

/**
 * Names the trophy case's resorts with the texts of their title keys and hands the case's
 * response on; a key without a text keeps its name.
 */
class AchievementResponseMapper(
    private val resorts: List<ResortAchievements>,
    private val response: Response2<*>
) : Function<Response<Map<String, String?>, DatabaseError>, Response2<*>> {

    override fun apply(texts: Response<Map<String, String?>, DatabaseError>): Response2<*> {
        resorts.forEach { resort -> texts.value?.get(resort.locationName)?.let { resort.locationName = it } }
        return response
    }
}
