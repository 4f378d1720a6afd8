/*
 * Declares a closeable contract that fills an okio Buffer and exposes a Timeout.
 */
package gm

import java.io.Closeable

interface z_2 : Closeable {

    fun U(sink: okio.Buffer, byteCount: Long): Long

    fun k(): okio.Timeout

    override fun close()
}
