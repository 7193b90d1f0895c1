package com.evtetec.wdpro.mblecore.common

/**
 * Mble Lib logger.
 */
interface MbleCoreLogger {

    /**
     * The default does nothing, so implementers override it only to receive debug output.
     */
    fun logD(message: String) {}
}
