/*
 * Shows the account-deletion screen and turns the view model's one-shot events into UI actions. A
 * no-network event wires a retry to onDeleteClick. Either active-pass event opens a two-choice
 * dialog whose first button launches contact-us. A close event starts onboarding fresh and
 * finishes the host activity, and an error event is logged and shown in a default dialog. The
 * binding exists only between onCreateView and onDestroyView, and the factory must be injected
 * before the view model is first read.
 */
package delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.resources.BaseActivity
import app.resources.BaseFragment
import login.config.AppConfig
import app.contactus.ContactUsLauncher
import app.ui.binding.DeleteAccountBinding
import delete.DeleteAccountViewModel.DeleteAccountEvent
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import app.ui2.Logger
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity
import app.ui.setLoadingObserver
import app.ui.setRetryListeners
import app.ui.showDefaultErrorDialogOnUiThread

class DeleteAccountFragment : BaseFragment() {

    private var _binding: DeleteAccountBinding? = null
    /**
     * The non-null accessor throws if read before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding: DeleteAccountBinding get() = _binding!!

    override val screenName: String? = "DeleteAccountFragment"

    /**
     * Must be assigned before openUrl runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var variantConfigs: AppConfig

    lateinit var factory: DeleteAccountViewModel.DeleteAccountViewModelFactory

    /**
     * The lazy delegate calls the factory on first access in onViewCreated, so factory must
     * already be set by then; the instance is scoped to this fragment and survives configuration
     * changes.
     */
    private val viewModel: DeleteAccountViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout calls into the view model directly, for example onDeleteClick, so the
        // fragment holds no click handlers of its own.
        binding.setDeleteAccountListener(viewModel)
        // Lets LiveData-bound views in the layout update only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        observeViewModel()
    }

    /**
     * Observing events and changes.
     */
    private fun observeViewModel() {
        setLoadingObserver(viewModel.state.loadingState, true)

        viewModel.events.observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                // The retry runs onDeleteClick again, which rechecks connectivity before launching
                // anything.
                DeleteAccountEvent.NoNetworkEvent -> setRetryListeners({ viewModel.onDeleteClick() })
                // Both active-pass variants lead to the same dialog.
                DeleteAccountEvent.ActivePassEvent,
                DeleteAccountEvent.ActivePassContactEvent -> showDeleteConfirmationDialog()
                DeleteAccountEvent.CloseEvent -> {
                    logoutAndRestart()
                }
                is DeleteAccountEvent.ErrorEvent -> {
                    // The throwable is logged before the user sees the generic dialog, so the
                    // cause is kept.
                    Logger.errorWithThrowable("Delete account error", event.exception)
                    showDefaultErrorDialogOnUiThread()
                }
                DeleteAccountEvent.DeleteSuccessEvent -> setRetryListeners({ viewModel.onDeleteClick() })
            }
        }

        viewModel.state.showSuccessScreen.observe(viewLifecycleOwner) {
            // Only true hides the action bar and false leaves it as it is; the cast requires the
            // host activity to be a BaseActivity.
            if (it) (activity as BaseActivity).supportActionBar?.hide()
        }

    }

    private fun openUrl() {
        // The account-enabled flag from the injected config decides how contact-us is launched.
        ContactUsLauncher.launch(requireContext(), variantConfigs.isAccountEnabled)
    }

    private fun showDeleteConfirmationDialog() {
        // Title, text, contact label and confirm label come from resources; only onFirstClick is
        // overridden, so the first choice opens contact-us.
        TwoChoicesDialog2
           .newInstanceFromResources(
                requireContext(),
                R.string.moremenu_myaccount_details_deleteaccount_activepass_title,
                R.string.moremenu_myaccount_details_deleteaccount_activepass_text,
                R.string.moremenu_myaccount_details_deleteaccount_activepass_contact,
                R.string.moremenu_myaccount_details_deleteaccount_activepass_confirm,
                true,
                true,
                listener = object : TwoChoicesDialog2.TwoChoicesListener {
                    override fun onFirstClick() {
                        openUrl()
                    }
                }
            )
            .show(parentFragmentManager, null)
    }

    private fun logoutAndRestart() {
        // Onboarding is started before this activity finishes, and the safe call skips the finish
        // if the fragment is already detached.
        OnboardingActivity.startFresh(requireContext())
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = DeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views after its view is destroyed.
        _binding = null
    }

    companion object {
        /**
         * @return a new instance of DeleteAccountFragment
         */
        fun newInstance(): DeleteAccountFragment = DeleteAccountFragment()
    }
}
