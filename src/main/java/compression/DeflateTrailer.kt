package compression

import okio.ByteString

/** Trailer that [RawDeflateWriter] looks for at the end of its output. */
object DeflateTrailer {
    /**
     * Five bytes. RawDeflateWriter strips the last four and keeps the leading 00.
     */
    val TAIL_BYTES = ByteString.decodeHex("000000ffff")
}
