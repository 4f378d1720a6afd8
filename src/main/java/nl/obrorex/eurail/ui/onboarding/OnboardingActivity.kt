/*
 * Runs the onboarding and login flow in one activity whose screens are fragments picked from
 * view-model events. onCreate reads the launch reason from the "Starter_V2" extra, passes it to
 * the view model's startFlow, and then subscribes to its streams. Navigation events swap
 * fragments, step events open the home screen or return a result, checkbox pairs are written to
 * the default shared preferences, and view states show error dialogs, start social login or go
 * back. The companion object builds the launch intents, and two of them clear the existing task.
 */
package nl.obrorex.eurail.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.preference.PreferenceManager
import onboarding.activation.OnboardingPassActivationFragment
import app.onboarding.deuaddpass.AddPassFragment
import app.analytics.AnalyticsTracker
import auth.SocialProvider
import app.resources.NavigationListener.Destination
import app.resources.ToolbarActivity
import ui.dialogs.MessageDialog
import ui.dialogs.SimpleDialog
import app.login.email.EmailLoginBaseFragment
import eu.interrail.tortevia.R
import app.ui.ext.openCurrentAppStore
import app.ui.ext.openAppStoreListing
import app.ui.ext.showErrorDialogWithResources
import app.ui.replaceFragmentInActivity
import app.onboarding.fragments.BrandSelectionFragment
import app.onboarding.fragments.CountrySelectionFragment
import app.onboarding.fragments.NotificationFragment
import app.onboarding.fragments.YouAreSetFragment
import javax.inject.Inject
import app.ui.login.LoginSelectFragment
import nl.obrorex.eurail.ui.home.HomeActivity
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel.LoginSource
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel.NavigationEvent
import app.di.pass.ResetPasswordFragment
import app.checkout.RegisterUserFragment
import app.ui.social.SocialReLoginFragment

class OnboardingActivity : ToolbarActivity() {

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    @Inject
    lateinit var router: AnalyticsTracker

    /**
     * Created lazily from the injected factory, which is lateinit, so the factory must be injected
     * before the first access in onCreate.
     */
    private val viewModel: OnboardingViewModel by viewModels { viewModelFactory }

    override val isLoadingAllowed: Boolean = true

    override val layoutRes: Int = R.layout.activity_base_no_toolbar

    /**
     * Maps a step to a HomeActivity destination. LAST_OPEN_SCREEN opens nothing and instead sets
     * RESULT_OK with an empty intent for the caller.
     */
    private fun handleOnboardingAction(action: OnboardingViewModel.OnboardingStep) {
        val destination = when (action) {
            OnboardingViewModel.OnboardingStep.PLANNER -> Destination.TRAINS_TIME
            OnboardingViewModel.OnboardingStep.OPEN_MYPASS -> Destination.MY_PASS
            OnboardingViewModel.OnboardingStep.ADD_MY_PASS -> Destination.SELECTPASSORPAPERPASS
            OnboardingViewModel.OnboardingStep.LAST_OPEN_SCREEN -> {
                setResult(Activity.RESULT_OK, Intent())
                null
            }
        }
        if (destination != null) {
            HomeActivity.start(this, destination, null)
        }
        // Reached for every step, so this activity always closes, including after it has started
        // HomeActivity.
        finish()
    }

    /**
     * True shows the loading indicator and false hides it. openScreen always passes false, so
     * opening any screen hides loading.
     */
    private fun handleBackStack(clearStack: Boolean) {
        if (clearStack) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Stores both flags under keys read from string resources. apply() writes to disk
     * asynchronously.
     */
    private fun saveNotificationSettings(
        enableServiceNotifications: Boolean,
        enableAdditionalNotifications: Boolean,
    ) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            putBoolean(
                getString(R.string.preference_service_notification_key),
                enableServiceNotifications
            )
            putBoolean(
                getString(R.string.preference_additional_notification_key),
                enableAdditionalNotifications
            )
            apply()
        }
    }

    /**
     * Each error type opens its own dialog. TECHNICAL uses the shared error dialog with a
     * technical description resource.
     */
    private fun handleErrorState(error: OnboardingViewModel.ErrorType) {
        when (error) {
            OnboardingViewModel.ErrorType.GENERAL -> showErrorDialog()
            OnboardingViewModel.ErrorType.OFFLINE -> showInfoDialog()
            OnboardingViewModel.ErrorType.INVALID_SCHEMA -> showUpdateRequiredDialog()
            OnboardingViewModel.ErrorType.TECHNICAL -> showErrorDialogWithResources(messageResId = R.string.general_dialog_error_description_technical)
            OnboardingViewModel.ErrorType.NOT_DEU_USER -> showWrongAppDialog()
        }
    }

    /**
     * Picks the fragment for the event and decides whether it starts a new stage. For
     * NotificationOnboarding and EmailLogin that choice comes from the event's clearBackstack. For
     * example, Completed sets shouldClear, so the stack is emptied and AddPassFragment is placed
     * without a back-stack entry. ChooseResidenceArea with the default addToBackStack is pushed
     * and can be left with Back.
     */
    private fun openScreen(event: NavigationEvent, addToBackStack: Boolean = true) {
        var shouldClear = false
        val fragment = when (event) {
            NavigationEvent.Started -> {
                shouldClear = true
                BrandSelectionFragment.create()
            }
            is NavigationEvent.ChooseResidenceArea -> CountrySelectionFragment.newInstance(event.flow)
            is NavigationEvent.NotificationOnboarding -> {
                shouldClear = event.clearBackstack
                NotificationFragment.create()
            }
            is NavigationEvent.ShowRegister -> RegisterUserFragment.newInstance(event.brand)
            is NavigationEvent.ShowWelcomeRpa -> LoginSelectFragment.newInstance(event.loginReason)
            is NavigationEvent.EmailLogin -> {
                shouldClear = event.clearBackstack
                // DeuOnboardingViewModel subtypes get EmailLoginBaseFragment, and every other view
                // model gets EmailLoginFragment.
                if (viewModel is DeuOnboardingViewModel) EmailLoginBaseFragment.newInstance(event.loginReason)
                else app.login.email.EmailLoginFragment.newInstance(event.loginReason)
            }
            is NavigationEvent.ShowSetPassword -> ResetPasswordFragment.newInstance(event.setPasswordType)
            is NavigationEvent.SetOnboarding -> {
                val pageType = event.pageType
                shouldClear = true
                YouAreSetFragment.newInstance(pageType)
            }
            is NavigationEvent.Completed -> {
                shouldClear = true
                AddPassFragment.newInstance(viewModel.busy)
            }
            is NavigationEvent.Cancelled -> {
                shouldClear = true
                OnboardingPassActivationFragment.newInstance()
            }
            NavigationEvent.Dismissed -> {
                shouldClear = true
                SocialReLoginFragment.create()
            }
        }
        // Screens that start a new part of the flow drop everything on the back stack first
        if (shouldClear) {
            // Pops once per current entry, so the new fragment is not placed on top of earlier
            // screens.
            repeat(supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
            }
        }
        handleBackStack(false)
        // A screen gets a back-stack entry only when the caller allows it and no clear happened.
        // For example, true with shouldClear false is pushed, and true with shouldClear true is
        // not.
        replaceFragmentInActivity(
            fragment,
            addToBackStack = addToBackStack && !shouldClear
        )
    }

    /**
     * Passes this activity to the view model, which carries out the login for the chosen provider.
     */
    private fun openDeepLink(socialType: SocialProvider) {
        viewModel.loginWithSocial(this, socialType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a LoginSource, gives null; startFresh launches this
        // way, so startFlow must accept null.
        val state = intent.getSerializableExtra("Starter_V2") as? LoginSource
        viewModel.startFlow(state)
        observeViewModel()
    }

    private fun showUpdateRequiredDialog() {
        // The arguments are the title, the text, the store button and the close button; the store
        // button opens the app's store page and dismissing does nothing.
        val dialog = MessageDialog.newInstance(
            R.string.general_error_updaterequired_title,
            R.string.general_error_updaterequired_text,
            R.string.general_error_updaterequired_store,
            R.string.general_error_updaterequired_close
        )
        dialog.setListener(object : MessageDialog.ActionListener {
            override fun onAction() {
                openCurrentAppStore()
            }
            override fun onDismiss() {}
        })
        // The tag lets this dialog be found in the fragment manager.
        dialog.show(supportFragmentManager, "INVALID-SCHEMA")
    }

    fun showWrongAppDialog() {
        val dialog = SimpleDialog.newInstanceFromResources(
            this,
            R.string.activation_wrongapp_eurail_title,
            R.string.activation_wrongapp_eurail_description,
            R.string.activation_wrongapp_button,
            false
        )
        // The listener is attached after show, and confirming opens the app store listing.
        dialog.show(supportFragmentManager, null)
        dialog.setListener(object : SimpleDialog.SimpleDialogListener {
            override fun onConfirmed() {
                openAppStoreListing()
            }
        })
    }

    fun observeViewModel() {
        // Ties the activity's loading indicator to the user state's loading stream.
        setLoadingObserver(viewModel.userState.loadingState, true)
        // Pending navigation uses the default addToBackStack of true, so these screens can be
        // pushed.
        viewModel.pendingNavigation.observe(this) { openScreen(it) }
        // These screens are never pushed, so Back skips past them.
        viewModel.navigationEvents.observe(this) { openScreen(it, false) }
        // Any step event closes this activity.
        viewModel.stepEvents.observe(this) { handleOnboardingAction(it) }
        viewModel.checkboxState.observe(
            this
        ) {
            // The first value is the service-notification flag and the second is the
            // additional-notification flag.
            saveNotificationSettings(
                it.first,
                it.second
            )
        }
        viewModel.viewState.observe(this) {
            when (it) {
                // Acts like a Back press: it pops the top fragment, or finishes when the stack is
                // empty.
                OnboardingViewModel.ViewState.ShowStart -> onBackPressed()
                is OnboardingViewModel.ViewState.ShowError -> handleErrorState(it.error)
                is OnboardingViewModel.ViewState.StartSocialLogin -> openDeepLink(it.socialType)
            }
        }
    }

    companion object Launcher {

        /**
         * Stores the reason under the same key that onCreate reads; a null reason is allowed.
         */
        private fun buildIntent(context: Context, loginReason: LoginSource?): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                putExtra("Starter_V2", loginReason)
            }
        }

        fun createLoginIntent(context: Context): Intent =
            buildIntent(context, LoginSource.MENU_LOGIN)

        fun createPassUnboundIntent(context: Context): Intent =
            buildIntent(context, LoginSource.PASS_UNBOUND)

        /**
         * Sends no reason, so onCreate passes null to startFlow. The flags start a new task and
         * clear any activities already in it.
         */
        fun startFresh(context: Context) {
            val intent = Intent(context, OnboardingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Uses no flags, so the screen opens on top of the caller's task.
         */
        fun startExpiredLogin(context: Context) =
            context.startActivity(buildIntent(context, LoginSource.EXPIRED_LOGIN))

        /**
         * Starts with CHOOSE_RESIDENCE and clears the task in the same way as startFresh.
         */
        fun startChooseResidence(context: Context) {
            val intent = buildIntent(context, LoginSource.CHOOSE_RESIDENCE).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
