/*
 * Holds the feedback screen's state: the chosen emoji index and the comment text live in
 * MutableLiveData, and derived streams for visibility, frame highlight and the counter are mapped
 * from them. submitFeedback turns the stored index into a sentiment, hands a FeedbackModel to the
 * delegate and publishes the sentiment wrapped in OneTimeValue.
 */
package app.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.remote.AwsFeedbackDelegate
import app.feedback2.FeedbackModel
import app.ui2.OneTimeValue

class FeedbackViewModel(private val feedbackRepository: AwsFeedbackDelegate) : ViewModel() {

    private val selectedFeedback = MutableLiveData<Int?>()
    private var commentText = MutableLiveData<String?>()

    val hasSelection: LiveData<Boolean> =
        Transformations.map(selectedFeedback) { isSelected(it) }

    /**
     * For a 42-character comment this yields "42/500"; before any text is set, or for null, it
     * yields "0/500".
     */
    val commentCount: LiveData<String> =
        Transformations.map(commentText) { formatCommentCount(it) }

    private val mutableSubmitResult =
        MutableLiveData<OneTimeValue<FeedbackSentiment>>()
    val submitResult: LiveData<OneTimeValue<FeedbackSentiment>> = mutableSubmitResult

    val frameSelection: LiveData<SelectUnselectFrames> =
        Transformations.map(selectedFeedback) { buildFrameSelection(it) }

    fun selectFeedback(rating: Int) {
        selectedFeedback.value = rating
    }

    fun submitFeedback(feedbackTag: FeedbackModel.FeedbackTag) {
        // Without a selected rating nothing is sent and no result is published.
        val rating = selectedFeedback.value ?: return

        // Ratings are zero-based, so only the fourth and fifth emoji (3 and 4) count as happy; 0,
        // 1 and 2 are not happy.
        val result = if (rating > 2) FeedbackSentiment.IS_HAPPY
        else FeedbackSentiment.IS_NOT_HAPPY

        // The comment may be null if the user never typed, since commentText starts without a
        // value.
        feedbackRepository.onAccessChanged(FeedbackModel(rating, commentText.value, feedbackTag))
        mutableSubmitResult.value = OneTimeValue(result)
    }

    fun setCommentText(text: String) {
        commentText.value = text
    }

    private fun formatCommentCount(text: String?): String =
        "${text?.length ?: 0}/500"

    private fun isSelected(rating: Int?): Boolean = rating != null

    enum class FeedbackSentiment {
        IS_HAPPY, IS_NOT_HAPPY
    }

    /**
     * Holds two frames, the one to select and the one to unselect, so both are
     * updated in one place.
     */
    data class SelectUnselectFrames(val selectFrame: Int? = null, val unselectFrame: Int? = null)

    /**
     * Reads frameSelection's own last value to find the previously selected frame; that value only
     * stays current while frameSelection is observed, because Transformations.map runs only for
     * active observers.
     */
    private fun buildFrameSelection(rating: Int?): SelectUnselectFrames {
        val newSelection = if (rating != null) {
            SelectUnselectFrames(rating, if (rating == frameSelection.value?.selectFrame) null else frameSelection.value?.selectFrame)
        } else SelectUnselectFrames()
        return newSelection
    }
}
