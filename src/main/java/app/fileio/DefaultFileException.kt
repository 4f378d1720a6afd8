/*
 * A concrete FileException whose constructor passes every argument through unchanged.
 */
package app.fileio

import java.io.File

class DefaultFileException(
        file: File,
        otherFile: File? = null,
        message: String? = null
) : FileException(file, otherFile, message)
