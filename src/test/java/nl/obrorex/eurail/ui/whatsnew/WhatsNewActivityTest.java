/*
 * Opens the what's-new activity and checks that a WhatsNewFragment fills content_frame and shows
 * the release-notes entry. It then taps the new-features entry and checks that the frame holds a
 * NewFeaturesFragment. The tap goes through two tree helpers: withText finds the first TextView
 * with the given text in depth-first order, and clickableParent climbs from it to the nearest view
 * with a click listener.
 */
package nl.obrorex.eurail.ui.whatsnew;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ui.injection.whatsnew.NewFeaturesFragment;
import ui.injection.whatsnew.WhatsNewFragment;

/** What's new (opened from the menu): its two entries, and the new-features page behind the first. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewActivityTest {
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void whatsNewListsItsEntriesAndOpensTheNewFeatures() {
        WhatsNewActivity screen = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        // Advancing the main looper clock by 200 ms lets delayed work posted during setup run
        // before the fragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WhatsNewFragment);
        View root = screen.findViewById(android.R.id.content);
        assertNotNull(withText(root, screen.getString(R.string.whatsnew_releasenotes_title)));

        Views.tap(clickableParent(withText(root, screen.getString(R.string.whatsnew_newfeatures_title))));
        // Idling runs the fragment replacement started by the tap before the frame is checked
        // again.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NewFeaturesFragment);
    }

    private static View withText(View view, String text) {
        // contentEquals compares against the CharSequence itself, so styled text with the same
        // characters also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched in order and the first match returns at once, so an earlier
            // view with the same text wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickableParent(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
