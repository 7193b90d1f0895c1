/*
 * Turns a loosely typed rule map, keyed by rule name, into lists of typed GameCondition objects.
 * mapGameRuleConditions walks each rule, passes its value to getConditionsList, and keeps only the
 * rules that produce a non-null list. getConditionsList matches the known keys to condition
 * subclasses and casts each value. A failed cast is reported through ErrorReporter and drops the
 * whole rule, while unknown keys are ignored.
 */
package com.evtetec.play.api.database.game.model

import app.result.ErrorReporter

/**
 * Sealed, so every condition kind is one of the subclasses declared in this package and can be
 * matched exhaustively.
 */
sealed class GameCondition {
    @Suppress("UNCHECKED_CAST")
    companion object {
        private const val OVERRIDE = "override"
        private const val DAYS_BEFORE_RESERVATION = "daysBeforeReservation"
        private const val IN_LOCATIONS = "inLocations"
        private const val DURING_RESERVATION = "duringReservation"
        private const val AFTER_RESERVATION = "afterReservation"
        /**
         * Example: {"a": {"override": true}, "b": "x", "c": {"foo": 1}} gives {"a":
         * [OverrideCondition(true)]}; "b" is not a map, and "c" has no known key, so its list is
         * empty and the rule is dropped.
         */
        fun mapGameRuleConditions(gameRulesMap: Map<String, Any?>): Map<String, List<GameCondition>> {
            val conditionMap: MutableMap<String, List<GameCondition>> = mutableMapOf()
            for (entries in gameRulesMap) {
                // The safe cast turns a value that is not a map into null instead of throwing, and
                // getConditionsList then returns null for it.
                val conditionsList: List<GameCondition>? = getConditionsList(entries.value as? Map<*, *>)
                if (conditionsList != null) {
                    conditionMap[entries.key] = conditionsList
                }
            }
            return conditionMap
        }

        /**
         * Returns null for a null map, for a map with no recognised key, or as soon as any
         * recognised key holds a value of the wrong type; in that last case the conditions already
         * collected are discarded.
         */
        private fun getConditionsList(conditionsMap: Map<*, *>?): List<GameCondition>? {
            val conditionsList: MutableList<GameCondition> = mutableListOf()
            conditionsMap?.let {
                for (entries in conditionsMap) {
                    when (entries.key) {
                        OVERRIDE -> {
                            try {
                                // Hard cast: a value that is not a Boolean, including null, throws
                                // and is handled by the catch.
                                conditionsList.add(OverrideCondition(entries.value as Boolean))
                            } catch (e: Exception) {
                                ErrorReporter.reportWithTag(
                                    GameCondition::class.java,
                                    "Unable to cast: override condition",
                                    e
                                )
                                return null
                            }
                        }
                        DAYS_BEFORE_RESERVATION -> {
                            try {
                                // The value must be a boxed Long, so an Int or Double fails the
                                // cast even when its number would fit; toInt keeps only the low 32
                                // bits, so values outside the Int range wrap.
                                conditionsList.add(
                                    DaysBeforeReservationCondition(
                                        (entries.value as Long).toInt()
                                    )
                                )
                            } catch (e: Exception) {
                                ErrorReporter.reportWithTag(
                                    GameCondition::class.java,
                                    "Unable to cast: daysBeforeReservation condition",
                                    e
                                )
                                return null
                            }
                        }
                        IN_LOCATIONS -> {
                            try {
                                // The list is presized to the entry count, and only each entry's
                                // value is kept as a string, so {"k1": 12, "k2": "north"} becomes
                                // ["12", "north"]; the keys are lost and a null value becomes
                                // "null".
                                val locationList: MutableList<String> =
                                    ArrayList((entries.value as Map<*, *>).size)
                                conditionsList.add(InLocationsCondition((entries.value as Map<*, *>)
                                    .mapTo(locationList) { key ->
                                        key.value.toString()
                                    })
                                )
                            } catch (e: Exception) {
                                ErrorReporter.reportWithTag(
                                    GameCondition::class.java,
                                    "Unable to cast: inLocations condition",
                                    e
                                )
                                return null
                            }
                        }
                        DURING_RESERVATION -> {
                            try {
                                conditionsList.add(
                                    DuringReservationCondition(entries.value as Boolean)
                                )
                            } catch (e: Exception) {
                                ErrorReporter.reportWithTag(
                                    GameCondition::class.java,
                                    "Unable to cast: duringReservation condition",
                                    e
                                )
                                return null
                            }
                        }
                        AFTER_RESERVATION -> {
                            try {
                                conditionsList.add(AfterReservationCondition(entries.value as Boolean))
                            } catch (e: Exception) {
                                ErrorReporter.reportWithTag(
                                    GameCondition::class.java,
                                    "Unable to cast: afterReservation condition",
                                    e
                                )
                                return null
                            }
                        }
                        else -> {} // Do nothing, skip
                    }
                }
            }
            // An empty result becomes null, so mapGameRuleConditions leaves the rule out instead
            // of storing an empty list.
            if (conditionsList.isEmpty()) {
                return null
            }
            return conditionsList
        }
    }
}
