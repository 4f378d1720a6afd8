/*
 * Asks the user to pick a radio option and routes them accordingly. The radio group sets the
 * submit button's label and icon, and submit either opens the external contact page or pushes
 * ContactSelectionFragment into the parent. onCreateView assigns binding before anything else
 * runs, because every other member reads it. The toolbar title comes from a view model shared with
 * the host activity.
 */
package app.contactus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.contact.ContactSelectionFragment
import app.ui.binding.ContactAppSelectionBinding as ContactUsAppSelectionBinding
import eu.interrail.tortevia.R
import app.ui.ext.LinkConfig
import app.ui.ext.setClickableActions
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setEnabledButtonStyle
import tortevia.links.TorteViaLinks
import app.resources.BaseFragment
import app.resources.ToolbarActivity
import app.ui.addFragmentToParent

class ContactUsAppSelectionFragment : BaseFragment() {
    companion object Factory {
        fun create(): ContactUsAppSelectionFragment {
            return ContactUsAppSelectionFragment()
        }
    }

    private val tag = "ContactUsAppSelectionFragment"

    /**
     * Scoped to the host activity, so this fragment gets the same instance as the activity.
     */
    private val viewModel: ContactUsViewModel by activityViewModels()

    lateinit var binding: ContactUsAppSelectionBinding

    /**
     * The enabled style is applied only while the button still reports disabled, so the first
     * radio selection turns it on and later selections skip that step.
     */
    private fun updateSubmitButton(externalLinks: Boolean) {
        with(binding.selectionButton) {
            if (!isEnabled) setEnabledButtonStyle()
            if (externalLinks) {
                setText(R.string.moremenu_contactus_appselection_contactus)
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_launch_link)
            } else {
                icon = null
                setText(R.string.moremenu_contactus_appselection_next)
            }
        }
    }

    private fun navigateToNextScreen() {
        addFragmentToParent(this, ContactSelectionFragment.newInstance())
    }

    private fun setupViews() {
        with(binding.selectionButton) {
            // The button starts disabled and stays that way until onRadioChanged runs.
            setDisabledButtonStyle()
        }
        binding.selectionRadioGroup.setOnCheckedChangeListener(::onRadioChanged)
        binding.selectionButton.setOnClickListener(::onSubmitClicked)
        val feedbackBlock = binding.feedbackBlock
        // The link in the information text opens the URL held in a string resource through
        // ACTION_VIEW, drawn in the block's own text colour.
        feedbackBlock.setClickableActions(
            R.string.moremenu_contactus_appselection_information,
            LinkConfig(
                onLinkClick = {
                    requireContext().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.contact_what_is_tortevia))
                        )
                    )
                },
                color = feedbackBlock.currentTextColor
            )
        )
    }

    private fun onRadioChanged(group: RadioGroup, checkedId: Int) {
        updateSubmitButton(checkedId == R.id.yesTorteViaTraveller)
    }

    private fun onSubmitClicked(view: View?) {
        submit()
    }

    private fun observeViewModel() {
        viewModel.uiModel.titleRes.observe(
            viewLifecycleOwner,
            ::updateTitle
        )
    }

    /**
     * Sets the title only when the host is a ToolbarActivity and ignores it otherwise.
     */
    private fun updateTitle(title: Int) {
        (activity as? ToolbarActivity)?.supportActionBar?.title = getString(title)
    }

    override val screenName: String get() = tag
    fun submit() {
        // Reads the checked id when the button is clicked. Any id other than the yes option,
        // including -1 for no selection, goes to the next in-app screen.
        if (binding.selectionRadioGroup.checkedRadioButtonId == R.id.yesTorteViaTraveller) {
            TorteViaLinks.openContactUs(requireContext())
        } else {
            navigateToNextScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be assigned before setupViews and observeViewModel use
        // it.
        binding = ContactUsAppSelectionBinding.inflate(inflater, container, false)
        setupViews()
        observeViewModel()
        return binding.root
    }
}
