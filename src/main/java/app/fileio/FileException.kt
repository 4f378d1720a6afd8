/*
 * An IOException that keeps its files and reason and builds its message through formatMessage.
 */
package app.fileio

import java.io.File
import java.io.IOException

open class FileException(
        val file: File,
        val otherFile: File? = null,
        val reason: String? = null
) : IOException(formatMessage(file, otherFile, reason))
