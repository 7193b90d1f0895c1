/*
 * Holds one trivia category record in which every field has a default, so an instance can be built
 * with no arguments. activeTags derives the names of the enabled tags from the tags map.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaCategoryEntity (
    val imageName: String = "",
    val nameKey: String = "",
    val achievementsOnComplete: HashMap<String, Boolean>? = null,
    val levels: HashMap<String, Boolean>? = null,
    val colorPalette: HashMap<String, String>? = null,
    val resetTaggedQuestions: Boolean = false,
    val tags: HashMap<String, Boolean>? = null,
    val subtitleKey: String? = null,
    val contentId: String? = null,
    val totalQuestions: Int = 50,
    val questionsPerRound: Int = 10,
    val assets: HashMap<String, String>? = null,
    val config: HashMap<String, Any>? = null
) {
    /**
     * Computed once, on first read. A null tags map gives an empty list. For example {"a": true,
     * "b": false} gives ["a"], in HashMap iteration order. Because it is declared in the body, it
     * is left out of equals and copy.
     */
    val activeTags: List<String> by lazy {
        val list = mutableListOf<String>()
            tags?.let {
                tags.forEach {
                    if(it.value) list.add(it.key)
                }
            }
        list
    }
}
