/*
 * Wraps a scanned beacon and, while it is constructed, splits its extra data fields into typed
 * packlets that it stores in packlets in the order the records appear. Each record's payload is
 * copied into its own byte array and passed, with the beacon's rssi, to the parse method for its
 * type. Records of other types, and payloads that fail to parse, add nothing.
 */
package com.evtetec.play.ui.beacon.model

import org.altbeacon.beacon.Beacon
import java.nio.ByteBuffer

class DBeacon(beacon: Beacon) : Beacon(beacon) {
    val packlets: MutableList<DBeaconPacklet> = mutableListOf()

    init {
        // Extra data fields hold records of type, length and payload bytes, one after another
        if (beacon.extraDataFields.isNotEmpty()) {
            var counter = 0
            // Two fields must remain for the type and length, so a single trailing field is
            // ignored.
            while (counter + 1 < beacon.extraDataFields.size) {
                val dataFieldType = beacon.extraDataFields[counter].toInt()
                counter++
                val dataFieldLength = beacon.extraDataFields[counter].toInt()
                counter++

                // Stop at a record whose declared length does not fit in the remaining fields
                if (dataFieldLength < 0 || dataFieldLength > beacon.extraDataFields.size - counter) {
                    break
                }

                // Parse data field payload
                val dataFieldPayloadByteBuffer =
                    ByteBuffer.wrap(ByteArray(dataFieldLength))
                if (dataFieldLength > 0) {
                    var i = 0
                    while (i < dataFieldLength) {
                        // Each field is narrowed to its low 8 bits; for example, 255 is stored as
                        // the byte -1.
                        dataFieldPayloadByteBuffer.put(
                            beacon.extraDataFields[i + counter].toInt().toByte()
                        )
                        i++
                    }
                }

                val readablePacklet = when (dataFieldType) {
                    DBeaconPacklet.TYPE_PLAY_PHYSICAL_TRIGGERED -> ShowControlPacklet.parse(beacon.rssi, dataFieldPayloadByteBuffer.array())
                    DBeaconPacklet.TYPE_PLAY_ARBITRARY_DATA -> ArbitraryDataPacklet.parse(beacon.rssi, dataFieldPayloadByteBuffer.array())
                    DBeaconPacklet.TYPE_GUEST_DEVICE_TRIGGER -> null
                    DBeaconPacklet.TYPE_PLAY_GAME_ADVANCED -> GameAdvancedDataPacklet.parse(beacon.rssi, dataFieldPayloadByteBuffer.array())
                    else -> null
                }
                // Parsers return null on failure, so a bad record is skipped and the records after
                // it are still read.
                readablePacklet?.let { packlets.add(it) }

                // Moves past the payload so that counter points at the next record's type field;
                // for a first record of length 3, counter goes from 2 to 5.
                counter += dataFieldLength
            }
        }
    }
}
