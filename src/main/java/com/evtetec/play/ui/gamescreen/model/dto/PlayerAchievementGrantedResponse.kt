/*
 * Holds a granted achievement and its player ids, turns the ids into numbered map entries and cuts
 * the achievement id at its first hyphen.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class PlayerAchievementGrantedResponse(
    private val achievementId: String,
    private val playersIds: Array<String>,
    val showNotification: Boolean = false,
) {
    fun formatPlayerIds(): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (i in playersIds.indices) {
            // Keys are one-based, so ids [a, b] give {"to: 1"=a, "to: 2"=b}.
            map["to: ${i + 1}"] = playersIds[i]
        }
        return map
    }

    fun getAchievementId() : String{
        return if(achievementId.contains(ACHIEVEMENT_ID_SEPARATOR)){
            // For "x-y-z" this returns "x".
            achievementId.split(ACHIEVEMENT_ID_SEPARATOR).firstOrNull() ?: achievementId
        }else {
            achievementId
        }
    }

    companion object {

        private const val ACHIEVEMENT_ID_SEPARATOR = "-"
        private const val AT_HOME_ACHIEVEMENT_SUFFIX = "AtHome"

    }
}
