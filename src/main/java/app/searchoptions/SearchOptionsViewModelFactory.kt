/*
 * Builds SearchOptionsViewModel for a ViewModelProvider and passes it the formatter, analytics
 * tracker and login preference given to this factory.
 */
package app.searchoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.factory.UserLoginPreference

class SearchOptionsViewModelFactory(
        private val searchFilterOptionsUsecase: MinChangeFormatter,
        private val analyticsService: AnalyticsTracker,
        private val userLoginPreference: UserLoginPreference
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        if (modelClass.isAssignableFrom(SearchOptionsViewModel::class.java)) {
            return SearchOptionsViewModel(searchFilterOptionsUsecase, analyticsService, userLoginPreference) as T
        }
        // Requests for any class to which SearchOptionsViewModel cannot be assigned are rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
