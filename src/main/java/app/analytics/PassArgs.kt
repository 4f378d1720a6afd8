package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The Long duration is narrowed with toInt(), so any value outside the Int range wraps instead of
 * being clamped.
 */
fun toBundle(passes: Int, duration: Long):Bundle =
    bundleOf("passes" to passes, "duration" to duration.toInt())
