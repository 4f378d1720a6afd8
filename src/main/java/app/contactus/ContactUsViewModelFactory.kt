/*
 * Builds ContactUsViewModel for a lifecycle ViewModelProvider. It passes along the injected
 * network utilities, preferences and submit use case, and supplies a fresh ContactUsSectionFactory
 * as the section source. Any other requested class is rejected with IllegalArgumentException.
 */
package app.contactus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.graphql.NetworkUtils
import app.ui2.ProviderPreferences
import ui.contactus.ContactUsSectionFactory

class ContactUsViewModelFactory(
    private val networkUtils: NetworkUtils,
    private val passManager: ProviderPreferences,
    private val contactUsSubmitUsecase: ContactUsSubmitFormUsecase
) :
    ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T holds because T must be a supertype of ContactUsViewModel for this check
        // to pass.
        if (modelClass.isAssignableFrom(ContactUsViewModel::class.java))
            return ContactUsViewModel(
                ContactUsSectionFactory(),
                networkUtils,
                passManager,
                contactUsSubmitUsecase
            ) as T

        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }

}
