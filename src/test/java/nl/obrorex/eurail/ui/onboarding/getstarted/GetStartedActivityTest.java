package nl.obrorex.eurail.ui.onboarding.getstarted;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.preferences.GeneralPreferences;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Get started: the story slides, then the button that marks get-started done and opens onboarding. */
@RunWith(RobolectricTestRunner.class)
public class GetStartedActivityTest {
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void getStartedShowsTheFirstStoryAndContinuesToOnboarding() throws Exception {
        // Not made visible: the image switcher's hidden image, still without a picture, would be laid
        // out under Robolectric (FitWidthImageView reads its picture's width in setFrame).
        GetStartedActivity screen = Robolectric.buildActivity(GetStartedActivity.class).create().start().postCreate(null).resume().get();
        TextView text = screen.findViewById(R.id.onboarding_getstarted_text);
        assertFalse("a story text is shown", text.getText().toString().isEmpty());
        // Laid out by hand for the screenshot only, at the screen's size (it is not made visible, see above).
        android.view.View decor = screen.getWindow().getDecorView();
        android.util.DisplayMetrics size = screen.getResources().getDisplayMetrics();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(size.widthPixels, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(size.heightPixels, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, size.widthPixels, size.heightPixels);
        Views.screenshot(screen, "get-started");
        GeneralPreferences preferences = new GeneralPreferences(RuntimeEnvironment.getApplication());
        assertFalse(preferences.isGetStartedCompleted());

        assertFalse("get started waits for the terms box", screen.findViewById(R.id.onboarding_getstarted_button).isEnabled());
        Views.tap(screen.findViewById(R.id.checkBox));
        Views.tap(screen.findViewById(R.id.onboarding_getstarted_button));

        // The click's action reaches the resumed screen at once; the story timer keeps the looper busy, so it is not idled.
        assertEquals(OnboardingActivity.class.getName(), org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preferences.isGetStartedCompleted());
    }
}
