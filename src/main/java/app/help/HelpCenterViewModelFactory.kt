/*
 * Creates HelpCenterViewModel from the three dependencies held in its constructor; a request for
 * any other class throws.
 */
package app.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.menu.HelpCenterSearchUseCase
import app.network.graphql.NetworkUtils
import app.trips2.FaqRepository

class HelpCenterViewModelFactory(
    private val searchUseCase: HelpCenterSearchUseCase,
    private val faqRepository: FaqRepository,
    private val networkUtils: NetworkUtils
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of HelpCenterViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(HelpCenterViewModel::class.java)) {
            return HelpCenterViewModel(searchUseCase, faqRepository, networkUtils) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
