/*
 * Tests FeedbackViewModel with an AwsFeedbackDelegate whose access listener records each
 * FeedbackModel it receives in sent. A rating is chosen with selectFeedback and a comment is
 * optional. submitFeedback sends one model and leaves a one-shot sentiment result; the tests read
 * back both its tag and that result. Submitting before a rating is chosen sends nothing and leaves
 * the result unset.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import app.data.AccessListener;
import app.data.remote.AwsFeedbackDelegate;
import app.feedback2.FeedbackModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The feedback job: a rating and a comment go to the feedback repository, and the answer picks the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackViewModelTest {

    /**
     * JUnit creates a new instance for each test, so sent starts empty every time.
     */
    private final List<FeedbackModel> sent = new ArrayList<>();
    private final FeedbackViewModel viewModel = new FeedbackViewModel(new AwsFeedbackDelegate(new AccessListener() {
        @Override
        public void onAccessChanged(FeedbackModel feedbackModel) {
            sent.add(feedbackModel);
        }
    }));

    @Test
    public void happyRatingIsSentWithItsCommentAndAsksForAStoreReview() {
        viewModel.selectFeedback(4);
        viewModel.setCommentText("Fast trains");
        viewModel.submitFeedback(FeedbackModel.FeedbackTag.GENERAL);

        assertEquals(1, sent.size());
        // selectFeedback(4) is sent as value 5, one above the chosen index.
        assertEquals(5, sent.get(0).getNextValue());
        assertEquals("Fast trains", sent.get(0).getMessage());
        assertEquals("general", sent.get(0).getTagValue());
        // takeOnce reads the one-shot result that decides which dialog follows.
        assertEquals(FeedbackViewModel.FeedbackSentiment.IS_HAPPY, viewModel.getSubmitResult().getValue().takeOnce());
    }

    @Test
    public void lowRatingIsReceivedWithoutStoreReview() {
        viewModel.selectFeedback(2);
        viewModel.submitFeedback(FeedbackModel.FeedbackTag.RESERVATIONS);

        assertEquals("reservations", sent.get(0).getTagValue());
        // Without setCommentText the message is null, not an empty string.
        assertNull(sent.get(0).getMessage());
        assertEquals(FeedbackViewModel.FeedbackSentiment.IS_NOT_HAPPY, viewModel.getSubmitResult().getValue().takeOnce());
    }

    @Test
    public void nothingIsSentBeforeARatingIsChosen() {
        viewModel.setCommentText("No rating yet");
        viewModel.submitFeedback(FeedbackModel.FeedbackTag.GENERAL);

        assertEquals(0, sent.size());
        assertNull(viewModel.getSubmitResult().getValue());
    }
}
