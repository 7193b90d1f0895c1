/*
 * Nullable game feature switches: AR and barcode scanning default off, while dynamic vibration and
 * game-id override default on.
 */
package com.evtetec.play.api.database.version.model

data class GameConfig(
    val arEnabled: Boolean? = false,
    val barCodeScannerEnabled: Boolean? = false,
    val dynamicVibrationEnabled: Boolean? = true,
    val isGameIdOverrideEnabled: Boolean? = true   //Defaulted to true
)
