/*
 * Supplies ViewModelProvider with PaperPassViewModel instances, forwarding its six dependencies
 * plus the scheduler provider fetched once when the factory is built.
 */
package app.di.factory2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.locale.ResourceProvider
import app.scheduler.AppSchedulerProvider
import app.usecase.TripPassUseCase

class PaperPassViewModelFactory(

    private val connectPaperPassUseCase: PassOptionsProvider,
    private val createTripWithPaperPassUseCase: TripCreator,
    private val duplicateTripUseCase: TripPassUseCase,
    private val editTripWithPaperPassUseCase: TripUpdater,
    private val languageProvider: ResourceProvider,
    private val utilizeScanner: ScanResultMapper
) : ViewModelProvider.Factory {

    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts PaperPassViewModel or any supertype of it, which makes the unchecked cast to T
        // hold. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PaperPassViewModel::class.java)) {
            return PaperPassViewModel(
                connectPaperPassUseCase,
                createTripWithPaperPassUseCase,
                duplicateTripUseCase,
                editTripWithPaperPassUseCase,
                languageProvider,
                utilizeScanner,
                schedulerProvider
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
