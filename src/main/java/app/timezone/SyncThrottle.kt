package app.timezone

import util.FileUtils

/**
 * Tells whether the last sync, as reported by [FileUtils], happened only a short while ago.
 */
class SyncThrottle {

    companion object {
        private const val THROTTLE_MS = 10_000L
    }

    /**
     * True if less than [THROTTLE_MS] have passed since the last sync
     */
    fun isRecent(): Boolean {
        // With 10_000 ms, a sync 9_500 ms ago is recent, and one exactly 10_000 ms ago is not.
        return FileUtils.millisSinceLastSync() < THROTTLE_MS
    }
}
