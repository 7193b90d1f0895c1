package com.evtetec.wdpro.mblecore.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Model class for the parsed VMMS token list response.
 */
class VmmsTokenListResponse(
        @field:SerializedName("vmms-ble-id") val bleIdList: List<String>,
        val swid: String?): Serializable {

    companion object {
        /**
         * Fixed serial version; changing it breaks reading back previously serialized responses.
         */
        private const val serialVersionUID = 1L
    }

}
