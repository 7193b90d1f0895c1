/*
 * Maps a park location ID to the name of its app group, such as "epcot" to "appsWdw" and
 * "disneyland" to "appsDlr". Null or unknown IDs are reported to ErrorReporter and give null.
 */
package app.download

import app.result.ErrorReporter

object GameBoardUtils {
    fun getAppName(locationId: String?): String? {
        return when(locationId) {
            "disneyland" -> "appsDlr"
            "disneyMagicKingdom" -> "appsWdw"
            "epcot" -> "appsWdw"
            "disneyHollywoodStudios" -> "appsWdw"
            "disneyAnimalKingdom" -> "appsWdw"
            "disneyCaliforniaAdventure" -> "appsDlr"
            "artOfAnimation" -> "appsWdw"
            else -> {
                ErrorReporter.instance.reportError(GameBoardUtils::class.java.simpleName, "GameBoard App was not found", null)
                return null
            }
        }
    }
}
