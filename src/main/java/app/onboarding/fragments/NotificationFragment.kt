/*
 * Shows two notification switches, keeps an info line in step with whether any of them is on, and
 * on save passes both states to the shared onboarding view model. The binding is a lateinit
 * assigned in onCreateView, so onViewCreated can wire the listeners only after it exists.
 */
package app.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.resources.BaseFragment
import app.ui.binding.OnboardingNotificationBinding
import eu.interrail.tortevia.R
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel

class NotificationFragment : BaseFragment() {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OnboardingNotificationBinding

    override val screenName: String = "NotificationFragment"

    private val viewModel: OnboardingViewModel by activityViewModels()

    companion object {
        fun create() = NotificationFragment()
    }

    /**
     * The selected text shows when either switch is on; the unselected text shows only when both
     * are off.
     */
    private fun updateInfoText() = binding.apply {
        notificationInfoFeedback.setText(
            if (switchServiceNotification.isChecked || switchMarketNotification.isChecked)
                R.string.settings_section_pushnotifications_selected_info
            else
                R.string.settings_section_pushnotifications_unselected_info
        )
    }

    private fun bindToggleListeners() {
        binding.apply {
            switchServiceNotification.setCheckedChangeListener { updateInfoText() }
            switchMarketNotification.setCheckedChangeListener { updateInfoText() }
            btnSave.setOnClickListener {
                // Choices are saved only on this tap; toggling a switch changes just the info
                // text.
                viewModel.setNotificationChoices(
                    service = switchServiceNotification.isChecked,
                    additional = switchMarketNotification.isChecked,
                )
            }
            // The initial call makes the text match the switches' starting state before the user
            // touches them.
            updateInfoText()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToggleListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingNotificationBinding.inflate(inflater, container, false)
        return binding.rootView
    }
}
