package app.version

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import java.io.DataInputStream
import java.io.InputStream

/**
 * Version number of the metadata format; [isCompatible] checks it against [CURRENT].
 */
class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    fun isCompatible(): Boolean = isCompatibleTo(CURRENT)

    companion object {
        @JvmField
        val INVALID_VERSION: MetadataVersion? = null

        @JvmField
        val CURRENT = MetadataVersion(1, 0, 7)

        init {
            MetadataVersion()
        }

        /** Reads a count followed by that many version numbers. */
        @JvmStatic
        fun readFrom(stream: InputStream): MetadataVersion {
            val stream = DataInputStream(stream)
            return MetadataVersion(*(1..stream.readInt()).map { stream.readInt() }.toIntArray())
        }
    }
}
