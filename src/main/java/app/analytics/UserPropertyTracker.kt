/*
 * Sets Firebase Analytics user properties for the brand, pass state, travel days and consent
 * flags. The context, passManager and variantConfig properties are lateinit and must be assigned
 * before any method runs, or access throws UninitializedPropertyAccessException. The two pass
 * flags are cached, so Firebase is only called when their value changes.
 */
package app.analytics

import android.content.Context
import login.config.AppConfig
import app.ui2.Logger
import app.ui2.ProviderPreferences
import com.google.firebase.analytics.FirebaseAnalytics

class UserPropertyTracker {
    var initialized: Boolean = false
    lateinit var context: Context
    lateinit var passManager: ProviderPreferences
    lateinit var variantConfig: AppConfig

    /**
     * These start as null, so the first call to each setter always sends, whichever value it
     * carries.
     */
    private var passUsed: Boolean? = null
    private var passInUse: Boolean? = null

    fun trackBrand() {
        // The brand is reported only when accounts are disabled in the variant config.
        if (variantConfig.isAccountEnabled) return
        FirebaseAnalytics.getInstance(context)
            .setUserProperty("brand", passManager.getProviderName())
    }

    fun setPassInUse(value: Boolean) {
        if (passInUse != value) {
            passInUse = value

            val label = if (value) "true" else "false"
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("pass_in_use", label)

            Logger.debug("Register Pass In use: $value")
        }
    }

    fun setPassUsed(value: Boolean) {
        if (passUsed != value) {
            passUsed = value

            val label = if (value) "true" else "false"
            FirebaseAnalytics.getInstance(context)
                .setUserProperty("pass_used", label)

            Logger.debug("Register Pass Used: $value")
        }
    }

    fun setTravelDays(travelDays: String?) {
        // A null value is passed through, and Firebase treats null as removing the property.
        FirebaseAnalytics.getInstance(context)
            .setUserProperty("travel_days", travelDays)
    }

    fun setMarketing(value: Boolean) {
        FirebaseAnalytics.getInstance(context)
            .setUserProperty("marketing", if (value) "true" else "false")
    }

    fun setService(value: Boolean) {
        FirebaseAnalytics.getInstance(context)
            .setUserProperty("service", if (value) "true" else "false")
    }

    companion object
}
