package util

/** When data was last synced, for SyncThrottle. Nothing records a sync yet, so it reads 0. */
object FileUtils {

    /** Epoch millis of the last finished sync; 0 until one is recorded. */
    @Volatile
    var lastSyncMillis: Long = 0L

    @JvmStatic
    fun millisSinceLastSync(): Long = System.currentTimeMillis() - lastSyncMillis
}
