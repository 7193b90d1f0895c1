/*
 * Translates a repository-layer SourceDTO into the service-layer Source enum, one branch per
 * constant with names kept identical.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.Mapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source

/**
 * Holds no state. The when is exhaustive, so a new SourceDTO constant fails compilation until it
 * gets a branch here.
 */
class SourceMapper : Mapper<SourceDTO, Source> {
    override fun map(input: SourceDTO): Source =
        when (input) {
            SourceDTO.DLR_PARK_APP -> Source.DLR_PARK_APP
            SourceDTO.WDW_PARK_APP -> Source.WDW_PARK_APP
            SourceDTO.ROVER -> Source.ROVER
            SourceDTO.PLAY_APP -> Source.PLAY_APP
            SourceDTO.LRR -> Source.LRR
            SourceDTO.CAST_APP -> Source.CAST_APP
        }
}
