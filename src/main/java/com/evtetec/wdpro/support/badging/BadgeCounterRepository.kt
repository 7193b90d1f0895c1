/*
 * Contract for reading and writing per-subscriber badge counts, where reads come back as LiveData
 * or a Future and writes return nothing.
 */
package com.evtetec.wdpro.support.badging

import androidx.lifecycle.LiveData

import com.evtetec.wdpro.midichlorian.annotations.Async

import java.util.concurrent.Future

interface BadgeCounterRepository {

    fun getBadgeCounterById(subscriberId: String): LiveData<BadgeCounterEntity>

    @Async
    fun getBadgeCounterMessages(subscriberId: String): Future<Int>

    @Async
    fun updateBadgeCounter(badgeCounter: BadgeCounter)

    @Async
    fun resetBadgeCounter(subscriberId: String)
}
