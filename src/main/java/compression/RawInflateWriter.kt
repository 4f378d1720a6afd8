/*
 * Inflates raw deflate data for a caller's buffer. It appends the four bytes 00 00 FF FF, which
 * RawDeflateWriter drops from DeflateTrailer.TAIL_BYTES, and then loops on inflaterSource until
 * the inflater has read every staged byte.
 */
package compression

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

class RawInflateWriter(
        private val noContextTakeover: Boolean
) : Closeable {
    private val inputBuffer = Buffer()

    private val inflater = Inflater(true)
    private val inflaterSource = InflaterSource(inputBuffer, inflater)

    fun inflate(buffer: Buffer) {
        require(inputBuffer.size == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        inputBuffer.W0(buffer)
        inputBuffer.writeInt(0x0000ffff)

        // bytesRead keeps counting from earlier calls, so the target adds this call's staged size
        // to the count already read.
        val totalBytesIn = inflater.bytesRead + inputBuffer.size

        // Keep inflating until the inflater has consumed every byte written to it.
        do {
            inflaterSource.a(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesIn)
    }

    override fun close() {
        inflaterSource.close()
    }
}
