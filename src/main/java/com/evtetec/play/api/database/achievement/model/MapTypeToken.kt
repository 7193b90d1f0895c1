/*
 * Firebase type token for decoding a snapshot into keyed achievement awards.
 */
package com.evtetec.play.api.database.achievement.model

import com.google.firebase.database.GenericTypeIndicator

import java.util.HashMap

internal class MapTypeToken : GenericTypeIndicator<HashMap<String, AchievementAwardedDTO>>()
