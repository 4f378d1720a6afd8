/*
 * Formats file exception messages; formatMessage only forwards to the private builder.
 */
package app.fileio

import java.io.File

/**
 * Null parts are skipped: a, b, "gone" gives "a -> b: gone", and a, null, null gives just "a".
 */
private fun buildMessage(file: File, other: File?, reason: String?): String =
        buildString {
            append(file)
            if (other != null) {
                append(" -> $other")
            }
            if (reason != null) {
                append(": $reason")
            }
        }

internal fun formatMessage(file: File, other: File?, reason: String?): String =
        buildMessage(file, other, reason)
