/*
 * Room database holding only the badge_counter table, at schema version 1, and handing out its
 * DAO.
 */
package com.evtetec.wdpro.support.badging

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BadgeCounterEntity::class], version = 1)
abstract class BadgeCounterDatabase: RoomDatabase() {

    companion object {
        const val NEW_MESSAGES = "NEW_MESSAGES"
    }
    abstract fun badgeCounterDao(): BadgeCounterDao
}
