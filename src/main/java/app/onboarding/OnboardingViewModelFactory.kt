/*
 * Builds OnboardingViewModel instances for a ViewModelProvider, handing each one the analytics
 * tracker and general preferences it holds.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.preferences.GeneralPreferences

class OnboardingViewModelFactory(
    private val analyticsService: AnalyticsTracker,
    private val generalPreferencesManager: GeneralPreferences
) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Any class that OnboardingViewModel can be assigned to passes this check; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(OnboardingViewModel::class.java))
            return OnboardingViewModel(analyticsService, generalPreferencesManager) as VM
        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
