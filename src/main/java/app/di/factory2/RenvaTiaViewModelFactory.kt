package app.di.factory2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.locale.ResourceProvider
import app.scheduler.AppSchedulerProvider
import app.usecase.TripPassUseCase

class RenvaTiaViewModelFactory(

    private val connectRenvaTiaUseCase: PassOptionsProvider,
    private val createTripWithRenvaTiaUseCase: TripCreator,
    private val duplicateTripUseCase: TripPassUseCase,
    private val editTripWithRenvaTiaUseCase: TripUpdater,
    private val languageProvider: ResourceProvider,
    private val utilizeScanner: ScanResultMapper
) : ViewModelProvider.Factory {

    /**
     * Taken from the app-wide singleton rather than injected, unlike the other dependencies.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when modelClass is a supertype of RenvaTiaViewModel. The cast to T is
        // unchecked.
        if (modelClass.isAssignableFrom(RenvaTiaViewModel::class.java)) {
            return RenvaTiaViewModel(
                connectRenvaTiaUseCase,
                createTripWithRenvaTiaUseCase,
                duplicateTripUseCase,
                editTripWithRenvaTiaUseCase,
                languageProvider,
                utilizeScanner,
                schedulerProvider
            ) as T
        }
        // This factory builds only RenvaTiaViewModel. Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
