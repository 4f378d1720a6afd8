/*
 * Tests the my-pass tab of the home screen and the section builder behind its list. Passes are
 * stored on the device together with a reference that names them, and Passes.synced marks the
 * first data sync as done; one test checks that the list stays empty until then. Other tests
 * follow adding a pass from the empty state through redemption and check that a recreated home
 * screen does not open the pass-type screen a second time. Started activities are matched by class
 * name, skipping any others.
 */
package app.di.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import app.ui.binding.RedeemPassBinding;
import app.di5.Passes;
import app.preferences.GeneralPreferences;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.SignedIn;
import eu.interrail.tortevia.StartTest;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.home.HomeActivity;
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity;
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity;
import nl.obrorex.eurail.ui.mypass.redeem.mobileorpaperpass.ActivationChoosePassTypeActivity;
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivity;
import nl.obrorex.eurail.ui.mypass.redeem.single.RedeemPassActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The my-pass tab: the passes of the device that the user's pass references name, once the first data sync is done. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MyPassTest {
    private static backend.BackendServer server;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        server = TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /**
     * Stores the pass on the device as redeemed with a far expiry, and adds a reference to it by
     * id and number.
     */
    private static void keep(String passId, String number) throws Exception {
        Passes.keepOnDevice(Passes.json(passId, number, "redeemed", null, null, "2030-12-31"));
        Passes.addReference(passId, number);
    }

    /**
     * The tab is opened by a tap, the way a user opens it, so the tab's own switch runs.
     */
    private static HomeActivity myPassTab(Intent home) {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Views.tap(screen.findViewById(R.id.home_tab_my_pass));
        return screen;
    }

    @Test
    public void fromTheStartTheMyPassTabListsThePassAndOpensIt() throws Exception {
        GeneralPreferences preferences = new GeneralPreferences(RuntimeEnvironment.getApplication());
        preferences.setGetStartedCompleted();
        preferences.setOnboardingCompleted();
        SignedIn.user(server, "mypass-1", "Anna", "Jansen", "mypass1@example.org");
        keep("pass-m1", "AB12CD34");
        Passes.synced();
        HomeActivity home = myPassTab(StartTest.nextAfterStart());

        assertNotNull(Views.await(home, "Global Pass"));
        Views.click(home, "Anna Jansen");
        Intent next = TestApp.awaitNextStartedActivity();
        while (next != null && !PassDetailsActivity.class.getName().equals(next.getComponent().getClassName())) next = TestApp.awaitNextStartedActivity();
        assertNotNull("pass details", next);
        assertEquals("pass-m1", next.getStringExtra("EXTRA_PASS_ID"));
    }

    @Test
    public void theListWaitsForTheFirstDataSync() throws Exception {
        SignedIn.user(server, "mypass-2", "Anna", "Jansen", "mypass2@example.org");
        keep("pass-m2", "EF56GH78");
        HomeActivity home = myPassTab(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

        // Waits for the my-pass fragment to fill the content frame, then idles two seconds so that
        // a premature load would have had time to show.
        Views.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NorraLioFragment);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull("no pass before the sync", Views.find(home, "Anna Jansen"));
        Passes.synced();
        assertNotNull(Views.await(home, "Anna Jansen"));
    }

    @Test
    public void aPassAddedFromTheEmptyStateShowsInTheTabOnReturn() throws Exception {
        SignedIn.user(server, "mypass-3", "Anna", "Jansen", "mypass3@example.org");
        // The pass exists only on the backend and not on the device, so the tab first shows its
        // empty state.
        server.addPass(RedeemPassActivityTest.pass("pass-m3", "KL90MN12", "Jansen", "2023-01-01"));
        Passes.synced();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        HomeActivity home = myPassTab(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertNotNull(Views.await(home, home.getString(R.string.mypass_nopass_addpass_title)));
        Views.screenshot(home, "my-pass-empty");
        Views.click(home, home.getString(R.string.mypass_nopass_manualentry_button_title));
        next(ActivationChoosePassTypeActivity.class);

        // The redeem screen is built directly, and its private binding field is read by reflection
        // to reach the form.
        RedeemPassActivity redeem = Robolectric.buildActivity(RedeemPassActivity.class).setup().get();
        java.lang.reflect.Field field = RedeemPassActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        RedeemPassBinding form = (RedeemPassBinding) field.get(redeem);
        form.secondInputEditText.setText("KL90MN12");
        form.inputEditText.setText("Jansen");
        form.termsCheckBox.setChecked(true);
        // The action button is clicked by its current label, because the helper finds views by
        // text.
        Views.click(redeem, form.actionButton.getText().toString());
        next(ConnectTripActivity.class);
        // The redeemed pass appears on the same home screen without the screen being launched
        // again.
        assertNotNull(Views.await(home, "Anna Jansen"));
    }

    @Test
    public void thePassTypeScreenOpensOnlyOnceWhenHomeIsRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("EXTRA_REQUEST_SCREEN", "SELECTPASSORPAPERPASS");
        org.robolectric.android.controller.ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        next(ActivationChoosePassTypeActivity.class);
        // Recreating home delivers the same intent again, and no activity started after that may
        // be the pass-type screen.
        home.recreate();
        for (Intent again; (again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(ActivationChoosePassTypeActivity.class.getName(), again.getComponent().getClassName());
        }
    }

    /**
     * Takes started intents until one for the given class appears, and fails with that class's
     * simple name if none does.
     */
    private static void next(Class<?> screen) {
        Intent next = TestApp.awaitNextStartedActivity();
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) next = TestApp.awaitNextStartedActivity();
        assertNotNull(screen.getSimpleName(), next);
    }

    @Test
    public void passesOfOneDateAreListedByLastNameFirst() {
        // The two last names share a prefix, and the shorter one must come first even though its
        // first name sorts later.
        java.util.List<ListItem> list = TicketSectionBuilder.INSTANCE.buildSections(java.util.Arrays.asList(
            passOf("BERGMAN", "Ann"), passOf("BERG", "Zoe")));
        assertEquals("BERG", ((ListItem.PassItem) list.get(1)).getItem().getPassengerLastName());
        assertEquals("BERGMAN", ((ListItem.PassItem) list.get(2)).getItem().getPassengerLastName());
    }

    /**
     * Builds a redeemed overview model with the given names and a fixed expiry, so both passes
     * fall in the same date section.
     */
    private static app.pass3.PassOverviewModel passOf(String lastName, String firstName) {
        return new app.pass3.PassOverviewModel(lastName, "--", "Global Pass", false, firstName, lastName, null, null,
            nl.obrorex.eurail.data.source.models.PassStatus.REDEEMED, org.threeten.bp.LocalDate.of(2030, 12, 31), false,
            app.ticket.state.HeaderData.DEFAULT);
    }
}
