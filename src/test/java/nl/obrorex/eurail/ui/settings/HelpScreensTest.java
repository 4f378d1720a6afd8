package nl.obrorex.eurail.ui.settings;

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
    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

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
        TestApp.backend().putContent("Faq", "{\"id\":\"faq-1\",\"title\":\"Night train?\",\"body\":\"<p>Yes</p>\",\"viewOrder\":1,\"index\":\"1\","
            + "\"faqCategory\":{\"__typename\":\"FaqCategory\",\"id\":\"cat-1\",\"name\":\"Trains\",\"viewOrder\":1},\"language\":\"en\"}");
        nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity activity =
            Robolectric.buildActivity(nl.obrorex.eurail.ui.menu.helpcenter.HelpCenterActivity.class).setup().get();
        assertEquals(activity.getString(R.string.moremenu_helpcenter), title(activity));
        assertTrue(eu.interrail.tortevia.Views.await(activity, "Trains") != null);
    }
}
