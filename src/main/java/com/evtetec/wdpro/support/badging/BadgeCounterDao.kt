/*
 * Room queries and writes for the badge_counter table, keyed by subscriber.
 */
package com.evtetec.wdpro.support.badging

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BadgeCounterDao {

    /**
     * Synchronous lookup that returns null when no row has this subscriber.
     */
    @Query("SELECT * FROM badge_counter WHERE subscriber = :subscriber")
    fun getBadgeCounter(subscriber :String) : BadgeCounterEntity?

    @Query("SELECT * FROM badge_counter WHERE subscriber = :subscriber")
    fun getBadgeCounterById(subscriber :String) : LiveData<BadgeCounterEntity>

    /**
     * REPLACE makes a repeated subscriber overwrite its stored count rather than add to it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBadgeCounter(badgeCounter :BadgeCounterEntity)

}
