/*
 * Reads a Reader to its end through one reusable char buffer, either into a String or into a
 * Writer. readText goes through copyTo, which returns the count of chars copied. Neither stream is
 * closed.
 */
package app.fileio

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}

fun Reader.copyTo(out:Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)

    var chars = read(buffer)

    // Only a negative read result ends the loop, so a zero-length read just reads again.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }

    return charsCopied
}
