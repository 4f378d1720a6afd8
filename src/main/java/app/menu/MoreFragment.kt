package app.menu

import android.content.Intent
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsTracker
import app.factory.UserLoginPreference
import app.factory.UserSessionManager
import app.feedback.FeedbackFragment
import app.ui2.ProviderPreferences
import eu.interrail.tortevia.R
import login.config.AppConfig
import nav.NavItem
import nl.obrorex.eurail.ui.allelor.AlleLorActivity
import nl.obrorex.eurail.ui.benefits.main.OvercastBenefitActivity
import nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity
import nl.obrorex.eurail.ui.menu.myprofile.MyProfileActivity
import nl.obrorex.eurail.ui.travelguide.TravelGuideActivity
import nl.obrorex.eurail.ui.whatsnew.WhatsNewActivity
import ui.settings.SettingsFragment

/**
 * The More menu: profile, settings, travel guide, benefits, feedback, help and logout.
 */
class MoreFragment : BaseMenuFragment() {

    lateinit var analyticsService: AnalyticsTracker
    lateinit var passManager: ProviderPreferences
    lateinit var userLoginPreference: UserLoginPreference
    lateinit var userSwitchingUseCase: UserSessionManager
    lateinit var variantConfigs: AppConfig
    lateinit var viewModelFactory: MoreViewModelFactory

    private val viewModel: MoreViewModel by viewModels { viewModelFactory }

    override val screenName: String? = "More"

    override val titleResId: Int = R.string.home_tab_more

    override fun getMenuItems(): List<NavItem> = listOf(
        actionItem(R.string.moremenu_profile, null) { MyProfileActivity.start(requireContext()) },
        navigateItem(R.string.settings_title, SettingsFragment.create()),
        actionItem(R.string.moremenu_travelguide, null) {
            startActivity(Intent(requireContext(), TravelGuideActivity::class.java))
        },
        actionItem(R.string.overcastbenefit_title, null) { OvercastBenefitActivity.start(requireContext()) },
        actionItem(R.string.eyca_title, null) { AlleLorActivity.start(requireContext()) },
        navigateItem(R.string.feedback_title, FeedbackFragment()),
        actionItem(R.string.moremenu_helpcenter, null) { HelpCenterActivity.start(requireContext()) },
        actionItem(R.string.whatsnew_title, null) { WhatsNewActivity.start(requireContext()) },
        actionItem(R.string.moremenu_logout, null) { viewModel.refresh() },
    )

    override fun onResume() {
        super.onResume()
        viewModel.updateValues()
    }
}
