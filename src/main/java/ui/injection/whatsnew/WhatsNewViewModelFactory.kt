/*
 * Builds WhatsNewViewModel with its network helper and release notes repository when the view
 * model provider asks for it, and rejects any other class.
 */
package ui.injection.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.network.graphql.NetworkUtils
import app.data.remote.AwsStringRepository

/**
 * This class is used to selectively provide object for use in whatsNew module
 */
class WhatsNewViewModelFactory @Inject constructor(
    private val networkUtils: NetworkUtils,
    private val releaseNotesRepository: AwsStringRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for WhatsNewViewModel and its supertypes, so ViewModel::class.java passes, while
        // any other ViewModel subclass throws.
        if (!modelClass.isAssignableFrom(WhatsNewViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST")
        return WhatsNewViewModel(networkUtils, releaseNotesRepository) as T
    }
}
