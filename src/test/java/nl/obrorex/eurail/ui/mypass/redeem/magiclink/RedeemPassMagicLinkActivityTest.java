/*
 * Opens the magic-link redeem screen directly with a link in its intent data, which bypasses the
 * start screen's routing. It then checks that both passes from the hash are listed. Finally it
 * follows the clickable link in the footer text and expects the single-pass redeem form to be
 * started.
 */
package nl.obrorex.eurail.ui.mypass.redeem.magiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import app.preferences.GeneralPreferences;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The magic-link redeem screen lists the link's passes; a pass not among them is added by hand through its footer link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RedeemPassMagicLinkActivityTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void theLinksPassesShowAndAddingByHandOpensTheRedeemForm() {
        // Marks the first sync as done before the screen is built.
        new GeneralPreferences(RuntimeEnvironment.getApplication()).setFirstSyncSucceeded(true);
        String link = "https://app.example/redeempass#" + Uri.encode("[{\"passNumber\":\"AB12CD34\",\"lastName\":\"Jansen\","
                + "\"firstName\":\"Anna\",\"travellingClass\":\"_2ndclass\",\"category\":\"adult\"},{\"passNumber\":\"KL90MN12\","
                + "\"lastName\":\"Jansen\",\"firstName\":\"Bram\",\"travellingClass\":\"_2ndclass\",\"category\":\"youth\"}]");
        // The hash holds a URI-encoded JSON array of two passes, set as the intent's data as the
        // start screen would pass it on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemPassMagicLinkActivity.class).setData(Uri.parse(link));
        RedeemPassMagicLinkActivity screen = Robolectric.buildActivity(RedeemPassMagicLinkActivity.class, intent).setup().get();
        assertNotNull(Views.await(screen, "Anna Jansen"));
        assertNotNull(Views.await(screen, "Bram Jansen"));

        // The footer text is found by its visible words and must appear before the link is
        // followed.
        TextView addByHand = Views.await(screen, "Add it manually");
        assertNotNull(addByHand);
        Spanned text = (Spanned) addByHand.getText();
        // The link is a ClickableSpan inside the text, so the first span's onClick is called
        // directly on that view.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(addByHand);

        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull(next);
        assertEquals(RedeemPassActivity.class.getName(), next.getComponent().getClassName());
    }
}
