/*
 * Collects the text of a contact-us question and optional images, and shares that data with the
 * activity-scoped ContactUsViewModel. Typing, picked images and submit clicks are forwarded to the
 * view model, and its LiveData drives the toolbar title, the character counter, the submit button
 * state, the image list and the image hint. The view model's state stream is used to move on to
 * the info fragment or to open the image picker. The binding must be inflated before any view
 * setup or observer registration.
 */
package app.di.injector

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.resources.ToolbarActivity
import app.ui.addFragmentToParent
import app.contactus.ContactUsViewModel
import app.di.providers.ContactUsFormInfoFragment
import app.ui.binding.ContactUsEnterQuestionBinding
import eu.interrail.tortevia.R
import app.ui.ext.addTextChangedCallback
import app.ui.ext.setDefaultDisabledButtonStyle as disableButton
import app.ui.ext.setDefaultEnabledButtonStyle as enableButton
import ui.itemlist.AdapterItem
import ui.itemlist.ItemAdapter
import javax.inject.Inject

class ContactUsFormEnterQuestionFragment : BaseFragment() {

    /**
     * Returns a new fragment with no arguments.
     */
    companion object Factory {
        fun create(): ContactUsFormEnterQuestionFragment = ContactUsFormEnterQuestionFragment()
    }

    private val fragmentTag = "ContactUsFormEnterQuestionFragment"
    private val adapter = ItemAdapter<AdapterItem>()
    private val viewModelDelegate: ContactUsViewModel by activityViewModels()
    /**
     * Lazy, so the info fragment is only built when ClearedState first asks for it; this field
     * must be injected before then or access throws.
     */
    @Inject
    lateinit var contactUsFormInfoFragmentProvider: dagger.Lazy<ContactUsFormInfoFragment>
    /**
     * Registered when the fragment is constructed, because AndroidX requires result launchers to
     * be registered before the fragment is created.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { selectedUris ->
        onImagesSelected(selectedUris)
    }
    lateinit var binding: ContactUsEnterQuestionBinding

    override val screenName: String get() = fragmentTag


    private fun setupViews() {
        binding.formInput.addTextChangedCallback {
            viewModelDelegate.setInputFormText(it.toString())
        }
        binding.formInput.setOnFocusChangeListener { view, hasFocus ->
            onFormFocusChanged(view, hasFocus)
        }
        binding.enterFormButton.setOnClickListener { this.onSubmitClicked(it) }
        binding.imagesRecyclerView.adapter = adapter
        // Starts disabled until inputTextValidity reports true.
        binding.enterFormButton.disableButton()
    }

    private fun observeViewModel() = with(viewModelDelegate) {
        uiModel.titleRes.observe(viewLifecycleOwner) {
            setToolbarTitle(it)
        }
        uiModel.characterCountText.observe(viewLifecycleOwner) {
            setStatusText(it)
        }
        // The filter reports whether the state was handled here
        state.observeWithFilter(viewLifecycleOwner) {
            when(it) {
                ContactUsViewModel.ContactUsState.ClearedState -> {
                    // The Lazy returns the same instance on repeated get() calls.
                    addFragmentToParent(this@ContactUsFormEnterQuestionFragment, contactUsFormInfoFragmentProvider.get())
                    true
                }
                ContactUsViewModel.ContactUsState.LoadingState -> {
                    // A LoadingState emission is what opens the picker here, not a button on this
                    // screen.
                    openImagePickerFrom()
                    true
                }
                else -> false
            }
        }

        uiModel.inputTextValidity.observe(viewLifecycleOwner) {
            updateSubmitButton(it)
        }

        uiModel.imagePreviews.observe(viewLifecycleOwner) {
            updateImageList(it)
        }

        uiModel.imageCounter.observe(viewLifecycleOwner) {
            showImageFormatHint(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binding is lateinit, so it must be assigned before setupViews and observeViewModel touch
        // it.
        binding = ContactUsEnterQuestionBinding.inflate(inflater, container, false)

        setupViews()
        observeViewModel()
        return binding.root
    }

    private fun openImagePickerFrom() = imagePickerLauncher.launch("image/*")

    private fun scrollToLastImage() {
        // With an empty adapter there is nothing to scroll to.
        if (adapter.itemCount == 0) return
        // Targets the last index, e.g. 5 items scroll to position 4.
        binding.imagesRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    private fun onImagesSelected(selectedUris: List<Uri>) {
        viewModelDelegate.addImages(imagePathList = selectedUris)

        // Posting defers the scroll to a later main-thread turn, so it can see items the view
        // model publishes after addImages.
        binding.imagesRecyclerView.post {
            scrollToLastImage()
        }

    }

    private fun onFormFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            hideKeyboardFrom(view)
        }
    }

    private fun onSubmitClicked(view: View) {
        viewModelDelegate.clearExtraInfo()
    }

    private fun setToolbarTitle(titleRes: Int) {
        (activity as? ToolbarActivity)?.supportActionBar?.title =
            getString(titleRes)
    }


    private fun setStatusText(text: String?) {
        binding.charactersCounter.text = text
    }


    private fun updateSubmitButton(enabled: Boolean) {
        val button = binding.enterFormButton
        if (enabled) {
            button.enableButton()
        } else {
            button.disableButton()
        }
    }

    private fun updateImageList(list: List<AdapterItem>) {
        adapter.setItems(list)
    }

    private fun showImageFormatHint(
        counter: ContactUsViewModel.ImageCounter
    ) {
        // Fills the format string with the image count, the resolved label and the maximum, e.g.
        // 2, label, 5.
        binding.imagesCounter.text = getString(
            R.string.zendesk_messageform_image_format_android,
            counter.numberOfImages,
            getString(counter.labelRes),
            counter.maxImages
        )
    }

    /**
     * Does nothing if the fragment has no context; flag 0 hides with no extra conditions.
     */
    fun hideKeyboardFrom(view: View) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
