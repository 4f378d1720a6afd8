package app.allelor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.account.MyAccountUserUseCase
import app.analytics.AnalyticsTracker
import app.ixdator.storage.PassDataSource
import app.network.graphql.NetworkUtils
import app.ticket.GetPassesUseCase

class EycaViewModelFactory(
    private val networkUtils: NetworkUtils,
    private val eycaDataSource: PassDataSource,
    private val myAccountUserUseCase: MyAccountUserUseCase,
    private val getPassesUseCase: GetPassesUseCase,
    private val analyticsService: AnalyticsTracker
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is EycaViewModel or one of its supertypes, so the unchecked
        // cast below holds.
        val isAssignable = modelClass.isAssignableFrom(EycaViewModel::class.java)
        if (isAssignable) {
            val viewModel = EycaViewModel(
                networkUtils = networkUtils,
                eycaDataSource = eycaDataSource,
                myAccountUserUseCase = myAccountUserUseCase,
                getPassesUseCase = getPassesUseCase,
                analyticsService = analyticsService
            )
            return viewModel as T
        } else {
            // Any other requested class ends here, because this factory builds only
            // EycaViewModel.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
