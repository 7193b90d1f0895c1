/*
 * Returns the token due now, refilling the stored list from VMMS only when no stored token is due.
 */
package com.evtetec.wdpro.mblecore.data

import android.content.Context
import com.evtetec.wdpro.mblecore.api.VmmsManager
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager
import javax.inject.Inject

class MbleTokenManagerImpl @Inject constructor(
        private val context: Context,
        private val vmmsManager: VmmsManager,
        private val mbleDataManager: MbleDataManager,
        private val mbleCoreLogger: MbleCoreLogger
) : MbleTokenManager {

    override fun getCurrentToken(swid: String): String? {
        val now = System.currentTimeMillis()
        mbleDataManager.getCurrentToken(now)?.let { return it }

        val event = vmmsManager.fetchTokenList(swid)
        val tokens = event.payload?.bleIdList
        // On failure or a missing list, the store is kept as it was and null is returned.
        if (!event.isSuccess || tokens == null) {
            mbleCoreLogger.logD("Fetching the MagicBLE token list failed: ${event.throwable}")
            return null
        }
        mbleDataManager.saveTokenList(tokens, now)
        // Reads back with the same now, so the age is zero and index zero is picked: the first new
        // token, or null for an empty list.
        return mbleDataManager.getCurrentToken(now)
    }

    override fun clearTokens() {
        mbleDataManager.clear()
    }
}
