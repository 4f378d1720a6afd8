package gm

import java.io.Closeable

/**
 * Closeable, so implementations work with Kotlin's use { } blocks.
 */
interface z_2 : Closeable {

    fun U(sink: b_2, byteCount: Long): Long

    fun k(): a0_2

    override fun close()
}
