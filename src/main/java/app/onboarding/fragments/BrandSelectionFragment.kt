/*
 * Lets the user choose between two rail networks during onboarding and passes that choice to the
 * onboarding view model shared with the activity. Checking any radio button gives the continue
 * button its enabled style. Tapping it maps the checked button to a RailNetwork, logs an analytics
 * event when one resolved, and hands the result to the Rpa view model. The binding exists only
 * from onCreateView until onDestroyView, and every view access in onViewCreated relies on that
 * window.
 */
package app.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsTracker
import app.analytics.SearchParams
import app.pass.RailNetwork
import app.resources.BaseFragment
import app.ui.binding.BrandSelectionBinding
import app.ui.ext.setEnabledButtonStyle
import app.ui.ext.underlineText
import eu.interrail.tortevia.R
import login.config.AppConfig
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.RpaOnboardingViewModel
import ui.dialogs.ProviderInfoDialog

class BrandSelectionFragment : BaseFragment() {

    lateinit var analyticsService: AnalyticsTracker
    lateinit var variantConfigs: AppConfig
    private var _binding: BrandSelectionBinding? = null
    /**
     * Non-null accessor for the binding; it throws outside the onCreateView to onDestroyView
     * window, when the backing field is null.
     */
    private val binding get() = _binding!!
    override val screenName: String = "BrandSelectionFragment"

    /**
     * Scoped to the hosting activity, so the selection made here lands in the same instance that
     * other onboarding screens of that activity use.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    companion object {
        fun create() = BrandSelectionFragment()
    }

    /**
     * The cast throws ClassCastException if the activity's view model is not the Rpa subtype.
     */
    private fun getRpaViewModel(): RpaOnboardingViewModel = viewModel as RpaOnboardingViewModel

    private fun showPassSelectionButton() {
        binding.passSelectionButton.setEnabledButtonStyle()
    }

    private fun showInfoDialog() {
        // Checking the tag first keeps repeated taps from stacking a second dialog, though the
        // analytics event below is still logged on every tap.
        if (childFragmentManager.findFragmentByTag("info-dialog") == null) {
            ProviderInfoDialog.newInstance().show(childFragmentManager, "info-dialog")
        }
        analyticsService.trackEvent("Onboarding_MoreInfo")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.radioGroupSelectClass.setOnCheckedChangeListener { _, _ ->
            showPassSelectionButton()
        }

        binding.passSelectionButton.setOnClickListener {
            // With nothing checked the id is -1, so the else branch yields null, and that null is
            // passed on to setSelectedCountry.
            val railNetwork = when (binding.radioGroupSelectClass.checkedRadioButtonId) {
                R.id.eurailRadioButton -> RailNetwork.EURAIL
                R.id.interrailRadioButton -> RailNetwork.INTERRAIL
                else -> null
            }
            val analyticsValue = when (railNetwork) {
                RailNetwork.EURAIL -> "eurail"
                RailNetwork.INTERRAIL -> "interrail"
                else -> null
            }
            // The event is skipped when no network resolved, but the view model is still updated
            // below.
            analyticsValue?.let { value ->
                analyticsService.trackEventWithParams("Onboarding_Select_Pass", SearchParams.ofValue(value))
            }
            getRpaViewModel().setSelectedCountry(railNetwork)
        }

        // With login disabled, pass-specific title and description text replace what the layout
        // shows.
        if (!variantConfigs.loginConfig.enabled) {
            binding.title.setText(R.string.welcome_pass_title)
            binding.description.setText(R.string.welcome_pass_description)
        }

        binding.moreInfo.setOnClickListener {
            showInfoDialog()
        }
        binding.moreInfo.underlineText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BrandSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // itself stays alive.
        _binding = null
    }
}
