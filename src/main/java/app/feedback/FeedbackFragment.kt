/*
 * Drives a five-emoji feedback screen: tapping an emoji reports its index to FeedbackViewModel,
 * whose LiveData streams the fragment observes to reveal the comment box and send button, move the
 * selection frame, update the character counter and pick a closing dialog after sending. Listeners
 * and observers are wired in onViewCreated, after onCreateView has inflated the binding they use.
 * Both dialogs finish the host activity on every choice they report, so the screen ends after
 * feedback is sent.
 */
package app.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.contactus.ContactUsLauncher
import app.feedback2.FeedbackModel
import app.resources.BaseFragment
import app.ui.binding.FeedbackFragmentBinding
import app.ui.ext.LinkItem
import app.ui.ext.addTextChangedCallback
import app.ui.ext.openCurrentAppStore
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setHyperLinkText
import eu.interrail.tortevia.R
import javax.inject.Inject
import login.config.AppConfig
import nl.obrorex.eurail.ui.onboarding.FeedbackViewModelFactory
import ui.dialogs.SimpleDialog
import ui.dialogs.TwoChoicesDialog2

class FeedbackFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: FeedbackViewModelFactory

    @Inject
    lateinit var variantConfigs: AppConfig

    lateinit var viewModel: FeedbackViewModel

    private var _binding: FeedbackFragmentBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    private val tag = "FeedbackFragment"
    override val screenName = tag

    /**
     * Built lazily on first use, so the first access must come after onCreateView; list position i
     * is the rating index sent to the view model, so 0 is the first emoji and 4 the last.
     */
    private val imageViews by lazy {
        listOf(
            binding.emojiView1,
            binding.emojiView2,
            binding.emojiView3,
            binding.emojiView4,
            binding.emojiView5
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the injected factory, so viewModelFactory must already be set when onViewCreated
        // runs.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(FeedbackViewModel::class.java)

        setupListeners()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FeedbackFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called from the send button before submitting, so the rating and comment cannot be changed
     * while the result dialog is pending.
     */
    private fun disableInput() {
        binding.sendFeedbackButton.setDisabledButtonStyle()
        binding.feedbackComment.isEnabled = false
        imageViews.forEach { imageView -> imageView.isEnabled = false }
    }

    /** Launch the contact-us flow */
    private fun shareApp() {
        ContactUsLauncher.launch(requireContext(), variantConfigs.isAccountEnabled)
    }

    /**
     * Only the view at index gets a new background; an index outside 0..4 matches no view and
     * changes nothing.
     */
    private fun setFrameSelected(index: Int, selected: Boolean) {
        val background = when (selected) {
            true -> R.drawable.feedback_selected_item
            else -> R.drawable.feedback_unselected_item
        }

        imageViews.forEachIndexed { i, imageView ->
            if (i == index) {
                imageView.background = ContextCompat.getDrawable(imageView.context, background)
            }
        }
    }

    private fun setupListeners() {

        // The captured index i, not the view, is what the view model stores as the rating.
        imageViews.forEachIndexed { i, imageView ->
            imageView.setOnClickListener {
                viewModel.selectFeedback(i)
            }
        }

        with(binding) {

            // When the comment field gains focus, a scroll to the bottom is posted 300 ms later on
            // the scroll view's own message queue.
            feedbackComment.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        feedbackScrollView.postDelayed({
                            feedbackScrollView.fullScroll(View.FOCUS_DOWN)
                        }, 300)
                    }
                }

            // Each text change replaces the stored comment, which in turn refreshes the "n/500"
            // counter through commentCount.
            feedbackComment.addTextChangedCallback {
                viewModel.setCommentText(it.toString())
            }

            // The button is only visible once an emoji is selected, through the hasSelection
            // observer; submitFeedback ignores the call when no rating is stored.
            sendFeedbackButton.setOnClickListener {
                disableInput()
                viewModel.submitFeedback(FeedbackModel.FeedbackTag.GENERAL)
            }
            val title = getString(R.string.feedback_general_feedbackonly)
            val linkText = getString(R.string.feedback_general_feedbackonly_contactus)

            // Only the linkText part of the sentence is clickable, and it opens the contact flow
            // through shareApp.
            feedbackOnlyText.setHyperLinkText(
                title,
                LinkItem(onLinkClick = { shareApp() }, linkText = linkText)
            )
        }
    }

    private fun showReceivedDialog() {
        val f = SimpleDialog.newInstance(
            getString(R.string.feedback_general_modal_1_title),
            getString(R.string.feedback_general_modal_1_text),
            getString(R.string.feedback_general_modal_1_actionText),
            true
        )
        // Cancelling and confirming both close the activity, so the screen never stays open after
        // this dialog.
        f.setListener(object : SimpleDialog.SimpleDialogListener {
            override fun onCancelled() {
                activity?.finish()
            }

            override fun onConfirmed() {
                activity?.finish()
            }
        })
        f.show(childFragmentManager, "FeedbackReceivedDialog")
    }

    private fun showAppStoreDialog() {
        val f = TwoChoicesDialog2.newInstance(
            title = getString(R.string.feedback_general_modal_2_title),
            description = getString(R.string.feedback_general_modal_2_text),
            firstButtonText = getString(R.string.feedback_general_modal_2_closeText),
            secondButtonText = getString(R.string.feedback_general_modal_2_actionText),
            cancellable = true
        )
        // Either button closes the activity; the second also opens the store listing first.
        f.setListener(object : TwoChoicesDialog2.TwoChoicesListener {
            override fun onFirstClick() {
                activity?.finish()
            }

            override fun onSecondClick() {
                activity?.openCurrentAppStore()
                activity?.finish()
            }
        })
        f.show(childFragmentManager, "FeedbackAppStoreDialog")
    }

    private fun observeViewModel() {
        // True once any emoji is chosen; the comment area and send button are hidden until then.
        viewModel.hasSelection.observe(viewLifecycleOwner) { showComment ->
            binding.feedbackCommentView.isVisible = showComment
            binding.sendFeedbackButton.isVisible = showComment
        }

        // Example: tapping emoji 1 then emoji 3 emits select 3 and unselect 1; tapping 3 again
        // emits select 3 with no unselect, so the frame stays on.
        viewModel.frameSelection.observe(viewLifecycleOwner) { result: FeedbackViewModel.SelectUnselectFrames ->
            result.selectFrame?.let { setFrameSelected(it, true) }
            result.unselectFrame?.let { setFrameSelected(it, false) }
        }

        viewModel.commentCount.observe(viewLifecycleOwner) {
            binding.feedbackCharactersCounter.text = it
        }

        // The sentiment is unwrapped with takeOnce, and a dialog is shown only when that returns
        // non-null.
        viewModel.submitResult.observe(viewLifecycleOwner) { result ->
            result.takeOnce()?.let {
                when (it) {
                    // IS_HAPPY comes from rating indices 3 or 4, which prompts a store visit;
                    // lower indices only get a thank-you dialog.
                    FeedbackViewModel.FeedbackSentiment.IS_HAPPY -> showAppStoreDialog()
                    FeedbackViewModel.FeedbackSentiment.IS_NOT_HAPPY -> showReceivedDialog()
                }
            }
        }
    }
}
