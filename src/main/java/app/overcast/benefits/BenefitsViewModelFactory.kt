/*
 * Builds BenefitsViewModel instances for a ViewModelProvider, passing in the three injected
 * dependencies and the shared AppSchedulerProvider instance.
 */
package app.overcast.benefits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.remote.BenefitsRepository
import app.data.remote.DelegatingFavoriteRepository
import app.scheduler.AppSchedulerProvider
import app.ui2.ProviderPreferences

class BenefitsViewModelFactory(
    overcastBenefitRepository: BenefitsRepository,
    passManager: ProviderPreferences,
    passRefRepository: DelegatingFavoriteRepository
) : ViewModelProvider.Factory {
    private val schedulerProvider: AppSchedulerProvider = AppSchedulerProvider.getInstance()
    private val benefitRepository: BenefitsRepository = overcastBenefitRepository
    private val passManager: ProviderPreferences = passManager
    private val passRefRepository: DelegatingFavoriteRepository = passRefRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A class that BenefitsViewModel cannot be assigned to, such as an unrelated ViewModel
        // subclass, fails with IllegalArgumentException.
        require(modelClass.isAssignableFrom(BenefitsViewModel::class.java)) { "Unknown ViewModel class" }
        val block: BenefitsViewModel = BenefitsViewModel(
            schedulerProvider = schedulerProvider,
            passManager = passManager,
            benefitRepository = benefitRepository,
            passRefRepository = passRefRepository)
        // The require above means T is BenefitsViewModel or one of its supertypes, so this cast
        // holds.
        return block as T
    }
}
