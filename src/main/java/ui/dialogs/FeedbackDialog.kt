/*
 * Runs a bottom sheet that collects a rating from five icons and an optional comment about
 * reservations, and sends both through FeedbackViewModel. onAttach injects the factory and config,
 * then onViewCreated gets the view model, wires the views in setupViews and subscribes in
 * observeViewModel. That order matters because the observers and listeners need viewModel to
 * exist. Taps go to the view model, and its LiveData streams decide which icons are highlighted,
 * whether the comment box shows, the counter text and when the sheet closes. Sending locks input
 * and submits with the RESERVATIONS tag.
 */
package ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.contactus.ContactUsLauncher
import app.feedback.FeedbackViewModel
import app.feedback2.FeedbackModel
import dagger.android.support.AndroidSupportInjection
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.ext.LinkItem
import app.ui.ext.addTextChangedCallback
import app.ui.ext.setDisabledButtonStyle
import app.ui.ext.setHyperLinkText
import app.ui2.OneTimeValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.interrail.tortevia.R
import javax.inject.Inject
import login.config.AppConfig
import nl.obrorex.eurail.ui.onboarding.FeedbackViewModelFactory

class FeedbackDialog : BottomSheetDialogFragment() {
    /**
     * onSubmitted fires only after a submit result is taken. onDismiss fires only from the close
     * and "do it later" views, not from the contact-us link.
     */
    interface FeedbackListener {
        fun onSubmitted()
        fun onDismiss()
    }

    /**
     * Injected in onAttach, so it is set before onViewCreated builds the view model.
     */
    @Inject lateinit var viewModelFactory: FeedbackViewModelFactory
    @Inject lateinit var variantConfigs: AppConfig

    /**
     * Set by the caller after create; while it is null, submit and dismiss events reach no one.
     */
    var listener: FeedbackListener? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: FeedbackViewModel

    /**
     * Resolved on first access, which must come after the view exists because requireView throws
     * otherwise. The list position is the rating index, so the first icon is 0 and the fifth is 4.
     */
    private val imageViews: List<ImageView> by lazy {
        listOf(
            requireView().findViewById(ViewIds.feedbackRating1),
            requireView().findViewById(ViewIds.feedbackRating2),
            requireView().findViewById(ViewIds.feedbackRating3),
            requireView().findViewById(ViewIds.feedbackRating4),
            requireView().findViewById(ViewIds.feedbackRating5)
        )
    }

    override fun getTheme() = R.style.BottomSheetDialogFragmentTheme

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(FeedbackViewModel::class.java)
        setupViews()
        observeViewModel()
    }

    /**
     * Touches only the icon whose index equals frame and leaves the others as they are. For
     * example, frame 2 with isSelected true gives the third icon the selected background, and a
     * frame outside 0..4 changes nothing.
     */
    private fun updateRatingIcons(frame: Int, isSelected: Boolean) {
        val selectState = if (isSelected) R.drawable.feedback_selected_item else R.drawable.feedback_unselected_item
        imageViews.forEachIndexed { index, imageView ->
            if (index == frame) imageView.background = ContextCompat.getDrawable(imageView.context, selectState)
        }
    }


    private fun setupViews() {
        imageViews.forEachIndexed { rating, imageView ->
            imageView.setOnClickListener { onRatingClicked(rating, it) }
        }
        requireView().findViewById<EditText>(ViewIds.feedback_comment_edittext).onFocusChangeListener = View.OnFocusChangeListener(::onCommentFocusChanged)
        val groupTitle = getString(R.string.feedback_general_feedbackonly)
        val groupLink = getString(R.string.feedback_general_feedbackonly_contactus)
        // Dismisses before opening contact-us, and no listener method is called on this path.
        val linkItem = LinkItem(groupLink, onLinkClick = {
            dismiss()
            onShareRequested()
        })
        requireView().findViewById<TextView>(ViewIds.feedbackOnly).setHyperLinkText(groupTitle, linkItem)
        val commentView = requireView().findViewById<EditText>(ViewIds.feedback_comment_edittext)
        // Sends the whole text on every change; the counter shown comes back through commentCount.
        commentView.addTextChangedCallback { updatedText ->
            viewModel.setCommentText(updatedText.toString())
        }
        requireView().findViewById<Button>(ViewIds.send_feedback_button).setOnClickListener(::onSendClicked)
        // Does nothing if there is no dialog; otherwise the sheet is expanded each time it is
        // shown.
        dialog?.setOnShowListener(::expandBottomSheet)
        requireView().findViewById<TextView>(ViewIds.feedbackTitle).setText(R.string.reservations2_feedback_embedded_title)
        requireView().findViewById<TextView>(ViewIds.feedbackText).setText(R.string.reservations2_feedback_embedded_text)

        // The close icon and "do it later" share one handler, so both call onDismiss and then
        // dismiss.
        val dismissActions = listOf<View>(requireView().findViewById(ViewIds.dialogFeedbackClose), requireView().findViewById(ViewIds.dialog_feedback_do_it_later))
        dismissActions.forEach {
            it.setOnClickListener(::onDismissClicked)
        }
    }

    private fun onShareRequested() {
        val context = requireContext()
        ContactUsLauncher.launch(context, variantConfigs.isAccountEnabled)
    }

    private fun onRatingClicked(rating: Int, view: View) {
        viewModel.selectFeedback(rating)
    }

    companion object {
        fun create() = FeedbackDialog()
    }

    private fun onCommentFocusChanged(focusedView: View, hasFocus: Boolean) {
        // The scroll runs 300 ms later, not at once. Losing focus does nothing.
        if (hasFocus) requireView().findViewById<ScrollView>(ViewIds.feedbackScrollView).postDelayed(::scrollToBottom, 300)
    }

    private fun scrollToBottom() {
        // Uses view? because the delayed call can run after the view is gone, and then it is
        // skipped.
        view?.findViewById<ScrollView>(ViewIds.feedbackScrollView)?.fullScroll(View.FOCUS_DOWN)
    }

    private fun onSendClicked(it: View) {
        // Input is locked before the submit so the rating and comment can't change or be sent
        // again while the result is pending.
        disableInput()
        viewModel.submitFeedback(FeedbackModel.FeedbackTag.RESERVATIONS)
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        // Material's sheet container id; if it is not found, neither the state nor the layout is
        // touched.
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val parent = bottomSheetInternal.parent.parent
            parent.requestLayout()
        }
    }

    private fun onDismissClicked(it: View) {
        listener?.onDismiss()
        dismiss()
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so the requireView calls in these callbacks only run while
        // the view exists.
        viewModel.hasSelection.observe(viewLifecycleOwner, ::onCommentVisibilityChanged)
        viewModel.frameSelection.observe(viewLifecycleOwner, ::onRatingsChanged)
        viewModel.commentCount.observe(viewLifecycleOwner, ::onMessageChanged)
        viewModel.submitResult.observe(viewLifecycleOwner, ::onFinishedEvent)
    }

    private fun onRatingsChanged(frame: FeedbackViewModel.SelectUnselectFrames) {
        // Select is applied before unselect. Moving from the second icon to the fourth selects
        // index 3 and then clears index 1. If both carry the same index, that icon ends up
        // unselected.
        frame.selectFrame?.run { updateRatingIcons(toInt(), true) }
        frame.unselectFrame?.run { updateRatingIcons(toInt(), false) }
    }

    private fun onMessageChanged(max: String) {
        // Shows whatever string the view model sends, unchanged.
        requireView().findViewById<TextView>(ViewIds.feedbackCommentCounter).text = max
    }

    private fun onFinishedEvent(selectionFinishedEvent: OneTimeValue<FeedbackViewModel.FeedbackSentiment>) {
        val selectionFinished = selectionFinishedEvent.takeOnce()
        // A null result from takeOnce is ignored; only a non-null one notifies the listener and
        // dismisses.
        if (selectionFinished != null) {
            listener?.onSubmitted()
            dismiss()
        }
    }

    private fun onCommentVisibilityChanged(showComment: Boolean) {
        // The comment box and send button follow hasSelection. "Do it later" is hidden on every
        // emission, even false, and nothing here shows it again.
        requireView().findViewById<LinearLayout>(ViewIds.feedbackCommentView).isVisible = showComment
        requireView().findViewById<Button>(ViewIds.send_feedback_button).isVisible = showComment
        requireView().findViewById<TextView>(ViewIds.dialog_feedback_do_it_later).isVisible = false
    }

    private fun disableInput() {
        requireView().findViewById<Button>(ViewIds.send_feedback_button).setDisabledButtonStyle()
        requireView().findViewById<EditText>(ViewIds.feedback_comment_edittext).isEnabled = false
        // Disabled icons stop passing taps to onRatingClicked.
        imageViews.forEach {
            it.isEnabled = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the dim to zero so the screen behind is not darkened; skipped when there is no
        // dialog or window.
        dialog?.window?.setDimAmount(0.0f)
        return inflater.inflate(R.layout.dialog_feedback, container, false)
    }
}
