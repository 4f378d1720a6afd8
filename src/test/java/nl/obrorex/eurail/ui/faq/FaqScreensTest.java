/*
 * Seeds two FAQ entries in one category through the test backend, then walks from the help center
 * to the topic's questions and on to one answer. Each next screen is built from the intent the
 * previous one started, read back from its Robolectric shadow. The answer text is checked in the
 * HTML that the details fragment loads into its web view.
 */
package nl.obrorex.eurail.ui.faq;

import static eu.interrail.tortevia.Views.await;
import static eu.interrail.tortevia.Views.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.faq.question.FaqQuestionActivity;
import nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A help topic's questions and a question's answer, opened from the help center. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaqScreensTest {
  /**
   * Starts the shared backend before putFaq writes content to it.
   */
  @org.junit.BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void helpTopicListsItsQuestionsAndAQuestionOpensItsAnswer() throws Exception {
    // Both entries share one category, so tapping that category's name lists both. Their order
    // values are 1 and 2.
    putFaq("faq-q1", "Can I sleep on a night train?", "<p>Yes, with a reservation.</p>", 1);
    putFaq("faq-q2", "Do I need a seat reservation?", "<p>On some trains.</p>", 2);
    // The help center is built after seeding, so its topics include the seeded category.
    Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
    click(help, "Sleeping");
    // The topic screen gets exactly the extras that the help center put in its intent.
    Activity topic = Robolectric.buildActivity(FaqQuestionActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
    assertNotNull(await(topic, "Do I need a seat reservation?"));
    Views.screenshot(topic, "faq-topic-questions");
    // With the questions loaded, the retry control must not be shown.
    assertFalse("no retry control under the loaded questions", topic.findViewById(eu.interrail.tortevia.R.id.retry).isShown());
    click(topic, "Can I sleep on a night train?");
    // The answer screen is built from the intent that the topic screen started when its question
    // was tapped.
    Activity answer = Robolectric.buildActivity(nl.obrorex.eurail.ui.faq.details.FaqDetailsActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
    // Runs pending main thread work so that the fragment has loaded its page before the
    // screenshot.
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    Views.screenshot(answer, "faq-question-answer");
    // The fragment in the content frame has the web view as its root view, so requireView can be
    // cast directly.
    android.webkit.WebView page = (android.webkit.WebView) ((androidx.fragment.app.FragmentActivity) answer).getSupportFragmentManager().findFragmentById(eu.interrail.tortevia.R.id.content_frame).requireView();
    // The shadow keeps the data from the last loadDataWithBaseURL call, and it must contain the
    // seeded body text.
    org.junit.Assert.assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Yes, with a reservation."));
  }

  /**
   * Stores one FAQ entry of the given category as backend content. The order is used both as the
   * view order and, as a string, as the index.
   */
  private static void putFaq(String id, String title, String body, int order) throws java.io.IOException {
    // Values are inserted into the JSON without escaping, so test texts must not contain double
    // quotes or backslashes.
    TestApp.backend().putContent("Faq", "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"body\":\"" + body + "\",\"viewOrder\":" + order + ",\"index\":\"" + order + "\","
        + "\"faqCategory\":{\"__typename\":\"FaqCategory\",\"id\":\"cat-sleep\",\"name\":\"Sleeping\",\"viewOrder\":1},\"language\":\"en\"}");
  }
}
