/*
 * Fetches cached data for an input and decides from a model's expiry timestamp whether that data
 * is still usable.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.BaseDataModel
import java.util.Date

interface CacheRetriever<Input, DataType> {

    fun getCachedData(input: Input): DataType
    fun isCacheExpired(baseDataModel: BaseDataModel): Boolean {
        // A null expiry counts as expired, so such models read as stale.
        return baseDataModel.expiryDateTime?.before(Date()) ?: true
    }
}
