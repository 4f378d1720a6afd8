/*
 * Creates RedeemPassViewModel for a ViewModelProvider. It passes through the collaborators given
 * to the factory plus a scheduler provider taken from AppSchedulerProvider when the factory is
 * built.
 */
package app.norralio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.home.MagicLinkItemsBuilder
import app.home.PassDeepLinkParser
import app.preferences.GeneralPreferences
import app.scheduler.AppSchedulerProvider
import app.ticket.PassDeleter

class RedeemPassViewModelFactory(
    private val getMagicLinkPassesUseCase: MagicLinkItemsBuilder,
    private val parseMagicLink: PassDeepLinkParser,
    private val generalPreferencesManager: GeneralPreferences,
    private val removePassUseCase: PassDeleter,
    private val analyticsService: AnalyticsTracker
) : ViewModelProvider.Factory {

    /**
     * Fetched once per factory and handed to every ViewModel this factory creates.
     */
    private val schedulerProvider = AppSchedulerProvider.getInstance()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts RedeemPassViewModel or any supertype such as ViewModel, which
        // is what lets the unchecked cast to T succeed; any other class throws.
        if (!modelClass.isAssignableFrom(RedeemPassViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // Named arguments keep the mapping right, since this factory's parameter order differs
        // from the constructor's.
        return RedeemPassViewModel(
            getMagicLinkPassesUseCase = getMagicLinkPassesUseCase,
            parseMagicLink = parseMagicLink,
            removePassUseCase = removePassUseCase,
            generalPreferencesManager = generalPreferencesManager,
            analyticsService = analyticsService,
            schedulerProvider = schedulerProvider
        ) as T
    }
}
