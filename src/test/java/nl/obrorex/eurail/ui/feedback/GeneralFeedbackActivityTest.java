/*
 * Rates the app with the highest emoji, writes a comment and sends it. The test then checks that
 * the backend got exactly one more feedback entry with the message, a rating of 5 and the general
 * tag, and that the screen opened its store-review dialog. Sending and the dialog both arrive
 * asynchronously, so each wait loops over a real sleep and an idle of the main looper, with an
 * upper bound on rounds.
 */
package nl.obrorex.eurail.ui.feedback;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The feedback job from the More tab's entry: a rating and a comment reach the backend, the screen answers with a dialog. */
@RunWith(RobolectricTestRunner.class)
public class GeneralFeedbackActivityTest {
    /**
     * Kept so the test can read what the backend recorded, both the sent feedback and the
     * operation names.
     */
    private static backend.BackendServer backend;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        backend = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void ratingAndCommentAreSentAndTheStoreDialogFollows() throws InterruptedException {
        GeneralFeedbackActivity activity = Robolectric.buildActivity(GeneralFeedbackActivity.class).setup().get();
        assertEquals(activity.getString(R.string.feedback_title), activity.getSupportActionBar().getTitle());
        View send = activity.findViewById(R.id.send_feedback_button);

        // The count is taken first because the backend is shared across the class and may already
        // hold feedback.
        int before = backend.sent("feedback").size();
        Views.tap(activity.findViewById(R.id.feedback_emoji_view_5));
        // Running main thread tasks lets the rating's effect reach the send button before its
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        // The send button is visible only once a rating has been picked.
        assertEquals(View.VISIBLE, send.getVisibility());
        ((EditText) activity.findViewById(R.id.feedback_comment_edittext)).setText("Trains on time");
        Views.tap(send);

        List<?> sent = backend.sent("feedback");
        // Waits up to 100 rounds of 100 ms, about 10 s, for a new entry to arrive.
        for (int i = 0; i < 100 && sent.size() == before; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            sent = backend.sent("feedback");
        }
        assertEquals(before + 1, sent.size());
        // The newest entry is the last one in the list.
        Map<?, ?> feedback = (Map<?, ?>) sent.get(sent.size() - 1);
        assertEquals("Trains on time", feedback.get("message"));
        // The emotion is read as a Number, so the check works whatever numeric type the decoded
        // JSON uses.
        assertEquals(5, ((Number) feedback.get("emotion")).intValue());
        assertEquals("general", feedback.get("tag"));

        // The dialog is a child of the content fragment, not of the activity's fragment manager.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Waits up to 50 rounds, about 5 s, for the dialog's tag to appear.
        for (int i = 0; i < 50 && fragment.getChildFragmentManager().findFragmentByTag("FeedbackAppStoreDialog") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("a happy rating asks for a store review",
                fragment.getChildFragmentManager().findFragmentByTag("FeedbackAppStoreDialog"));
        // The backend must also have logged the CreateFeedback operation.
        assertTrue(backend.operations().contains("CreateFeedback"));
    }
}
