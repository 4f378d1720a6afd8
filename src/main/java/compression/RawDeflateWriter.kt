package compression

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

/**
 * Raw-deflates the contents of a buffer in place, staging the output in [deflatedBuffer].
 */
class RawDeflateWriter(
        private val noContextTakeover: Boolean
) : Closeable {
    private val deflatedBuffer = Buffer()

    /**
     * The second argument requests raw deflate output, with no zlib header or checksum.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink = DeflaterSink(deflatedBuffer, deflater)

    private fun endsWithTail(buffer: Buffer, tail: ByteString): Boolean {
        return buffer.T(buffer.size - tail.w(), tail)
    }

    /** Replaces the unread bytes of [buffer] with their deflated form. */
    fun deflate(buffer: Buffer) {
        // Each successful call drains the staging buffer back out. A non-empty buffer here means
        // an earlier call threw partway through.
        require(deflatedBuffer.size == 0L)

        // Resetting drops the dictionary built by earlier calls, so each buffer compresses
        // independently.
        if (noContextTakeover) {
            deflater.reset()
        }

        // Deflate everything and flush so that the output lands in deflatedBuffer.
        deflaterSink.u(buffer, buffer.size)
        deflaterSink.flush()

        // Drop the last four bytes of the trailer, keeping its leading 00 byte.
        if (endsWithTail(deflatedBuffer, DeflateTrailer.TAIL_BYTES)) {
            deflatedBuffer.k0().use { cursor ->
                cursor.d(deflatedBuffer.size - 4L)
            }
        } else {
            // Both branches leave the output ending in a single 00 byte.
            deflatedBuffer.writeByte(0)
        }

        // Move the deflated bytes back into the caller's buffer.
        buffer.u(deflatedBuffer, deflatedBuffer.size)
    }

    override fun close() {
        deflaterSink.close()
    }
}
