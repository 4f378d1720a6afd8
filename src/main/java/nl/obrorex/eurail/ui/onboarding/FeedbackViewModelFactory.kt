/*
 * Supplies FeedbackViewModel instances built around the given AwsFeedbackDelegate to a
 * ViewModelProvider.
 */
package nl.obrorex.eurail.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.remote.AwsFeedbackDelegate
import app.feedback.FeedbackViewModel

public class FeedbackViewModelFactory(private val feedbackRepository: AwsFeedbackDelegate) : ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that FeedbackViewModel cannot be assigned to fails here with
        // IllegalArgumentException, before the cast.
        require(modelClass.isAssignableFrom(FeedbackViewModel::class.java)) { "Unknown ViewModel class" }
        return FeedbackViewModel(feedbackRepository) as T
    }
}
