/*
 * Stores one on/off flag per notification type in the default SharedPreferences. Each type's key
 * is the string resource tied to its enum constant, resolved through the context on every read and
 * write.
 */
package ui.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import app.config.BuildEnvironment
import app.resources.AppConfig
import eu.interrail.tortevia.R

/**
 * Notification preferences manager
 */
class NotificationPreferences(private val context: Context) {

    private val preferences: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each type is removed in its own edit with apply. After removal, getTypeEnabled returns
     * whatever default the caller passes.
     */
    fun resetTypes(types: List<NotificationType>) {
        types.forEach {
            preferences.edit().remove(context.getString(it.stringRes)).apply()
        }
    }

    fun getTypeEnabled(type: NotificationType, defaultValue: Boolean = false) =
            preferences.getBoolean(context.getString(type.stringRes), defaultValue)

    /**
     * If nothing is stored yet, support counts as enabled only when the build environment is
     * ACCEPTANCE.
     */
    fun isSupportEnabled() =
            getTypeEnabled(NotificationType.support, AppConfig.ENVIRONMENT == BuildEnvironment.ACCEPTANCE)

    fun setTypeEnabled(enabled: Boolean, type: NotificationType) {
        preferences.edit().also {
            it.putBoolean(context.getString(type.stringRes), enabled)
            it.apply()
        }
    }

    /**
     * Stored keys come from these string resources, not from the constant names. Renaming a
     * constant keeps existing values, but changing a string's value orphans them.
     */
    enum class NotificationType(@StringRes val stringRes: Int) {
        marketing(R.string.preference_additional_notification_key),
        servicenotification(R.string.preference_service_notification_key),
        support(R.string.preference_share_support_key),
        statistics(R.string.preference_share_statistics_key)
    }
}
