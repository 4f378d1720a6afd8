package app.timezone

import androidx.lifecycle.LiveData

/**
 * Observers see true only while the automatic time zone is found off.
 */
interface AutoTimeZoneSource {
    /**
     * True once [refresh] has found the automatic time zone turned off, until [reset].
     */
    val autoTimeZoneState: LiveData<Boolean>

    fun refresh()
    fun reset()

    fun isAutoTimeZoneEnabled(): Boolean
}
