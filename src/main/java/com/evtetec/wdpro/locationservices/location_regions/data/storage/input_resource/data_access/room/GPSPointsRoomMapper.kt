/*
 * Converts between a guest's GuestLocationsData and one GuestLocationEntity per GPS point,
 * encrypting each point's coordinates with AES under the key from KeyStoreManager. On the way in,
 * the coordinates become Gson JSON, then UTF-8 bytes, are encrypted, and are stored as Base64 IV,
 * separator and Base64 ciphertext, while the other fields copy across unchanged. On the way out,
 * each string is split, decrypted and parsed back, and guest id and type come from the first row.
 * A crypto error on any point throws, so one bad point fails the whole list.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room

import android.util.Base64

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.CoordinatesData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GPSPointData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestLocationsData
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoResult

import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import javax.crypto.spec.IvParameterSpec

import com.google.gson.Gson

class GPSPointsRoomMapper(
    private val gson: Gson,
    private val keyStoreManager: KeyStoreManager,
    private val aesCryptoWorker: AESCryptoWorker
): DataMapper<List<GuestLocationEntity>, GuestLocationsData> {

    override fun mapFrom(type: GuestLocationsData): List<GuestLocationEntity> {
        return type.gpsPoints.map { gpsPoint ->
            // Every point is encrypted under a fresh random IV, stored in front of its ciphertext.
            val iv = IvParameterSpec(ByteArray(16).also { SecureRandom().nextBytes(it) })
            // The same IV object is passed to encrypt and later written out, so the stored IV is
            // the one the ciphertext was made with.
            val result = aesCryptoWorker.encrypt(
                key = keyStoreManager.key,
                algorithmParameterSpec = iv,
                secret = gson.toJson(gpsPoint.coordinates).toByteArray(StandardCharsets.UTF_8)
            )
            when (result) {
                is CryptoResult.Success -> {
                    // A 16-byte IV always Base64-encodes to 24 characters ending in "==", so a
                    // stored value is 24 characters, ':', then the ciphertext; NO_WRAP keeps both
                    // parts on one line.
                    val encryptedCoordinatesString = Base64.encodeToString(iv.iv, Base64.NO_WRAP) + IV_SEPARATOR + Base64.encodeToString(
                        result.data,
                        Base64.NO_WRAP
                    )
                    // guestId, guestIDType, user and userType are copied onto every row from the
                    // parent object.
                    GuestLocationEntity(
                        uuid = gpsPoint.uuid,
                        guestId = type.guestId,
                        guestIDType = type.guestIDType,
                        accuracyInMeters = gpsPoint.accuracyInMeters,
                        altitudeInMeters = gpsPoint.altitudeInMeters,
                        encryptedCoordinates = encryptedCoordinatesString,
                        courseInDegreesFromNorth = gpsPoint.courseInDegreesFromNorth,
                        eventTimestamp = gpsPoint.eventTimestamp,
                        speedInMetersPerSecond = gpsPoint.speedInMetersPerSecond,
                        gpsPointType = gpsPoint.type,
                        verticalAccuracyInMeters = gpsPoint.verticalAccuracyInMeters,
                        user = type.user,
                        userType = type.userType
                    )
                }
                is CryptoResult.Error -> {
                    throw result.exception
                }
            }
        }
    }

    /**
     * Reverses the format written in mapFrom, decrypting with the KeyStoreManager key and parsing
     * the resulting JSON into CoordinatesData.
     */
    private fun getCoordinatesDataFromEncryptedString(secret: String): CoordinatesData {
        val decryptedResult = aesCryptoWorker.decrypt(
            key = keyStoreManager.key,
            // Points stored before each had its own IV have no separator and were encrypted under the fixed IV.
            algorithmParameterSpec = if (IV_SEPARATOR in secret) {
                IvParameterSpec(Base64.decode(secret.substringBefore(IV_SEPARATOR), Base64.NO_WRAP))
            } else {
                keyStoreManager.fixedIV
            },
            secret = Base64.decode(secret.substringAfter(IV_SEPARATOR), Base64.NO_WRAP)
        )
        when (decryptedResult) {
            is CryptoResult.Success -> {
                return gson.fromJson(
                    String(decryptedResult.data, StandardCharsets.UTF_8),
                    CoordinatesData::class.java
                )
            }
            is CryptoResult.Error -> {
                throw decryptedResult.exception
            }
        }
    }

    override fun mapToData(entities: List<GuestLocationEntity>): GuestLocationsData {
        // Guest id and type come from the first entity only, since every row that mapFrom writes
        // for one object carries the same values.
        val guestId = entities.firstOrNull()?.guestId
        val guestIDType = entities.firstOrNull()?.guestIDType
        val gpsPoints = entities.map {
            GPSPointData(
                uuid = it.uuid,
                accuracyInMeters = it.accuracyInMeters,
                altitudeInMeters = it.altitudeInMeters,
                coordinates = getCoordinatesDataFromEncryptedString(it.encryptedCoordinates),
                courseInDegreesFromNorth = it.courseInDegreesFromNorth,
                eventTimestamp = it.eventTimestamp,
                speedInMetersPerSecond = it.speedInMetersPerSecond,
                type = it.gpsPointType,
                verticalAccuracyInMeters = it.verticalAccuracyInMeters
            )
        }

        // An empty list leaves both values null, so requireNotNull throws
        // IllegalArgumentException; GPSPointsRoom.read returns null before ever calling this.
        return GuestLocationsData(
            guestId = requireNotNull(guestId),
            guestIDType = requireNotNull(guestIDType),
            gpsPoints = gpsPoints
        )
    }

    private companion object {
        /** Not in the Base64 alphabet, so it splits "IV:ciphertext" and never appears in a value stored before. */
        const val IV_SEPARATOR = ':'
    }
}
