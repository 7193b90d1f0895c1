/*
 * Exposes badge state to the UI as LiveData derived from the repository, and forwards reads and
 * writes of per-subscriber counts to it.
 */
package com.evtetec.wdpro.support.badging

import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.evtetec.wdpro.commons.Mockable
import com.evtetec.wdpro.support.badging.BadgeCounterRepositoryImpl.Companion.BADGE_IN_ASYNC_MESSAGES
import com.evtetec.wdpro.support.badging.BadgeCounterRepositoryImpl.Companion.BADGE_IN_BOTTOM_BAR

import javax.inject.Inject

@Mockable
open class BadgeCounterViewModel @Inject constructor(private val badgeCounterRepository: BadgeCounterRepository) : ViewModel() {

    /**
     * True only when the bottom-bar row exists and holds more than 0 messages.
     */
    val badgeInBottomBar = badgeCounterRepository.getBadgeCounterById(BADGE_IN_BOTTOM_BAR).map { badgeCounterEntity: BadgeCounterEntity? ->
        showBadge(badgeCounterEntity)
    }

    /**
     * Count for async messages, or 0 when no row exists.
     */
    val badgeForAsyncMessages = badgeCounterRepository.getBadgeCounterById(BADGE_IN_ASYNC_MESSAGES).map { badgeCounterEntity: BadgeCounterEntity? ->
        messages(badgeCounterEntity)
    }

    private fun showBadge(badgeCounterEntity: BadgeCounterEntity?) = badgeCounterEntity != null && badgeCounterEntity.messages > 0

    private fun messages(badgeCounterEntity: BadgeCounterEntity?) = badgeCounterEntity?.messages ?: 0

    /**
     * Blocks the calling thread on the repository's Future until the count is available.
     */
    open fun getMessages(subscriber: String): Int {
        return badgeCounterRepository.getBadgeCounterMessages(subscriber).get()
    }

    open fun updateBadgeCounter(badgeCounter: BadgeCounter) {
        badgeCounterRepository.updateBadgeCounter(badgeCounter)
    }

    open fun resetBadgeCounter(subscriber: String) {
        badgeCounterRepository.resetBadgeCounter(subscriber)
    }
}
