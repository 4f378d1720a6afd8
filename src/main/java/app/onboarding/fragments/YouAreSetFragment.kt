/*
 * Shows one onboarding completion screen whose text, icon, skip-button visibility and next step
 * all come from a PageType value passed in the fragment arguments. newInstance stores that value,
 * onCreate reads it back, and onViewCreated binds it to the inflated layout. Both buttons call
 * startExploring on the activity-scoped OnboardingViewModel: confirm sends the page's own step,
 * and skip always sends PLANNER.
 */
package app.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.account.MyAccountUserUseCase
import app.factory.UserLoginPreference
import app.resources.BaseFragment
import app.ui.binding.FragmentOnboardingYouAreSetBinding
import eu.interrail.tortevia.R
import javax.inject.Inject
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel

class YouAreSetFragment : BaseFragment() {
    companion object {
        private const val PAGE_TYPE_KEY = "page type"

        /**
         * This is how the page type reaches the fragment; the enum goes into the bundle as a
         * Serializable, and the arguments bundle survives when the system recreates the fragment.
         */
        fun newInstance(pageType: PageType): YouAreSetFragment {
            return YouAreSetFragment().apply {
                arguments = bundleOf(PAGE_TYPE_KEY to pageType)
            }
        }
    }

    override val screenName: String = "YouAreSetFragment"

    @Inject
    lateinit var tracker: UserLoginPreference

    @Inject
    lateinit var appNavigator: MyAccountUserUseCase

    private lateinit var pageType: PageType

    private var _binding: FragmentOnboardingYouAreSetBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the step sent here goes to the same OnboardingViewModel
     * instance that the activity holds.
     */
    private val viewModel by activityViewModels<OnboardingViewModel>()

    private val activityViewModel by activityViewModels<OnboardingViewModel>()

    private fun onConfirmClicked() {
        viewModel.startExploring(pageType.confirmStep)
    }

    private fun onPlannerClicked() {
        viewModel.startExploring(OnboardingViewModel.OnboardingStep.PLANNER)
    }

    /**
     * Runs from onViewCreated, after onCreate has set pageType and onCreateView has set _binding.
     * For example, RpaHasPass shows the skip button, its confirm goes to ADD_MY_PASS and skip goes
     * to PLANNER, while NoPass hides skip and its confirm goes to PLANNER.
     */
    private fun bindPage() {
        with(binding) {
            skipButton.isVisible = pageType.skipVisible
            title.setText(pageType.title)
            description.setText(pageType.description)
            confirmButton.setText(pageType.confirmTextRes)
            icon.setImageResource(pageType.iconRes)

            confirmButton.setOnClickListener { onConfirmClicked() }
            skipButton.setOnClickListener { onPlannerClicked() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was built without arguments, and the cast fails if the key holds
        // anything other than a PageType; building through newInstance avoids both.
        pageType = requireArguments().getSerializable(PAGE_TYPE_KEY) as PageType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingYouAreSetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the destroyed view hierarchy, because the fragment can outlive its view.
        this._binding = null
    }

    /**
     * Each entry holds everything bindPage needs: string and drawable resource ids plus the step
     * that the confirm button starts.
     */
    enum class PageType(
        val skipVisible: Boolean,
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val confirmTextRes: Int,
        @DrawableRes val iconRes: Int,
        val confirmStep: OnboardingViewModel.OnboardingStep
    ) {
        DeuPassActivated(
            false,
            R.string.activation_complete_title,
            R.string.activation_complete_description,
            R.string.activation_complete_confirmbutton_text,
            R.drawable.ic_success_48,
            OnboardingViewModel.OnboardingStep.OPEN_MYPASS
        ),

        DeuPassAlreadyActivate(
            false,
            R.string.welcome_redeem_reactivated_title,
            R.string.welcome_redeem_reactivated_description,
            R.string.activation_complete_confirmbutton_text,
            R.drawable.ic_success_48,
            OnboardingViewModel.OnboardingStep.OPEN_MYPASS
        ),

        RpaHasPass(
            true,
            R.string.welcome_allset_pass_title,
            R.string.welcome_allset_pass_description,
            R.string.welcome_allset_pass_confirmbutton,
            R.drawable.ic_thumbs_up,
            OnboardingViewModel.OnboardingStep.ADD_MY_PASS
        ),

        NoPass(
            false,
            R.string.welcome_allset_pass_title,
            R.string.welcome_allset_none_description,
            R.string.welcome_allset_none_confirmbutton,
            R.drawable.ic_thumbs_up,
            OnboardingViewModel.OnboardingStep.PLANNER
        );
    }
}
