/*
 * Builds PassesViewModel for the lifecycle library from the injected use cases and the app-wide
 * scheduler provider.
 */
package app.di.pass2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ticket.GetPassesUseCase
import app.scheduler.AppSchedulerProvider

class PassesViewModelFactory(
    private val updatePassDocumentsUseCase: PassDocumentsUpdater,
    private val getTcPassPageUseCase: TcVersionProvider,
    private val getAllPassesUseCase: GetPassesUseCase,
    private val getPpPassPageUseCase: PpVersionProvider
) : ViewModelProvider.Factory {

    /**
     * Fetched once per factory and shared by every ViewModel it creates.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for PassesViewModel or any supertype of it, such as ViewModel, passes; any
        // other class throws.
        if (!modelClass.isAssignableFrom(PassesViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        // The unchecked cast holds because T is PassesViewModel or one of its supertypes.
        return PassesViewModel(
            updatePassDocumentsUseCase = updatePassDocumentsUseCase,
            getTcPassPageUseCase = getTcPassPageUseCase,
            getPpPassPageUseCase = getPpPassPageUseCase,
            getAllPassesUseCase = getAllPassesUseCase,
            schedulerProvider = schedulerProvider
        ) as T
    }
}
