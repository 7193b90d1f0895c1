package app.files

import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    fun makeDirectory(directory: File?) {
        if (directory != null && !directory.isDirectory && !directory.mkdirs()) {
            throw IOException("Unable to create directory: $directory")
        }
    }
}
