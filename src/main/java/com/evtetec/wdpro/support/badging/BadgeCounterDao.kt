package com.evtetec.wdpro.support.badging

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface BadgeCounterDao {

    /**
     * Synchronous; returns null when no row exists for the subscriber.
     */
    @Query("SELECT * FROM badge_counter WHERE subscriber = :subscriber")
    fun getBadgeCounter(subscriber :String) : BadgeCounterEntity?

    @Query("SELECT * FROM badge_counter WHERE subscriber = :subscriber")
    fun getBadgeCounterById(subscriber :String) : LiveData<BadgeCounterEntity>

    /**
     * REPLACE overwrites any row with the same subscriber key, so this acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBadgeCounter(badgeCounter :BadgeCounterEntity)

}
