package app.achievement2

import com.evtetec.play.api.database.achievement.model.ParkAchievements
import com.evtetec.play.api.database.achievement.model.ResortAchievements
import com.evtetec.play.api.database.achievement.model.TrophyCaseTab
import com.evtetec.play.api.database.location.model.Location

/**
 * Trophy case tabs, keyed by their location id, in their index order.
 */
class TrophyCaseTabComparator : Comparator<Map.Entry<String, TrophyCaseTab>> by compareBy({ it.value.index })

/**
 * Attraction locations by name.
 */
object LocationComparator : Comparator<Location> by compareBy({ it.name })

/**
 * Parks of a resort tab in their section index order.
 */
object ParkAchievementsSorter : Comparator<ParkAchievements> by compareBy({ it.index })

/**
 * Resort tabs in their index order.
 */
object ResortAchievementsSorter : Comparator<ResortAchievements> by compareBy({ it.index })
