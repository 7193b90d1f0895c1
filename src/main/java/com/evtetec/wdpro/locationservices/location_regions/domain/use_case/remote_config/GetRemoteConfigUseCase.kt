/*
 * Provides the client configuration in two ways: a suspending fetch through a repository request,
 * or a non-suspending read of the repository's cached copy.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRequestParams
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.domain.common.BaseIOUseCase

import javax.inject.Inject

class GetRemoteConfigUseCase @Inject constructor(
    private val repo: RemoteConfigRepository
) : BaseIOUseCase<RemoteConfigRequestParams, ClientConfigDTO>() {

    override suspend fun execute(parameters: RemoteConfigRequestParams): ClientConfigDTO =
        repo.request(parameters).fetch()

    /**
     * Not a suspend function, so it can be called outside a coroutine; it issues no request here
     * and returns whatever the repository's cache lookup gives.
     */
    fun getRemoteConfigCache(parameters: RemoteConfigRequestParams): ClientConfigDTO =
        repo.getRemoteConfigCache(parameters)
}
