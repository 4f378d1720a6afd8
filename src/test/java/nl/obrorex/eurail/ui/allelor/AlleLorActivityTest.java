/*
 * Opens the youth card screen from the home screen's More tab and checks what it shows when no
 * card is stored: the status settles on NONE and only the block for getting a card appears. One
 * backend is started for the whole class, and the work manager is released after each test. The
 * home screen is built with the MORE request extra. Started intents are then taken from the app's
 * queue until the youth card activity turns up. That activity is built from the same intent, so it
 * receives whatever extras the home screen set.
 */
package nl.obrorex.eurail.ui.allelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import app.allelor.CardStatus;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.home.HomeActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The youth card, opened from the More tab: with no card stored, the screen shows its title and only the block of a missing card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AlleLorActivityTest {

    /**
     * Runs once before any test in the class, so every test talks to the same backend.
     */
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void theMoreTabOpensTheYouthCard() {
        // The string extra picks the More tab at startup, which puts the youth card entry on
        // screen for the click below.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("EXTRA_REQUEST_SCREEN", "MORE");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, more).setup().get();
        Views.click(home, "Youth card");
        Intent next = TestApp.awaitNextStartedActivity();
        // Skips any other activity the home screen starts on its way. If the queue runs out, next
        // ends as null and the assertion below fails with a clear message.
        while (next != null && !AlleLorActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = TestApp.awaitNextStartedActivity();
        }
        assertNotNull("youth card screen", next);

        AlleLorActivity screen = Robolectric.buildActivity(AlleLorActivity.class, next).setup().get();
        assertNotNull(Views.await(screen, "Youth card"));
        // An empty observer keeps the status LiveData active, so the sources behind it feed it and
        // getValue can change from its starting value.
        screen.getViewModel().getCardStatusSource().getStatus().observeForever(status -> { });
        // Waits for the status to settle on NONE before the screen's texts are checked, because
        // the status arrives after the activity is set up.
        Views.until(() -> screen.getViewModel().getCardStatusSource().getStatus().getValue() == CardStatus.NONE);
        assertEquals(CardStatus.NONE, screen.getViewModel().getCardStatusSource().getStatus().getValue());
        assertNotNull(Views.await(screen, "Get your youth card"));
        // find gives null when no view shows the text, so these two checks prove that the card
        // details and the expiry notice are absent.
        assertNull("card details hidden without a card", Views.find(screen, "Card holder"));
        assertNull(Views.find(screen, "has expired"));
    }
}
