/*
 * Opens the screens of the help part under Robolectric and checks their action-bar titles and the
 * fragment placed in content_frame. It also checks the help center and contact-us flows against
 * the test backend. The contact-us tests walk the fragment stack with three helpers: questionStep
 * taps down the topic lists, top takes the last added fragment, and tap asserts the view can be
 * tapped and then idles the main looper. The ticket test fills the question, info and email steps
 * and reads the last request the backend recorded under "supportTickets". The picker test answers
 * the image chooser with a content URI and waits for the image count to change.
 */
package nl.obrorex.eurail.ui.settings;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import app.travelinfo.TravelInfoListFragment;
import community.help.FaqListFragment;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.faq.main.FaqListActivity;
import nl.obrorex.eurail.ui.travelinfo.main.TravelInfoListActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens of the help part open with their title and their injected content fragment. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    /**
     * Starts the backend once for the class; tests that need the server object later call
     * TestApp.backend() again and use what it returns.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /**
     * String.valueOf turns a null title into the text "null", so a missing title fails the
     * equality check rather than throwing; a missing action bar still throws.
     */
    private static String title(AppCompatActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    @Test
    public void settingsOpensWithItsTitle() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.settings_title), title(activity));
    }

    @Test
    public void faqListOpensWithItsListFragment() {
        FaqListActivity activity = Robolectric.buildActivity(FaqListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.faq_title), title(activity));
        // The cast and the isResumed check confirm that content_frame holds this list fragment and
        // that it reached the resumed state during setup.
        FaqListFragment list = (FaqListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(list.isResumed());
    }

    @Test
    public void travelInfoOpensWithItsListFragment() {
        TravelInfoListActivity activity = Robolectric.buildActivity(TravelInfoListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.travelinfoservices_title), title(activity));
        TravelInfoListFragment list = (TravelInfoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(list.isResumed());
    }

    @Test
    public void helpCenterListsTheFaqCategoriesAsTopics() throws Exception {
        // One FAQ entry whose category is named "Trains" is stored before the activity opens, so
        // the help center has that category to show as a topic.
        TestApp.backend().putContent("Faq", "{\"id\":\"faq-1\",\"title\":\"Night train?\",\"body\":\"<p>Yes</p>\",\"viewOrder\":1,\"index\":\"1\","
            + "\"faqCategory\":{\"__typename\":\"FaqCategory\",\"id\":\"cat-1\",\"name\":\"Trains\",\"viewOrder\":1},\"language\":\"en\"}");
        nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity activity =
            Robolectric.buildActivity(nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity.class).setup().get();
        assertEquals(activity.getString(R.string.moremenu_helpcenter), title(activity));
        // await returns non-null once a view with the category name appears.
        assertTrue(eu.interrail.tortevia.Views.await(activity, "Trains") != null);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void helpCenterOpensATopicOnceAfterTheUserComesBack() throws Exception {
        org.robolectric.android.controller.ActivityController<nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity> controller =
            Robolectric.buildActivity(nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity.class).setup();
        nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity activity = controller.get();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        Views.click(activity, "Quick start");
        // The first tap on the topic must start another activity; getNextStartedActivity also
        // removes it from the shadow's queue.
        assertTrue(shadow.getNextStartedActivity() != null);
        // Moves the activity through pause, stop, restart, start and resume, as when the user
        // returns from the opened topic.
        controller.pause().stop().restart().start().resume();
        Views.click(activity, "Quick start");
        Views.screenshot(activity, "help-center-back");
        // After the return, one tap must start exactly one activity: the first call takes it from
        // the queue and the next must find it empty.
        assertTrue(shadow.getNextStartedActivity() != null);
        assertEquals(null, shadow.getNextStartedActivity());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void contactUsSendsTheQuestionAsATicket() throws Exception {
        backend.BackendServer server = TestApp.backend();
        nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity activity =
            Robolectric.buildActivity(nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity.class).setup().get();
        // questionStep leaves the activity on the question fragment and returns that fragment's
        // view.
        android.view.View question = questionStep(activity);
        ((android.widget.EditText) question.findViewById(R.id.contactUsFormInput)).setText("My pass shows no travel days after the update.");
        Views.screenshot(activity, "contact-us-question");
        // tap asserts that the button is shown and enabled, so the test fails here if the form
        // keeps it disabled for the typed text.
        tap(question.findViewById(R.id.contactUsEnterFormBtn));
        eu.interrail.tortevia.Views.click(activity, "Within 2 weeks");
        eu.interrail.tortevia.Views.click(activity, "I have a pass");
        ((android.widget.EditText) top(activity).requireView().findViewById(R.id.orderCode)).setText("AB12CD34");
        tap(top(activity).requireView().findViewById(R.id.contactUsInfoFormBtn));
        android.view.View email = top(activity).requireView();
        android.widget.EditText address = email.findViewById(R.id.edit_emailaddress);
        // The error and helper text are read from the TextInputLayout two parents above the
        // EditText in this layout.
        com.google.android.material.textfield.TextInputLayout box = (com.google.android.material.textfield.TextInputLayout) address.getParent().getParent();
        // The first typed address must bring up the invalid-email error; the valid one after it
        // must replace that with the helper text.
        Views.type(address, "mira.kovac@mailtest");
        assertEquals(activity.getString(R.string.textvalidation_email_invalid), String.valueOf(box.getError()));
        Views.screenshot(activity, "contact-us-email");
        Views.type(address, "ann@example.org");
        assertEquals(activity.getString(R.string.zendesk_email_validmail_infotext), String.valueOf(box.getHelperText()));
        assertTrue("send below the field", email.findViewById(R.id.contactUsEnterFormBtn).getTop() >= box.getBottom());
        tap(email.findViewById(R.id.contactUsEnterFormBtn));
        // Waits until the backend holds at least one request under "supportTickets", then reads
        // the last one as a map.
        assertTrue(eu.interrail.tortevia.Views.until(() -> !server.sent("supportTickets").isEmpty()));
        java.util.Map<?, ?> ticket = (java.util.Map<?, ?>) server.sent("supportTickets").get(server.sent("supportTickets").size() - 1);
        assertEquals("My pass shows no travel days after the update.", ticket.get("description"));
        // The form value must hold the order code inside double quotes; the message shows the
        // whole form value if it does not.
        assertTrue(String.valueOf(ticket.get("form")), String.valueOf(ticket.get("form")).contains("\"AB12CD34\""));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void contactUsQuestionTakesAnImageFromThePicker() throws Exception {
        nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity activity =
            Robolectric.buildActivity(nl.obrorex.eurail.ui.menu.contactus.ContactUsActivity.class).setup().get();
        android.widget.TextView count = questionStep(activity).findViewById(R.id.contactUsNumberOfImages);
        // The count label starts with the number of attached images and a space, so "0 " before
        // any image is picked.
        assertTrue(count.getText().toString().startsWith("0 "));
        Views.click(activity, activity.getString(R.string.contact_enter_question_add_photo));
        // Tapping add-photo must start an activity for result that asks for content of any image
        // type.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Hands RESULT_OK with a content URI as its data back to the activity, as an image picker
        // would.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
            new android.content.Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        assertTrue(Views.until(() -> count.getText().toString().startsWith("1 ")));
        Views.screenshot(activity, "contact-us-question-image");
    }

    /** From the contact-us start down the topics, the first each time, to the question step; its view. */
    private static android.view.View questionStep(androidx.fragment.app.FragmentActivity activity) {
        // Taps the noTorteViaTraveller view and then selectionButton on the start screen to reach
        // the first topic list.
        tap(activity.findViewById(R.id.noTorteViaTraveller));
        tap(activity.findViewById(R.id.selectionButton));
        // Taps the row at child index 1 of the current list, stopping once the top fragment is the
        // question fragment or after five taps; if five are not enough, the view of whatever
        // fragment is on top is returned.
        for (int depth = 0; depth < 5 && !(top(activity) instanceof app.di.injector.ContactUsFormEnterQuestionFragment); depth++) {
            tap(((android.view.ViewGroup) top(activity).requireView().findViewById(R.id.contactUsRecyclerview)).getChildAt(1));
        }
        return top(activity).requireView();
    }

    private static androidx.fragment.app.Fragment top(androidx.fragment.app.FragmentActivity activity) {
        // getFragments lists the added fragments in order, and the last one is taken as the one on
        // screen; an empty list makes get throw.
        java.util.List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** A tap on an enabled view, then the main looper runs. */
    private static void tap(android.view.View view) {
        // Checking shown and enabled first keeps a tap on a hidden or disabled view from passing
        // unnoticed.
        assertTrue(view.isShown() && view.isEnabled());
        Views.tap(view);
        // Idling runs the click's fragment transaction and posted work, so the next lookup sees
        // the new step.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
