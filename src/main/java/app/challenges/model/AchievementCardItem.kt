package app.challenges.model

import androidx.databinding.BaseObservable

/**
 * A game card's state as its bindings show it: download and install progress, access (unlocked,
 * playable, active, connected, cellular) and the requirement rows (park, location, queue,
 * Bluetooth), each with its icon, text and whether it is hidden. Observable, so a bound card
 * follows changes its owner announces.
 */
class AchievementCardItem(
    val isDownloaded: Boolean = false,
    val isExtracted: Boolean = false,
    val isVerified: Boolean = false,
    val isInstalled: Boolean = false,
    val isReady: Boolean = false,
    val isUnlocked: Boolean = false,
    val isPlayable: Boolean = false,
    val isActive: Boolean = false,
    val isConnected: Boolean = false,
    val isCellularAvailable: Boolean = false,
    @get:JvmName("shouldRecommendCellular") val shouldRecommendCellular: Boolean = false,
    val isSecondSectionVisible: Boolean = false,
    val parkName: String? = null,
    val parkIcon: String? = null,
    val parkDescription: String? = null,
    val isParkHidden: Boolean = false,
    val locationIcon: String? = null,
    val locationDescription: String? = null,
    val isLocationHidden: Boolean = false,
    val queueIcon: String? = null,
    val queueDescription: String? = null,
    val isQueueHidden: Boolean = false,
    val bluetoothIcon: String? = null,
    val bluetoothDescription: String? = null,
    val isBluetoothHidden: Boolean = false
) : BaseObservable()
