/*
 * Stores badge counts in Room and runs each write inside a database transaction, so a failure
 * before setTransactionSuccessful rolls back every write made in it. Updates also feed a running
 * total kept under the BADGE_IN_BOTTOM_BAR key, which the view model reads to decide whether to
 * show the bottom-bar badge.
 */
package com.evtetec.wdpro.support.badging

import androidx.lifecycle.LiveData

import com.google.common.util.concurrent.Futures

import java.util.concurrent.Future

import javax.inject.Inject

class BadgeCounterRepositoryImpl @Inject constructor(private val database: BadgeCounterDatabase, private val badgeCounterDao: BadgeCounterDao) : BadgeCounterRepository {

    companion object {
        const val BADGE_IN_BOTTOM_BAR = "BADGE_IN_BOTTOM_BAR"
        const val BADGE_IN_ASYNC_MESSAGES = "BADGE_IN_ASYNC_MESSAGES"
    }

    override fun getBadgeCounterById(subscriberId: String): LiveData<BadgeCounterEntity> {
        return badgeCounterDao.getBadgeCounterById(subscriberId)
    }

    /**
     * A missing row counts as 0, and the Guava future is already complete when it is returned.
     */
    override fun getBadgeCounterMessages(subscriberId: String): Future<Int> {
        val messages = badgeCounterDao.getBadgeCounter(subscriberId)?.messages ?: 0
        return Futures.immediateFuture(messages)
    }

    /**
     * Overwrites the subscriber's row with 0; the bottom-bar total is left unchanged.
     */
    override fun resetBadgeCounter(subscriberId: String) {
        try {
            database.beginTransaction()
            badgeCounterDao.insertBadgeCounter(BadgeCounterEntity(subscriberId, 0))
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Sets the subscriber's count to the given value, then adds that same value to the bottom-bar
     * row. For example, with the bottom bar at 3, an update of 2 leaves the subscriber at 2 and
     * the bottom bar at 5.
     */
    override fun updateBadgeCounter(badgeCounter: BadgeCounter) {
        try {
            database.beginTransaction()

            badgeCounterDao.insertBadgeCounter(BadgeCounterEntity(badgeCounter.subscriber, badgeCounter.messages))

            var badgeForBottomBar = badgeCounterDao.getBadgeCounter(BADGE_IN_BOTTOM_BAR)
            badgeForBottomBar =
                    if (badgeForBottomBar != null) {
                        badgeForBottomBar.messages += badgeCounter.messages
                        badgeForBottomBar
                    } else {
                        BadgeCounterEntity(BADGE_IN_BOTTOM_BAR, badgeCounter.messages)
                    }
            badgeCounterDao.insertBadgeCounter(badgeForBottomBar)

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

}
