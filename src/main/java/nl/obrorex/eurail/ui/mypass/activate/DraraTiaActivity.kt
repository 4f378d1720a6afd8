/*
 * Runs the activation flow for one pass. On creation it reads the pass id and an optional
 * magic-link URI from the launching intent and passes them to ActivatePassViewModel. On a fresh
 * start it shows StartActivationFragment. After that it acts on each event the view model emits:
 * it swaps fragments, shows dialogs or navigates away. The view model's `source` decides where the
 * user goes when the flow ends. A device-credential result feeds back into the view model through
 * `keyGuardLauncher`, and every error path sends a local pass-state broadcast.
 */
package nl.obrorex.eurail.ui.mypass.activate

import draratia.ActivatePassViewModel
import draratia.ActivatePassViewModel.ActivatePassState
import draratia.ActivationViewModelFactory
import draratia.ListFragment
import draratia.PassFragment
import draratia.StartActivationFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.binding.ActivityPassActivateBinding
import travel.calendar.CalendarPass
import travel.calendar.SinglePassCalendarState
import app.calendar2.CustomCalendarFragment
import login.config.AppConfig
import ui.dialogs.TwoChoicesDialog2
import eu.interrail.tortevia.R
import app.ui.ext.launchDeviceCredentials
import app.ui.ext.showDeviceSecurityWarning
import app.ui.ext.showErrorDialog
import app.ui.ext.showErrorDialogWithResources
import ui.faq.FaqDialog
import app.faq2.FaqItem
import nl.obrorex.eurail.data.source.models.TravellerCategory
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.mypass.redeem.magiclink.RedeemPassMagicLinkActivity
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity
import org.threeten.bp.LocalDate
import app.pass.remote.PassRepository.ActivateNotPossibleException
import app.pass.remote.PassRepository.DeviceBindException
import app.pass.remote.PassRepository.InvalidTravellerCategoryException
import app.pass.remote.PassRepository.PassStartDateInPastException
import app.pass.remote.PassRepository.TravellerPatchNotAllowedException
import app.pass.remote.PassRepository.ValidationException
import app.resources.BaseActivity
import app.resources.NavigationListener
import app.rennovan.TicketImageScheduler
import app.ui.addFragmentToActivityFull
import app.ui.replaceFragmentInActivity
import app.ui.showDialogFragment
import app.ui2.Logger
import app.ui2.SessionManager

/**
 * Activity that hosts the activation flow of a pass. The flow starts with a StartActivationFragment.
 */
class DraraTiaActivity : BaseActivity() {

    /**
     * Intent extra keys shared by `start` and `readIntentExtras`.
     */
    companion object {
        private const val EXTRA_PASS_ID = "EXTRA_PASS_ID"
        private const val EXTRA_MAGIC_LINK_URI = "EXTRA_MAGIC_LINK_URI"

        /**
         * The pass id is always put in the intent. The magic-link extra is added only when
         * non-null, so `readIntentExtras` reads null when it is absent.
         */
        fun start(activity: Activity, passId: String, magicLinkUri: String? = null) {
            Intent(activity, DraraTiaActivity::class.java).apply {
                putExtra(EXTRA_PASS_ID, passId)
                magicLinkUri?.let { putExtra(EXTRA_MAGIC_LINK_URI, it) }
            }.also {
                activity.startActivity(it)
            }
        }
    }

    /**
     * Must be assigned before `viewModel` is first read in onCreate. The `viewModels` delegate
     * reads the factory on first access, and an unset lateinit throws at that point.
     */
    lateinit var viewModelFactory: ActivationViewModelFactory

    /**
     * Read only in `openMagicLinkOrRedeem` to choose the redeem screen, so it must be set before
     * an ActivationCompleteState event arrives.
     */
    lateinit var variantConfigs: AppConfig

    /**
     * Created lazily on first access and kept in the activity's ViewModelStore across
     * configuration changes, so state survives rotation.
     */
    private val viewModel: ActivatePassViewModel by viewModels { viewModelFactory }

    override val isLoadingAllowed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPassActivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        readIntentExtras()
        observeViewModel()
        // After recreation the fragment manager restores the existing fragment, and adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addFragmentToActivityFull(StartActivationFragment())
        }
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        // If extras are null or lack the pass id, onCreate throws and the activity crashes. This
        // makes `start` the only supported entry point.
        val passId = extras?.getString(EXTRA_PASS_ID) ?: throw IllegalStateException(
            "Invalid instance of ${DraraTiaActivity::class.java.name} started."
        )
        val magicLinkUri = extras.getString(EXTRA_MAGIC_LINK_URI)
        // Runs on every onCreate, including after recreation.
        viewModel.initWithPass(passId, magicLinkUri)
    }

    private fun observeViewModel() {
        // Binds the shared loading indicator to the view model's loading state.
        setLoadingObserver(viewModel.uiState.loadingState, true)

        // Each branch maps one event to a navigation, fragment or dialog action. The lambda's last
        // expression is the Boolean passed back to observeWithFilter.
        viewModel.events.observeWithFilter(this) { state ->
            when (state) {
                // Closes the activity instead of moving to another screen.
                ActivatePassState.DatePickerShownState -> finish()
                ActivatePassState.ActivationStartedState -> {
                    replaceFragmentInActivity(PassFragment())
                }
                ActivatePassState.GoToPassState -> openHomeOrFinish()
                ActivatePassState.ActivationCompleteState -> openMagicLinkOrRedeem()
                ActivatePassState.PassNotFoundState -> showErrorDialog()
                ActivatePassState.OfflineState -> showInfoDialog()
                ActivatePassState.InvalidDateState -> showStartDateAfterExpiryError()
                ActivatePassState.PastDateState -> showValidityChangeWarning()
                ActivatePassState.PassDetailsState -> onActivationSuccess()
                is ActivatePassState.ErrorState -> handleError(state.error)
                is ActivatePassState.CalendarPassState -> {
                    showCalendar(state.calendarPass, state.travelDate)
                }
                is ActivatePassState.DateSelectedState -> {}
                is ActivatePassState.FaqErrorState -> showErrorDialog()
                is ActivatePassState.FaqLoadedState -> showFaq(state.faq)
                is ActivatePassState.KeyGuardState -> handleKeyGuard(state.isEnabled)
            }
            // This is false only for DateSelectedState, which triggers no action above, and true
            // for every other event.
            state !is ActivatePassState.DateSelectedState
        }
    }

    /**
     * Seeds a single-pass calendar selection with the pass and the current travel date. The start
     * date the user picks goes back to the view model.
     */
    fun showCalendar(pass: CalendarPass, travelDate: LocalDate?) {
        val selectionState = SinglePassCalendarState(pass, travelDate)
        CustomCalendarFragment.showFromActivity(this, selectionState) { state ->
            viewModel.onTravelDateSelected(state.startDate)
        }
    }

    private fun showFaq(faq: FaqItem) {
        FaqDialog.newInstanceFromFaq(faq).show(supportFragmentManager, /* tag */null)
    }

    /**
     * When true, the system credential prompt opens through `keyGuardLauncher`, whose OK result
     * resumes activation. When false, only a warning is shown and nothing here resumes the flow.
     */
    private fun handleKeyGuard(isSecure: Boolean) {
        if (isSecure) launchDeviceCredentials(keyGuardLauncher)
        else showDeviceSecurityWarning()
    }

    /**
     * With a non-null `source` it opens Home on the MY_PASS destination without finishing this
     * activity. Otherwise it simply finishes.
     */
    private fun openHomeOrFinish() {
        if (viewModel.source != null) HomeActivity.start(this, NavigationListener.Destination.MY_PASS)
        else finish()
    }

    /**
     * A magic-link redeem screen opens only when `source` is non-null and accounts are disabled;
     * the stored string is parsed into the Uri it needs. All other cases open RedeemPassActivity,
     * and this activity finishes in every case.
     */
    private fun openMagicLinkOrRedeem() {
        viewModel.source?.let { magicLinkUri ->
            if (!variantConfigs.isAccountEnabled) {
                RedeemPassMagicLinkActivity.start(this, Uri.parse(magicLinkUri))
            } else {
                RedeemPassActivity.start(this)
            }
        } ?: RedeemPassActivity.start(this)
        finish()
    }

    /**
     * Sends an app-local broadcast to in-process receivers. The returned flag (true if any
     * receiver matched) is ignored by both callers.
     */
    private fun broadcastPassStateUpdated(): Boolean {
        val intent = Intent("ACTION_PASS_STATE_UPDATED")
        return LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * For InvalidTravellerCategoryException the message depends on the selected pass's traveller
     * category. A null pass, traveller or category falls through to the generic dialog. The
     * broadcast afterwards is sent for every error type.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is DeviceBindException -> showAlreadyActivatedError()
            is PassStartDateInPastException -> showDateInPastError()
            is ActivateNotPossibleException -> showStartDateAfterExpiryError()
            is TravellerPatchNotAllowedException -> showErrorDialog()
            is ValidationException -> showEditError()
            is InvalidTravellerCategoryException -> when (viewModel.selectedPass.value?.traveller?.category) {
                TravellerCategory.CHILD -> showInvalidChildError()
                TravellerCategory.SENIOR -> showInvalidSeniorError()
                TravellerCategory.YOUTH -> showInvalidYouthError()
                else -> showErrorDialog()
            }
            else -> showErrorDialog()
        }
        broadcastPassStateUpdated()
    }

    /**
     * Notifies listeners first and queues the ticket-image download. It then hides the
     * confirmation and replaces the current fragment with the list screen.
     */
    private fun onActivationSuccess() {
        broadcastPassStateUpdated()
        startTicketImageDownload()
        viewModel.hideConfirmation()
        val frag = ListFragment.create()
        replaceFragmentInActivity(frag)
    }

    private fun showAlreadyActivatedError() = showErrorDialogWithResources(
        titleResId = R.string.general_error_activation_alreadyactivated_title,
        messageResId = R.string.general_error_activation_alreadyactivated_text,
        buttonResId = R.string.general_error_activation_gotit)

    /**
     * Shown when the chosen date is in the past. Only the first (apply) choice is handled: it
     * retries activation with `allowPast = true`. Cancel does nothing from here.
     */
    private fun showValidityChangeWarning() {
        val dialog = TwoChoicesDialog2.newInstanceFromResources(
            this,
            R.string.general_dialog_activateday_validitychange_today_warning_title,
            R.string.general_dialog_activateday_validitychange_today_warning_message,
            R.string.general_dialog_activateday_validitychange_today_warning_apply,
            R.string.general_dialog_activateday_validitychange_today_warning_cancel,
            icon = R.drawable.ic_warning
        ).apply {
            setListener(object : TwoChoicesDialog2.TwoChoicesListener {
                override fun onFirstClick() {
                    viewModel.activatePass(allowPast = true)
                }
            })
        }
        dialog.showDialogFragment(supportFragmentManager)
    }

    /**
     * The positional arguments follow the same title, message, button order as the named calls.
     */
    private fun showDateInPastError() = showErrorDialogWithResources(
        R.string.general_error_activation_dateinthepast_title,
        R.string.general_error_activation_dateinthepast_text,
        R.string.general_error_activation_gotit)

    /**
     * Reached from both InvalidDateState and ActivateNotPossibleException.
     */
    private fun showStartDateAfterExpiryError() = showErrorDialogWithResources(
        titleResId =
        R.string.general_error_activation_startdateafterexpirydate_title,
        messageResId =
        R.string.general_error_activation_startdateafterexpirydate_text,
        buttonResId = R.string.general_error_activation_gotit
    )

    private fun showInvalidYouthError() = showErrorDialogWithResources(
        titleResId = R.string.general_error_activation_invalidtravelleryouth_title,
        messageResId = R.string.general_error_activation_invalidtravelleryouth_text,
        buttonResId = R.string.general_error_activation_gotit
    )

    private fun showInvalidSeniorError() = showErrorDialogWithResources(
        titleResId = R.string.general_error_activation_invalidtravellersenior_title,
        messageResId = R.string.general_error_activation_invalidtravellersenior_text,
        buttonResId = R.string.general_error_activation_gotit
    )

    private fun showEditError() = showErrorDialogWithResources(
        titleResId = R.string.general_error_activation_edit_title,
        messageResId = R.string.general_error_activation_edit_text,
        buttonResId = R.string.general_error_activation_gotit
    )

    private fun showInvalidChildError() = showErrorDialogWithResources(
        titleResId = R.string.general_error_activation_invalidtravellerchild_title,
        messageResId = R.string.general_error_activation_invalidtravellerchild_text,
        buttonResId = R.string.general_error_activation_gotit
    )

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * activity starts, as registerForActivityResult requires. On RESULT_OK it refreshes the
     * session and retries activation through `onActivateClicked`. Any other result is only logged.
     */
    private val keyGuardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Logger.forTag("[KeyGuard]").debug("KeyGuard success")
                SessionManager(this).refreshSession()
                viewModel.onActivateClicked()
            } else
                Logger.forTag("[KeyGuard]").debug("KeyGuard fail")
        }

    /**
     * Queues the ticket-image download as background work that does not block the activity.
     */
    private fun startTicketImageDownload() {
        TicketImageScheduler().enqueue(this)
    }
}
