package com.evtetec.wdpro.mblecore.data.manager

/**
 * Keeps the user's VMMS token list and tells which token is due.
 */
interface MbleDataManager {
    fun saveTokenList(tokens: List<String>, fetchedAtMillis: Long)

    /**
     * The token due at [nowMillis]: the list is walked one token per update period from its fetch
     * time. Null when there is no list, it ran out, or it is older than the refresh period.
     */
    fun getCurrentToken(nowMillis: Long): String?

    fun clear()
}
