/*
 * Builds a Bundle holding the pass count and the pass loading time, with the time narrowed from
 * Long to Int.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

object PassArgs {
fun toBundle(passCount: Int, passLoadingTimeMs: Long):Bundle =
    bundleOf("passes" to passCount, "duration" to passLoadingTimeMs.toInt())
}
