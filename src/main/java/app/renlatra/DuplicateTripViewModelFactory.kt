/*
 * Builds DuplicateTripViewModel from the injected application and use cases plus the shared
 * AppSchedulerProvider instance, and refuses any other ViewModel class.
 */
package app.renlatra

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecase.TripPassUseCase
import app.scheduler.AppSchedulerProvider
import app.trips.TripFetcher

class DuplicateTripViewModelFactory(
        private val application: Application,
        private val getTripUseCase:TripFetcher,
        private val duplicateTripUseCase:TripPassUseCase) : ViewModelProvider.Factory {

    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for DuplicateTripViewModel or a supertype of it, so the
        // unchecked cast to T holds. Any other class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(DuplicateTripViewModel::class.java)) {
            return DuplicateTripViewModel(application, getTripUseCase, duplicateTripUseCase, schedulerProvider) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
