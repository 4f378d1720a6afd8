/*
 * Collects the user's email address for a contact-us request and triggers the submission through
 * the shared ContactUsViewModel. Each keystroke is pushed to the view model, which decides the
 * submit button state. A local validator shows inline hints and errors. The submit result drives
 * loading state, back navigation and a success or error dialog, and confirming success finishes
 * the activity. While the view exists the window resizes for the keyboard, and onDestroyView
 * switches it back to pan mode.
 */
package app.di.injector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.InputValidation
import app.ui.hideKeyboard
import app.ui.navigateBack
import app.ui.setActivityLoading
import app.contactus.ContactUsViewModel
import app.ui.binding.ContactUsEmailBinding
import ui.dialogs.SimpleDialog
import eu.interrail.tortevia.R
import app.ui.ext.addTextChangedCallback
import app.ui.ext.setDefaultDisabledButtonStyle as disableButton
import app.ui.ext.setDefaultEnabledButtonStyle as enableButton
import app.ui.ext.CountryCodes.isValidEmail
import nl.obrorex.eurail.ui.utils.LiveErrorTextInputEditText
import app.ui2.Resource

class ContactUsFormYourEmailFragment : BaseFragment() {

    companion object Factory {
        fun create(): ContactUsFormYourEmailFragment = ContactUsFormYourEmailFragment()
    }

    private val fragmentTag = "ContactUsFormYourEmailFragment"
    private val viewModelDelegate: ContactUsViewModel by activityViewModels()
    lateinit var binding: ContactUsEmailBinding

    override val screenName: String get() = fragmentTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContactUsEmailBinding.inflate(inflater, container, false)

        // Resize keeps the field and button visible above the keyboard; this must be paired with
        // the reset in onDestroyView.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setupViews()
        observeViewModel()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sets pan back so the resize mode does not outlive this view.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private fun observeViewModel() = with(viewModelDelegate) {
        uiModel.emailValidity.observe(viewLifecycleOwner) {
            updateSubmitButton(it)
        }

        uiModel.submitResult.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun setupViews() {
        binding.contactUsEnterFormBtn.setOnClickListener(::onSubmitClicked)
        binding.editEmailaddress.addTextChangedCallback {
            viewModelDelegate.setInsertedEmailAddress(it.toString())
        }

        binding.editEmailaddress.setOnFocusChangeListener { view, hasFocus -> onEmailFocusChanged(view, hasFocus) }
        // Focuses the email field as soon as the view is built.
        binding.editEmailaddress.requestFocus()
        binding.editEmailaddress.validator = object : LiveErrorTextInputEditText.Validator {
            // Empty input counts as valid and shows the info text, and inputs under four
            // characters are never flagged. For example, "ab@" passes, and errors can only appear
            // from the fourth character onward.
            override fun validate(input: String): InputValidation {
                return if (input.isEmpty()) {
                    InputValidation(true, R.string.zendesk_email_validmail_infotext)
                } else if (input.length >= 4 && !isValidEmail(input)) {
                    InputValidation(false, R.string.textvalidation_email_invalid)
                } else InputValidation(true, R.string.zendesk_email_validmail_infotext)
            }
        }
    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            hideKeyboard()
        }
    }


    private fun onSubmitClicked(view: View) {
     viewModelDelegate.onSubmitClicked()
    }
    private fun updateSubmitButton(enabled: Boolean) {
        val button = binding.contactUsEnterFormBtn
        if (enabled) {
            button.enableButton()
        } else {
            button.disableButton()
        }
    }
    /**
     * Any result other than Loading pops this fragment before the matching dialog is added.
     * Loading only calls setActivityLoading and shows no dialog.
     */
    private fun handleResult(result: Resource<Boolean>) {
        if (result is Resource.Loading) {
            setActivityLoading(false)
        } else {
            navigateBack()
        }
        when (result) {
            is Resource.Error -> showErrorDialog()
            is Resource.Success -> showSuccessDialog()
            else -> Unit
        }
    }
    private fun showSuccessDialog() {
        val dialog = SimpleDialog.newInstanceFromResources(
            context = this.requireContext(),
            title = R.string.zendesk_email_successpopup_title,
            description = R.string.zendesk_email_successpopup_text,
            buttonText = R.string.zendesk_email_successpopup_button_text
        )
        dialog.setListener(object : SimpleDialog.SimpleDialogListener {
            // Confirming success closes the whole activity, not just this screen.
            override fun onConfirmed() {
                activity?.finish()
            }
        })
        // Added through childFragmentManager with no tag.
        childFragmentManager.beginTransaction().add(dialog, null).commit()
    }
    private fun showErrorDialog() {
        val dialog = SimpleDialog.newInstanceFromResources(
            context = this.requireContext(),
            title = R.string.general_dialog_error_title,
            description = R.string.general_dialog_error_description_technical,
            buttonText = R.string.general_dialog_error_button_dismiss
        )
        // The error dialog has no listener, so dismissing it leaves the activity open.
        childFragmentManager.beginTransaction().add(dialog, null).commit()
    }
}
