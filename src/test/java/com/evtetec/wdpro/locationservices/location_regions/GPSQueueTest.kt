/*
 * Tests the GPS point queue: GPSPointsCacheManagerImpl over an in-memory Room database, with
 * coordinates encrypted by AESCryptoWorker under FixedKeyStoreManager's key. One test stores five
 * points and checks the batch DisneyUploadLocationJobScheduler prunes and returns, another checks
 * the stored ciphertexts and a row written under the fixed IV, and the last checks when
 * shouldUpload says an upload is due. JUnit makes a new instance per test, so each test gets its
 * own database and cache.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.app.Application
import android.util.Base64
import androidx.room.Room
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GPSPointTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestIDTypeDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDeviceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigQueueDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DateTimeHelperImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.LocationRegionsDatabase
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsCacheManagerImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.GPSPointsDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.GPSPointsRoom
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room.GPSPointsRoomMapper
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoResult
import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler
import com.evtetec.wdpro.locationservices.location_regions.upload.shouldUpload
import com.google.gson.Gson
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GPSQueueTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    /** The part's GPS queue as the app joins it, over an in-memory database and the fixed test key. */
    private val database = Room.inMemoryDatabaseBuilder(context, LocationRegionsDatabase::class.java).build()
    /**
     * The same key store serves the Room mapper and the second test, which encrypts a row itself
     * with its key and fixed IV.
     */
    private val keyStore = FixedKeyStoreManager()
    /**
     * Device time is fixed to US locale and UTC, so date handling does not depend on the machine
     * running the test.
     */
    private val cache = GPSPointsCacheManagerImpl(
        DateTimeHelperImpl(DeviceTime(Locale.US, TimeZone.getTimeZone("UTC")), TimeUnit.HOURS.toMillis(24)),
        GPSPointsRoom(database.guestLocationsDao(), GPSPointsRoomMapper(Gson(), keyStore, AESCryptoWorker())),
        GPSPointsDataMapper()
    )

    /**
     * Only flush size, maximum age and maximum size vary; the first queue value stays 60.
     */
    private fun config(flushSize: Int, maxAgeInSeconds: Int, maxSize: Int) = ClientConfigDTO(
        emptyList(), ClientConfigDeviceDTO("m", "m", "os", "android", "35"), true, "id",
        ClientConfigQueueDTO(60, flushSize, maxAgeInSeconds, maxSize), SourceDTO.PLAY_APP
    )

    /**
     * The uuid is "p" plus the age in minutes, so asserts can name points by age; the timestamp is
     * counted back from now.
     */
    private fun point(minutesAgo: Long, latitude: Double) = GPSPointDTO(
        "p$minutesAgo", 5f, 30f, Coordinates(latitude, -81.58), 0f,
        Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)), 0f, GPSPointTypeDTO.GPS, 3
    )

    private fun guest(vararg points: GPSPointDTO) = GuestLocationsDTO("{swid}", GuestIDTypeDTO.SWID, points.toList())

    @Test
    fun theUploadBatchIsPrunedByAgeAndRowLimitAndCutToTheFlushSize() = runBlocking {
        // Room refuses queries on the main thread by default, so database work runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            cache.createGPSPointsForGuest(guest(point(120, 28.1), point(50, 28.2), point(40, 28.3), point(30, 28.4), point(20, 28.5)))
        }
        // The scheduler is built directly and given the cache through its property instead of its
        // usual wiring.
        val scheduler = DisneyUploadLocationJobScheduler().apply { gpsPointsCacheManager = cache }

        // Trace: ages 120, 50, 40, 30 and 20 minutes; the 3600-second age limit drops p120, the
        // row limit of 3 keeps the newest p40, p30 and p20, and the flush size of 2 returns the
        // oldest two.
        val batch = scheduler.pruneAndGetGuestLocation(config(flushSize = 2, maxAgeInSeconds = 3600, maxSize = 3))!!

        assertEquals(listOf("p40", "p30"), batch.gpsPoints.map { it.uuid })
        assertEquals(listOf(28.3, 28.4), batch.gpsPoints.map { it.coordinates.latitude })
        assertEquals("{swid}", batch.guestId)
        val left = withContext(Dispatchers.IO) { cache.getGuestLocation() }!!
        // The returned batch stays queued: pruning deletes only rows past the limits.
        assertEquals(listOf("p40", "p30", "p20"), left.gpsPoints.map { it.uuid })
        database.close()
    }

    /** Points at one place are stored under IVs of their own; a point stored under the key store's fixed IV still reads back. */
    @Test
    fun eachQueuedPointIsEncryptedUnderItsOwnIV() = runBlocking {
        withContext(Dispatchers.IO) { cache.createGPSPointsForGuest(guest(point(30, 28.4), point(20, 28.4), point(10, 28.4))) }
        // Reading the column with raw SQL skips decryption, so the stored ciphertexts can be
        // compared.
        val stored = database.query("SELECT encrypted_coordinates FROM guest_location_table", null).use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) }
        }
        // All three points share one latitude, so differing ciphertexts show that each row was
        // encrypted under its own IV.
        assertNotEquals(stored[0], stored[1])

        // The coordinates in the JSON form the mapper decrypts into, encrypted under the key
        // store's fixed IV.
        val earlier = AESCryptoWorker().encrypt(keyStore.key, keyStore.fixedIV, """{"latitude":28.5,"longitude":-81.58}""".toByteArray())
        // p10's row is overwritten by SQL with the Base64 text of that ciphertext, the form the
        // rows hold.
        database.openHelper.writableDatabase.execSQL("UPDATE guest_location_table SET encrypted_coordinates = ? WHERE uuid = ?",
            arrayOf(Base64.encodeToString((earlier as CryptoResult.Success).data, Base64.NO_WRAP), "p10"))
        val read = withContext(Dispatchers.IO) { cache.getGuestLocation() }!!
        // p10 reads back as 28.5, so a row written under the fixed IV still decrypts alongside
        // rows with their own IVs.
        assertEquals(listOf(28.4, 28.4, 28.5), read.gpsPoints.map { it.coordinates.latitude })
        database.close()
    }

    @Test
    fun anUploadIsDueOnceTheOldestPointIsAFlushIntervalOldOrTheBatchIsFull() {
        val queue = config(flushSize = 3, maxAgeInSeconds = 3600, maxSize = 100)
        // An empty queue is never due.
        assertFalse(shouldUpload(queue, guest()))
        // Two fresh points, below the flush size of 3 and not yet old, are not due.
        assertFalse(shouldUpload(queue, guest(point(0, 28.1), point(0, 28.2))))
        // The oldest point being two minutes old makes the upload due with only two points.
        assertTrue(shouldUpload(queue, guest(point(0, 28.1), point(2, 28.2))))
        // Three fresh points reach the flush size, so the upload is due at once.
        assertTrue(shouldUpload(queue, guest(point(0, 28.1), point(0, 28.2), point(0, 28.3))))
    }
}
