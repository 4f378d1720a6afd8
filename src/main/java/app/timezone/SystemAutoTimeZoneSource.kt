package app.timezone

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Source for AutoTimeZone state, read from the system settings.
 * Use refresh() to check the setting while the state is not yet true
 * Use reset() to set the state back to false
 */
class SystemAutoTimeZoneSource(private val context: Context) : AutoTimeZoneSource {

    private val state = MutableLiveData<Boolean>(false)
    override val autoTimeZoneState: LiveData<Boolean> = state


    override fun refresh() {
        if (state.value == true) {
            return // Already true, don't overwrite it - use reset() if we want to check again
        }
        // The state is the inverse of the setting: true means the automatic time zone is off.
        state.postValue(!isAutoTimeZoneEnabled())
    }

    override fun reset() {
        state.postValue(false)
    }

    override fun isAutoTimeZoneEnabled(): Boolean {
        // A missing setting falls back to 0, which counts as off; only the value 1 means on.
        return Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AUTO_TIME_ZONE,
            0
        ) == 1
    }
}
