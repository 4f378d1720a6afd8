/*
 * Turns a subclass's device id into a stable uppercase UUID string, unless a non-blank debug
 * sideload username overrides it outside production. The device id is parsed as hexadecimal. A
 * value of zero falls back to the stored Firebase user id and logs an error.
 */
package auth

import android.content.Context
import app.config.BuildEnvironment
import app.preferences.GeneralPreferences
import app.resources.AppConfig
import app.ui2.Logger
import com.google.firebase.crashlytics.internal.common.CommonUtils
import java.math.BigInteger
import java.util.Locale
import java.util.UUID

/**
 * Provides a device id and a unique id derived from it, represented as an uppercase UUID String.
 */
abstract class DeviceIdentifier(
        protected val context: Context,
        private val generalPreferencesManager: GeneralPreferences
) {
    protected var cachedId :String? = null

    /**
     * Fixed for the lifetime of each instance, so the override rule cannot change while the app
     * runs.
     */
    private val production = AppConfig.ENVIRONMENT == BuildEnvironment.PRODUCTION

    // the override outside production, else a UUID built from the device id
    val uniqueId: String
        get() {
            val overriddenDeviceId : String? = generalPreferencesManager.getDebugSideloadUsername()
            val useOverride = (overriddenDeviceId!=null
                                && ! overriddenDeviceId.isBlank()
                                && !production )

            return if (useOverride) overriddenDeviceId!! else toUuid(getDeviceId())
        }

    private fun toUuid(deviceId: String): String {
        // The id is parsed as base 16, and toLong keeps only the low 64 bits. For example, "1f"
        // gives 31, and UUID(31, 31) becomes "00000000-0000-001F-0000-00000000001F". Non-hex input
        // throws NumberFormatException.
        var longValue = BigInteger(deviceId, 16).toLong()

        if (longValue == 0L) {
            // The Firebase user id is parsed as decimal, not hex, and the same value fills both
            // UUID halves.
            longValue = BigInteger(generalPreferencesManager.firebaseUserId).toLong()
            val isRooted = runCatching { CommonUtils.isRooted().toString() }.getOrNull() ?: "NULL"
            Logger.errorThrowable(InternalError("Can not generate a uniqueId, with inputId = $deviceId and rooted = $isRooted"))
        }

        return UUID(longValue, longValue).toString().uppercase(Locale.ENGLISH)
    }

    /**
     * Makes the next getDeviceId call read the source again.
     */
    fun clearCachedId() {
        cachedId = null;
    }

    abstract fun getDeviceId(): String
}
