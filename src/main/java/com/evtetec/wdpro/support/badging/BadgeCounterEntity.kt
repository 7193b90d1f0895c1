/*
 * Room row of badge_counter, with subscriber as primary key and a mutable message count.
 */
package com.evtetec.wdpro.support.badging

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "badge_counter")
class BadgeCounterEntity(@PrimaryKey val subscriber : String, var messages : Int)
