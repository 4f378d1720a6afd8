/*
 * Launches the typography activity on a plain Application and checks that at least eight sample
 * views sit in its first nested LinearLayout.
 */
package nl.obrorex.eurail.ui.typography;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The typography screen shows its sample lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypographyActivityTest {
    @Test
    public void typographyLayoutIsShown() {
        TypographyActivity screen = Robolectric.buildActivity(TypographyActivity.class).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The path is the content frame, then its first child, then that child's first child,
        // which must be a LinearLayout or the cast throws.
        assertTrue(((LinearLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildCount() >= 8);
    }
}
