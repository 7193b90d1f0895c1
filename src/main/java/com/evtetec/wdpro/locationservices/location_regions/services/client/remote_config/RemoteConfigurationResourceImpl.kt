/*
 * Fetches the client configuration through one RemoteConfigController and stamps it with an expiry
 * taken from the response's Expires header. The six device arguments are wrapped into query
 * parameters, the request runs synchronously, and then the header is parsed as an HTTP date. The
 * header value never changes whether a configuration is returned; it only fills in the expiry
 * field of the copy.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config

import com.evtetec.wdpro.httpclient.Response
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.remote_config.RemoteConfigController
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.remote_config.RemoteConfigParams
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class RemoteConfigurationResourceImpl(config: ControllerConfiguration) : RemoteConfigurationResource {

    private val controller: RemoteConfigController =
        RemoteConfigController(config)

    override fun getRemoteConfig(
            manufacturer: String,
            model: String,
            os: String,
            platform: String,
            source: Source,
            version: String
    ): ClientConfig? {

        val queryParams = RemoteConfigParams.QueryParams(
            manufacturer,
            model,
            os,
            platform,
            source,
            version
        )
        val response: Response<ClientConfig> = controller.execute(
            RemoteConfigParams(
                queryParams
            )
        )

        // Takes the first value of the Expires header. If there are no headers or no such key, the
        // value is null, and so is the expiry.
        val expiresValue = response.headers?.get(EXPIRES_HEADER_KEY)?.first()
        val expireDate: Date? = getDateFrom(expiresValue)

        // A null payload gives null. Otherwise the copy's expiryDateTime is overwritten even when
        // the header was absent or unparsable, which leaves it null.
        return response.payload?.copy(expiryDateTime = expireDate)
    }

    private fun getDateFrom(timeStamp: String?): Date? {
        return try {
            // HTTP dates use English day and month names and a 24-hour clock
            val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)

            timeStamp?.let { simpleDateFormat.parse(it) }
        } catch (e: Exception) {
            // A malformed header is logged and treated like a missing one instead of failing the
            // whole config fetch.
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val EXPIRES_HEADER_KEY = "Expires"
    }
}
