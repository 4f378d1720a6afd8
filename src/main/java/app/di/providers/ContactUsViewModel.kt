/*
 * Base class for the contact-us form step view models. Each subclass supplies submitForm and a
 * form state, which is built on the first getFormState call and reused after that. The form state
 * exposes two item lists and a button-enabled flag, and getItems merges the lists under a large
 * header. ViewModelFactoryCreator builds a factory that makes TravelInfoSection when the main view
 * model reports the email option as selected, and PassInfoSection otherwise.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nav.NavHeaderConfig
import nav.NavHeaderExtendedItem
import eu.interrail.tortevia.R
import app.ui.ext.zipLiveData
import app.contactus.ContactUsViewModel as MainContactUsViewModel
import ui.itemlist.AdapterItem
import app.ui2.ProviderPreferences

abstract class ContactUsViewModel : ViewModel() {

  /**
   * Deferred to the first getFormState call, so createFormState never runs from the base
   * constructor, before subclass fields are set.
   */
  private val viewModelLazy : Lazy<ContactUsFormState> = lazy { createFormState() }


  fun getFormState() :ContactUsFormState{
    return viewModelLazy.value
  }

  abstract fun submitForm()

  abstract fun createFormState() : ContactUsFormState

  abstract class ContactUsFormState(protected val viewModel: ContactUsViewModel){

    abstract val formItems: LiveData<List<AdapterItem>>
    abstract val optionalItems : LiveData<List<AdapterItem>>
    abstract val buttonEnabled : LiveData<Boolean>

    fun getItems() : LiveData<List<AdapterItem>>{

      // Every call builds a new mapped LiveData, so each observer gets its own one.
      return Transformations.map(zipLiveData(formItems, optionalItems)) { combineFormLists(it) }
    }

    companion object {
      /**
       * A null side counts as empty; for example, form items [a, b] with optional null give
       * [header, a, b].
       */
      private fun combineFormLists (p: Pair<List<AdapterItem>?, List<AdapterItem>?> ) : List<AdapterItem>{
        val support = listOf(
          NavHeaderExtendedItem(R.string.zendesk_moreinformation, config = NavHeaderConfig(style = NavHeaderConfig.HeaderTextStyle.LARGE))
        ) + (p.first ?: emptyList()) + (p.second ?: emptyList())

        return support
      }

    }

  }

  class ViewModelFactoryCreator(private val passManager: ProviderPreferences) {
    fun createFactory(mainViewModel: MainContactUsViewModel): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
          override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The choice follows the main view model's selection at the moment the factory runs.
            val instance  = if(mainViewModel.isEmailOptionSelected()){
                TravelInfoSection(mainViewModel)
              }else{
                PassInfoSection(passManager, mainViewModel)
              }
            // If the requested class is not one that the built instance can be assigned to, the
            // factory throws instead of returning it.
            if(modelClass.isAssignableFrom(instance.javaClass)){
              return instance as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
          }
        }
    }


  }


}
