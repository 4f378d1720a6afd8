package eu.interrail.tortevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import app.preferences.GeneralPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingActivity;
import nl.obrorex.eurail.ui.onboarding.OnboardingViewModel;
import nl.obrorex.eurail.ui.onboarding.getstarted.GetStartedActivity;
import nl.obrorex.eurail.ui.startup.StartupActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's application with its members injected, then the startup screen and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void manifestAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("eu.interrail.tortevia", app.getPackageName());
        assertEquals("Tortevia", app.getString(R.string.app_name));
    }

    @Test
    public void manifestNamesTheLauncherActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertEquals("nl.obrorex.eurail.ui.startup.StartupActivity", launcher.activityInfo.name);
    }

    @Test
    public void freshInstallGoesToGetStarted() {
        assertEquals(GetStartedActivity.class.getName(), screenAfterStart());
    }

    @Test
    public void returningUserWhoFinishedGetStartedGoesToOnboarding() {
        // Get started done, never signed in: the force-update check finds no update in the empty
        // cache, and a user who is not signed in is sent back into onboarding.
        new GeneralPreferences(RuntimeEnvironment.getApplication()).setGetStartedCompleted();
        assertEquals(OnboardingActivity.class.getName(), screenAfterStart());
    }

    @Test
    public void signedInUserWithoutPassesIsAskedForTheResidence() throws Exception {
        // Signed in with an account on the backend, but no pass and onboarding not finished:
        // the start sends the user back into onboarding at the residence choice.
        new GeneralPreferences(RuntimeEnvironment.getApplication()).setGetStartedCompleted();
        SignedIn.user(server, "start-1", "Gus", "Lee", "gus@example.org");
        Intent next = nextAfterStart();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OnboardingViewModel.LoginSource.CHOOSE_RESIDENCE, next.getSerializableExtra("Starter_V2"));
    }

    @Test
    public void returningUserWithAPassGoesHomeToMyTrips() throws Exception {
        // Onboarding finished, signed in, a pass on the device and the user's reference to it:
        // the pass-conditions check finds no newer terms, and home opens on its first tab, my trips.
        GeneralPreferences preferences = new GeneralPreferences(RuntimeEnvironment.getApplication());
        preferences.setGetStartedCompleted();
        preferences.setOnboardingCompleted();
        SignedIn.user(server, "start-2", "Anna", "Jansen", "anna@example.org");
        app.di5.Passes.keepOnDevice(app.di5.Passes.json("pass-s1", "AB12CD34", "redeemed", null, null, "2030-12-31"));
        app.di5.Passes.addReference("pass-s1", "AB12CD34");
        app.di5.Passes.synced();
        Intent next = nextAfterStart();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.home_tab_my_trips, tabs.getSelectedItemId());
        assertNotNull(Views.find(home, "My trips"));
        androidx.fragment.app.Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue("my trips shown: " + shown, shown instanceof app.items.di.TripOverviewFragment && shown.isVisible());
        // The user has no trips yet: the tab shows its empty state for a signed-in user.
        assertNotNull(Views.await(home, "No trips yet"));
    }

    /** Launches the startup screen as the launcher does and returns the screen it starts. */
    private static String screenAfterStart() {
        return nextAfterStart().getComponent().getClassName();
    }

    /** Launches the startup screen as the launcher does and returns the intent of the screen it starts. */
    public static Intent nextAfterStart() {
        EurailApplication app = (EurailApplication) RuntimeEnvironment.getApplication();
        assertNotNull("members injected", app.androidInjector());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartupActivity.class);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        // The startup view model decides after 500 ms, some checks ask the backend first.
        Intent next = TestApp.awaitNextStartedActivity();
        assertNotNull("the start leads to a screen", next);
        assertTrue(startup.isFinishing());
        return next;
    }
}
