/*
 * Shows one step of the contact-us form, where a form view model owned by this fragment drives the
 * item list and the submit button, and an activity-scoped main contact-us view model decides when
 * to move on. onCreateView inflates the binding and builds the form view model through the
 * injected factory creator, which needs the main view model. It then wires the views and the
 * observers, in that order. The list follows the form state's combined items, the button style
 * follows buttonEnabled, and a click calls submitForm. When the main state reaches
 * ExtraInfoUpdatedState, this fragment is replaced by the email step.
 */
package app.di.providers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseFragment
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import app.ui.binding.FragmentContactusInfoBinding
import app.ui.replaceFragmentInParent
import app.contactus.ContactUsViewModel as MainContactUsViewModel
import ui.itemlist.AdapterItem
import ui.itemlist.ItemAdapter
import app.di.injector.ContactUsFormYourEmailFragment

class ContactUsFormInfoFragment: BaseFragment() {

  override val screenName = "ContactUsFormInfoFragment"
    /**
     * Uses the activity's view model store, so every fragment of the same activity shares one main
     * view model instance.
     */
    private val viewModelDelegate = createViewModelLazy(
        MainContactUsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private val mainViewModel
        get() = viewModelDelegate.value
  /**
   * Must be assigned before onCreateView runs; reading it there while unset throws.
   */
  lateinit var factoryCreator: ContactUsViewModel.ViewModelFactoryCreator
  lateinit var binding :FragmentContactusInfoBinding
  private lateinit var viewModel: ContactUsViewModel

  private val adapter : ItemAdapter<AdapterItem> = ItemAdapter()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FragmentContactusInfoBinding.inflate(inflater,container,false)
    // Owned by this fragment, so the factory runs only when no view model is stored yet; later
    // calls return the stored one.
    viewModel = ViewModelProvider(
      this, factoryCreator.createFactory(mainViewModel)).get(ContactUsViewModel::class.java
    )

  // Both steps read binding and viewModel, so they must run after the two are assigned above.
  setupViews()
    observeViewModel()



    return binding.root
  }


  private fun setupViews(){

    binding.recyclerView.adapter = adapter
    binding.contactUsInfoFormBtn.setOnClickListener(::onSubmitClicked)
  }

  private fun onSubmitClicked(v:View){
    viewModel.submitForm()
  }

  private fun observeViewModel() {

      val formState = viewModel.getFormState()
      formState.getItems().observe(viewLifecycleOwner,::submitItems)
      formState.buttonEnabled.observe(viewLifecycleOwner, ::updateButtonState)
      // The lambda returns true only for the state it acts on, and false for every other state.
      mainViewModel.state.observeWithFilter(viewLifecycleOwner) {
          when (it) {
              is MainContactUsViewModel.ContactUsState.ExtraInfoUpdatedState -> {
                  // Moves on to the email step once the main view model reports that the extra
                  // info was updated.
                  replaceFragmentInParent(ContactUsFormYourEmailFragment.create())
                  true
              }

              else -> {
                  false
              }
          }
      }

   }

  private fun submitItems( data :List<AdapterItem>){
   adapter.setItems(data)
  }

  /**
   * Only the style changes here; the click listener stays attached, so clicks still reach
   * submitForm.
   */
  private fun updateButtonState(isEnabled : Boolean) = binding.contactUsInfoFormBtn.run {
    if  (isEnabled)  setEnabledButtonStyle() else setDisabledButtonStyle()
  }



}
