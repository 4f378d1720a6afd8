/*
 * Asks whether the user lives inside or outside Europe, logs the answer and forwards it to the Rpa
 * view model together with the onboarding flow. newInstance stores that flow in the arguments
 * under "ONBOARDING_FLOW", and the next-button handler reads it back from there. Views are looked
 * up by id on the inflated layout rather than through a binding. Any change in the radio group
 * gives the next button its enabled style.
 */
package app.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsTracker
import app.analytics.SearchParams
import app.resources.BaseFragment
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.ext.setEnabledButtonStyle
import app.ui2.Logger
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel
import nl.obrorex.eurail.ui.onboarding.RpaOnboardingViewModel

class CountrySelectionFragment : BaseFragment() {

    lateinit var analyticsService: AnalyticsTracker

    override val screenName: String = "CountrySelectionFragment"

    private val viewModel: OnboardingViewModel by activityViewModels()

    companion object {
        // The flow goes into the arguments Bundle, which the framework restores when it recreates
        // the fragment, so the value is still there after recreation.
        fun newInstance(onboardingFlow: OnboardingViewModel.UserState2): CountrySelectionFragment {
            return CountrySelectionFragment().apply {
                setArguments(Bundle().apply {
                    putSerializable("ONBOARDING_FLOW", onboardingFlow)
                })
            }
        }
    }

    private fun getRpaViewModel(): RpaOnboardingViewModel = viewModel as RpaOnboardingViewModel

    private fun updateNextButton() {
        // The safe calls make this a no-op when the fragment currently has no view.
        view?.findViewById<Button>(ViewIds.nextButton)?.setEnabledButtonStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            // The back arrow sends the shared view model back to its start state rather than
            // popping a back stack.
            getRpaViewModel().showStart()
        }

        view.findViewById<RadioGroup>(ViewIds.residenceRadioGroup).setOnCheckedChangeListener { _, _ ->
            updateNextButton()
        }

        view.findViewById<Button>(ViewIds.nextButton).setOnClickListener {
            // Only the outside radio counts as outside; nothing checked (id -1) is treated as
            // inside Europe.
            val isLivingOutsideEurope =
                view.findViewById<RadioGroup>(ViewIds.residenceRadioGroup).checkedRadioButtonId == R.id.outsideEuropeRadioButton
            val analyticsValue = if (isLivingOutsideEurope) "outside-europe" else "inside-europe"
            analyticsService.trackEventWithParams("Onboarding_No_Pass", SearchParams.ofValue(analyticsValue))
            // A missing or wrongly typed argument, or a non-Rpa view model, makes a cast throw;
            // the error is logged, no flow is selected, and the analytics event above has already
            // been sent.
            try {
                getRpaViewModel().selectFlow(
                    isLivingOutsideEurope,
                    arguments?.get("ONBOARDING_FLOW") as OnboardingViewModel.UserState2
                )
            } catch (e: Exception) {
                Logger.error("Not able to open the residence selection because it can not read the selected flow")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_where_you_live, container, false)
    }
}
