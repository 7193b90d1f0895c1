/*
 * Runs three jobs: listening for broadcasts that match an IntentFilter, unzipping an archive into
 * a folder, and checking a file's MD5 against an expected hash. Each constructor stores its two
 * arguments in the untyped fields first and second, and the private getters cast them back to
 * whatever a method needs. A method therefore works only on an instance built by the matching
 * constructor; otherwise the cast throws ClassCastException. unzip reports Response2 values
 * through a FlowEmitter, while the checksum check completes a Single with a Boolean.
 */
package app.download2

import android.content.Context
import android.content.IntentFilter
import app.dispatch.ReceiverRegistry
import app.files.FileUtils
import app.result.ErrorReporter
import app.result.Response2
import app.rx.BroadcastSource
import app.rx.FlowEmitter
import app.rx.ObserverEmitter
import app.rx.OnSubscribe
import device.observers.registerBroadcastSubscriber
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.zip.ZipInputStream
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import app.download2.g_2

class DownloadTask : ReceiverRegistry.Listener, BroadcastSource, OnSubscribe, SingleOnSubscribe<Boolean> {
    @JvmField
    val first: Any

    @JvmField
    val second: Any

    private val context: Context get() = first as Context
    private val filter: IntentFilter get() = second as IntentFilter
    private val zipFile: File get() = first as File
    private val destination: File get() = second as File
    private val downloadedFile: File get() = first as File
    private val fileHash: String get() = second as String

    constructor(context: Context, filter: IntentFilter) {
        first = context
        second = filter
    }

    constructor(zipFile: File, destination: File) {
        first = zipFile
        second = destination
    }

    constructor(zipFile: File, fileHash: String) {
        first = zipFile
        second = fileHash
    }

    constructor(source: g_2.a_2, registry: ReceiverRegistry) {
        first = source
        second = registry
    }

    override fun observeBroadcasts(emitter: ObserverEmitter) {
        context.registerBroadcastSubscriber(filter, emitter)
    }

    override fun unzip(emitter: FlowEmitter) {
        val tag = DownloadTask::class.java.simpleName

        try {
            //directory named after the zip file
            val unzippedDirectory = File(
                zipFile.getParentFile(),
                zipFile.getName().removeSuffix(".zip")
            )
            FileUtils.makeDirectory(destination)
            // The canonical path resolves ".." and links, so the containment check below compares
            // real locations.
            val destinationPath = destination.canonicalPath
            ZipInputStream(FileInputStream(zipFile)).use { zipIn ->
                var entry = zipIn.nextEntry
                // top-level folder of the archive, taken from the first entry
                val topFolder = entry?.toString()?.split("/")?.get(0)
                while (entry != null) {
                    val entryFile = File(destination, entry.getName())
                    val filePath = entryFile.canonicalPath
                    // Blocks entries that escape destination: with destination /d, an entry "../x"
                    // resolves to /x and throws, and the added separator keeps /dx from passing as
                    // a child of /d.
                    if (filePath != destinationPath &&
                        !filePath.startsWith(destinationPath + File.separator)
                    ) {
                        throw SecurityException("Zip entry is outside of the target directory: " + entry.getName())
                    }
                    if (!entry.isDirectory) {
                        FileUtils.makeDirectory(entryFile.parentFile)
                        // Files are copied in 1024-byte chunks until read returns -1 at the end of
                        // the current entry, and the entry is closed before the next one is
                        // fetched.
                        FileOutputStream(entryFile).use { fileOut ->
                            BufferedOutputStream(fileOut).use { bufferedOut ->
                                val buffer = ByteArray(1024)
                                var read = zipIn.read(buffer)
                                while (read != -1) {
                                    bufferedOut.write(buffer, 0, read)
                                    read = zipIn.read(buffer)
                                }
                                zipIn.closeEntry()
                            }
                        }
                    } else {
                        FileUtils.makeDirectory(entryFile)
                    }
                    entry = zipIn.getNextEntry()
                }

                // An empty archive leaves topFolder null, so the !! below throws and the
                // catch emits an error.
                val isSame =
                    topFolder == zipFile.name.removeSuffix(".zip")
                // For maps.zip whose first entry is data/a.txt, topFolder is data, so the folder
                // data beside the zip is renamed to maps; the rename looks in the zip's parent,
                // not in destination.
                if (!isSame) {
                    File(zipFile.parentFile, topFolder!!).renameTo(unzippedDirectory)
                }
            }

            //emit the path
            emitter.onNext(Response2(value = unzippedDirectory))
        } catch (e: Exception) {  //emit an error
            // Failures, including the SecurityException above, are reported and emitted as an
            // unsuccessful Response2 rather than as an error signal.
            ErrorReporter.instance.reportError(tag, "Error unzipping $zipFile", e)
            emitter.onNext(Response2(success = false, errorInformation = e))
        } finally {
            // onComplete runs on success and on failure alike, so subscribers always see the
            // stream end after its value.
            emitter.onComplete()
        }
    }

    /**
     * Lets the instance be passed straight to Single.create; it needs the (File, String)
     * constructor.
     */
    override fun subscribe(emitter: SingleEmitter<Boolean>) = verifyMD5Checksum(emitter)

    @OptIn(ExperimentalStdlibApi::class)
    fun verifyMD5Checksum(emitter: SingleEmitter<Boolean>) {
        // Both casts run before the try, so a wrong constructor throws straight out instead of
        // reaching emitter.onError, and the catch can still use downloadedFile.
        val downloadedFile = downloadedFile
        val fileHash = fileHash
        try {
            val bytes = downloadedFile.readBytes()
            val md: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = md.digest(bytes)
                ?: throw Exception("Unable to read downloaded file checksum")
            val checksum: String = digest.toHexString()
            // Both sides are upper-cased with Locale.US, so hex letter case does not matter
            // whatever the device locale.
            val verified = fileHash.uppercase(Locale.US) == checksum.uppercase(Locale.US)
            // A mismatch is a normal false result; only exceptions go to emitter.onError.
            emitter.onSuccess(verified)
        } catch (e: Exception) {
            ErrorReporter.instance
                .reportWithTag(
                    tag = downloadedFile.javaClass,
                    message = "Error verifying MD5 checksum, error: ${e.message}",
                    error = e
                )
            // Exceptions here, such as a missing file in readBytes, are reported and then end the
            // Single with onError.
            emitter.onError(e)
        }
    }

}
