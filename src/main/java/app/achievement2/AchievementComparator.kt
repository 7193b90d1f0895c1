package app.achievement2

import com.evtetec.play.api.database.achievement.model.Achievement

/**
 * Trophy-case order: by index, then by title.
 */
class AchievementComparator : Comparator<Achievement> by compareBy(AchievementIndexSelector, AchievementTitleSelector)

/**
 * Orders a location's achievements by index.
 */
class LocationAchievementBaseComparator : Comparator<Achievement> by compareBy(AchievementIndexMapper)

/**
 * Groups a location's achievements by attraction name, each group in the base order.
 */
class LocationAchievementComparator(base: Comparator<Achievement>) :
    Comparator<Achievement> by compareBy<Achievement>(AchievementAttractionNameSelector).then(base)
