/*
 * Holds the state for the error-logging screen. Each loadInitData call reads the username and the
 * stored support preference and posts them as one init event. Switch changes are written both to
 * the preferences and to the CloudWatch logger. The nested factory builds the model from injected
 * dependencies, and the sealed event class carries the data to the fragment.
 */
package app.errorlog.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.module.CloudWatchLogger
import app.ui.SingleLiveEvent
import auth.CredentialProvider
import ui.settings.NotificationPreferences

class ErrorLoggingViewModel(
    private val credentialProvider: CredentialProvider,
    settingsPreferencesUsecase: NotificationPreferences,
    private val cloudWatchLogger: CloudWatchLogger
) : ViewModel() {
    private val initDataEvent = SingleLiveEvent<ErrorLoggingEvent>()
    private val settingsPreferences = settingsPreferencesUsecase

    fun getInitDataEvent(): SingleLiveEvent<ErrorLoggingEvent> {
        return initDataEvent
    }

    /**
     * Keeps the stored preference and the logger's enabled flag in step; both are written on every
     * toggle, including a repeat of the same value.
     */
    fun updateSupport(isSwitchOn: Boolean) {
        settingsPreferences.setTypeEnabled(isSwitchOn, NotificationPreferences.NotificationType.support)
        cloudWatchLogger.setEnabled(isSwitchOn)
    }

    fun loadInitData() {
        val username = credentialProvider.getUsername()
        val hasSupportOn = settingsPreferences.isSupportEnabled()
        // The device ID is the first eight characters of the username, so a username starting
        // "a1b2c3d4" gives "a1b2c3d4"; a username shorter than eight characters makes substring
        // throw.
        val deviceId = username.substring(0, 8)
        val event = ErrorLoggingEvent.ErrorLoggingInitData(deviceId, hasSupportOn)
        // postValue hands the value to the main thread, so this call may come from any thread.
        initDataEvent.postValue(event)
    }

    class ViewModelFactory(
        private val credentialProvider: CredentialProvider,
        private val settingsPreferences: NotificationPreferences,
        private val cloudWatchLogger: CloudWatchLogger
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(ErrorLoggingViewModel::class.java)) {
                ErrorLoggingViewModel(credentialProvider, settingsPreferences, cloudWatchLogger) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    sealed class ErrorLoggingEvent {
        data class ErrorLoggingInitData(val deviceId: String, val hasSupport: Boolean) : ErrorLoggingEvent()
    }
}
