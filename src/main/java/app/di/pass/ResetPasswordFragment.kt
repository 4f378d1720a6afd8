/*
 * Shows either a reset-password or a set-password page, chosen by the PageType stored in the
 * arguments under "page type". onCreate reads that type, and onViewCreated copies it into the view
 * model, binds the view model as the layout's presenter and observes its events. A Cleared event
 * hides the keyboard, Reset pops this fragment off the back stack, and Failed routes to showError.
 * The binding is held only between onCreateView and onDestroyView.
 */
package app.di.pass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.resources.BaseFragment
import app.ui.ext.hideKeyboard
import app.ui.binding.FragmentResetPasswordBinding
import app.ui.setLoadingObserver
import app.ui.showErrorDialogResOnUiThread
import app.ui.setRetryListeners
import eu.interrail.tortevia.R
import javax.inject.Inject

class ResetPasswordFragment : BaseFragment() {
    override val screenName: String? get() = tag

    private val tag = "ResetPasswordFragment"

    /**
     * Nullable so it can be released in onDestroyView. The `!!` uses in onViewCreated rely on
     * onCreateView having set it first.
     */
    private var binding: FragmentResetPasswordBinding? = null

    @Inject
    lateinit var viewModelFactory: ResetPasswordViewModel.ViewModelFactory
    /**
     * Created lazily with the injected factory, so injection must happen before the first access
     * in onViewCreated.
     */
    private val viewModel by viewModels<ResetPasswordViewModel> { viewModelFactory }

    private lateinit var pageType: PageType

    /**
     * Each page variant carries its own title, subtitle, button and confirmation strings.
     */
    enum class PageType(
        @StringRes val titleText: Int,
        @StringRes val subtitleText: Int,
        @StringRes val buttonText: Int,
        @StringRes val confirmText: Int
    ) {
        ResetPassword(
            R.string.welcome_myaccount_signup_reset_title_text,
            R.string.welcome_myaccount_signup_reset_subtitle_text,
            R.string.welcome_myaccount_signup_reset_button_text,
            R.string.welcome_myaccount_signup_reset_confirmation_subtitle_text
        ),
        SetPassword(
            R.string.welcome_myaccount_signup_setpassword_title_text,
            R.string.welcome_myaccount_signup_setpassword_subtitle_text,
            R.string.welcome_myaccount_signup_setpassword_button_text,
            R.string.welcome_myaccount_signup_setpassword_confirmation_subtitle_text
        )
    }

    companion object {
        /**
         * Stores the enum as a Serializable under "page type", the same key onCreate reads back.
         */
        fun newInstance(
            pageType: PageType,
        ): ResetPasswordFragment =
            ResetPasswordFragment().apply {
                arguments = bundleOf(
                    "page type" to pageType
                )
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no arguments or no "page type" entry, and
        // fails here when requireArguments or the non-null cast is applied.
        pageType = requireArguments().getSerializable("page type") as PageType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Copied on every view creation, so a recreated view model still receives the page type.
        viewModel.pageType = pageType
        binding!!.setPresenter(viewModel)
        viewModel.events.observeWithAction(viewLifecycleOwner) {
            when (it) {
                ResetPasswordViewModel.ResetPasswordEvent.Cleared -> view.hideKeyboard()
                ResetPasswordViewModel.ResetPasswordEvent.Reset -> finishHost()
                is ResetPasswordViewModel.ResetPasswordEvent.Failed -> showError(it.error)
            }
        }
        // Ties the shared loading indicator to the view model's isLoading state.
        setLoadingObserver(viewModel.viewState.isLoading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun finishHost() {
        // Leaves the screen by popping the back stack rather than finishing the activity.
        parentFragmentManager.popBackStack()
    }

    fun showError(error: ResetPasswordUseCase.ResetPasswordError) {
        // An InvalidModelError carries the model that failed, so retry resubmits that same model.
        // Every other error shows the generic technical error dialog.
        when (error) {
            is ResetPasswordUseCase.ResetPasswordError.InvalidModelError ->
                setRetryListeners({ viewModel.doResetPassword(error.resetPasswordModel) })
            else -> showErrorDialogResOnUiThread(descriptionRes = R.string.general_dialog_error_description_technical)
        }
    }
}
