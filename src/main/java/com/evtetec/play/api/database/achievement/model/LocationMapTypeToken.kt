/*
 * Firebase type token for a map of keys to keyed achievement-award maps.
 */
package com.evtetec.play.api.database.achievement.model

import com.google.firebase.database.GenericTypeIndicator

import java.util.HashMap

internal class LocationMapTypeToken : GenericTypeIndicator<HashMap<String, HashMap<String, AchievementAwardedDTO>>>()
