package com.evtetec.wdpro.mblecore.common

/**
 * What the host app hands the MBLE library: its logger, feature toggles, environment and user.
 */
interface MbleCoreFeatureConfig {
    val mbleCoreLogger: MbleCoreLogger
    val mbleCoreToggles: MbleCoreToggles
    val mbleCoreEnvironment: MbleCoreEnvironment
    val mbleUserInfo: MbleUserInfo
}
