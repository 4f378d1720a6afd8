/*
 * Builds the entries of the More menu; most of them start an activity or open settings directly
 * when tapped. Logout instead calls the ViewModel, whose answer comes back as an event: login,
 * signup, an expired-login relogin, or the logout dialog with the account's sync state. Only the
 * second choice of that dialog logs out, restarts onboarding and finishes the host activity. Each
 * resume asks the ViewModel to update its values.
 */
package app.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsTracker
import app.factory.UserLoginPreference
import app.factory.UserSessionManager
import app.ui2.ProviderPreferences
import eu.interrail.tortevia.R
import login.config.AppConfig
import nav.NavItem
import nl.obrorex.eurail.ui.allelor.AlleLorActivity
import nl.obrorex.eurail.ui.benefits.main.OvercastBenefitActivity
import nl.obrorex.eurail.ui.conditions.DocumentsActivity
import nl.obrorex.eurail.ui.feedback.GeneralFeedbackActivity
import nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity
import nl.obrorex.eurail.ui.travelguide.TravelGuideActivity
import nl.obrorex.eurail.ui.whatsnew.WhatsNewActivity
import ui.dialogs.TwoChoicesDialog2
import ui.settings.SettingsFragment

/**
 * The More menu: profile, settings, travel guide, benefits, feedback, help, documents and logout.
 * Log out asks first (TwoChoicesDialog2), then signs out and starts onboarding afresh.
 */
class MoreFragment : BaseMenuFragment() {

    /**
     * These fields are set from outside before the fragment is used; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsTracker
    lateinit var passManager: ProviderPreferences
    lateinit var userLoginPreference: UserLoginPreference
    lateinit var userSwitchingUseCase: UserSessionManager
    lateinit var variantConfigs: AppConfig
    lateinit var viewModelFactory: MoreViewModelFactory

    /**
     * viewModels calls the factory lazily on first access, so viewModelFactory must be set before
     * then.
     */
    private val viewModel: MoreViewModel by viewModels { viewModelFactory }

    override val screenName: String? = "More"

    override val titleResId: Int = R.string.home_tab_more

    /**
     * Each entry pairs a title with what a tap does; settings is the only entry that navigates to
     * a fragment, while the others run a lambda.
     */
    override fun getMenuItems(): List<NavItem> = listOf(
        actionItem(R.string.moremenu_profile, null) { MyProfileActivity.start(requireContext()) },
        navigateItem(R.string.settings_title, SettingsFragment.create()),
        actionItem(R.string.moremenu_travelguide, null) {
            // The travel guide is opened with a plain intent rather than a start helper.
            startActivity(Intent(requireContext(), TravelGuideActivity::class.java))
        },
        actionItem(R.string.overcastbenefit_title, null) { OvercastBenefitActivity.start(requireContext()) },
        actionItem(R.string.eyca_title, null) { AlleLorActivity.start(requireContext()) },
        actionItem(R.string.feedback_title, null) { GeneralFeedbackActivity.start(requireContext()) },
        actionItem(R.string.moremenu_helpcenter, null) { HelpCenterActivity.start(requireContext()) },
        actionItem(R.string.whatsnew_title, null) { WhatsNewActivity.start(requireContext()) },
        actionItem(R.string.terms_documents_header, null) { DocumentsActivity.start(requireContext()) },
        actionItem(R.string.moremenu_logout, null) { viewModel.refresh() },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are observed with the view's lifecycle, so none are handled after the view is
        // destroyed.
        viewModel.events.observeWithAction(viewLifecycleOwner) { event ->
            when (event) {
                MoreViewModel.Event.ShowLogin -> startActivity(OnboardingActivity.createLoginIntent(requireContext()))
                // Signup opens onboarding without the login intent's setup.
                MoreViewModel.Event.ShowSignup -> startActivity(Intent(requireContext(), OnboardingActivity::class.java))
                is MoreViewModel.Event.ReloginUser -> OnboardingActivity.startExpiredLogin(requireContext())
                is MoreViewModel.Event.LogoutDialog -> showLogoutDialog(event)
            }
        }
    }

    /** Unsynced changes are named in the text; the second choice logs out. */
    private fun showLogoutDialog(event: MoreViewModel.Event.LogoutDialog) {
        // The order of the branches matters: unsynced changes win. For example, isSynced false
        // with canContinueApp true still shows the unsynced text.
        val description = when {
            !event.isSynced -> R.string.moremenu_logout_dialog_unsynced_text
            event.canContinueApp -> R.string.moremenu_logout_dialog_continue_text
            else -> R.string.moremenu_logout_dialog_text
        }
        // Cancel is the first choice and logout the second.
        TwoChoicesDialog2.newInstanceFromResources(
            requireContext(), R.string.moremenu_logout_dialog_title, description,
            R.string.moremenu_logout_dialog_cancel, R.string.moremenu_logout, true,
            listener = object : TwoChoicesDialog2.TwoChoicesListener {
                override fun onSecondClick() {
                    // The sign-out runs before onboarding starts, so the new flow begins without
                    // the old session.
                    userSwitchingUseCase.logout()
                    OnboardingActivity.startFresh(requireContext())
                    // activity is null once the fragment is detached, and the call then does
                    // nothing.
                    activity?.finish()
                }
            }
        ).show(parentFragmentManager, "logout-dialog")
    }

    override fun onResume() {
        super.onResume()
        // Values are refreshed on each resume, for example on return from the profile or login
        // screens.
        viewModel.updateValues()
    }
}
