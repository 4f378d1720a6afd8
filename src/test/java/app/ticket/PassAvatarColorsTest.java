/*
 * Tests PassAvatarColors on a plain Application. A pass with no saved colour reads as
 * HeaderData.DEFAULT, and a saved colour is read back by a new instance over the same application
 * for that pass id only.
 */
package app.ticket;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.ticket.state.HeaderData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The header colour of each pass on the my-pass tab: DEFAULT until one is picked, kept per pass. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassAvatarColorsTest {

    @Test
    public void aPassWithoutAPickedColourHasTheDefault() {
        PassAvatarColors colors = new PassAvatarColors(RuntimeEnvironment.getApplication());
        // No colour was saved for this id, so the default comes back.
        assertEquals(HeaderData.DEFAULT, colors.getColor("pass-1"));
    }

    @Test
    public void thePickedColourIsKeptForThatPassOnly() {
        PassAvatarColors colors = new PassAvatarColors(RuntimeEnvironment.getApplication());
        colors.saveColor("pass-1", HeaderData.GREEN);
        colors.saveColor("pass-2", HeaderData.RED);

        // A second instance shows that the colours outlive the object that saved them.
        PassAvatarColors reread = new PassAvatarColors(RuntimeEnvironment.getApplication());
        assertEquals(HeaderData.GREEN, reread.getColor("pass-1"));
        assertEquals(HeaderData.RED, reread.getColor("pass-2"));
        // An id that was never saved gets the default, even after other passes have colours.
        assertEquals(HeaderData.DEFAULT, reread.getColor("pass-3"));
    }
}
