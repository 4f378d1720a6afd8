/*
 * The backend is seeded with two passes that differ only in number, id and schema version. One
 * test drives the redeem screen itself. Three use a view model made through the app's injector and
 * read its one-time error event with await. The pass builder is public and static because
 * MagicLinkStartTest seeds its backend with it. The view model's network work runs off the main
 * thread, so await both advances the main looper and sleeps in real time.
 */
package nl.obrorex.eurail.ui.mypass.redeem.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.redeem.ui.RedeemPassViewModel;
import app.ui2.OneTimeValue;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.time.Duration;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.ui.mypass.connect.ConnectTripActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Redeeming a pass by its number and the traveller's last name, on the redeem screen (Add pass
 * waits for both fields and the ticked terms) and with the view model the redeem screen gets from
 * the app's injector, against the backend stand-in (which holds only the passes put in here).
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemPassActivityTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        // Same last name for both: pass-r1 has the accepted schema version, and pass-r2 the older
        // one that triggers INVALID_SCHEMA.
        backend.BackendServer backend = TestApp.backend();
        backend.addPass(pass("pass-r1", "AB12CD34", "Jansen", "2023-01-01"));
        backend.addPass(pass("pass-r2", "EF56GH78", "Jansen", "2022-01-01"));
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    /** A pass as the pass service holds it (JSON of app.pass.PassStorageModel), on no device yet (its dates not set, so not sent). */
    public static String pass(String id, String number, String lastName, String schemaVersion) {
        // Built by string concatenation, so id, number, last name and schema version go in
        // unescaped and must not contain quotes or backslashes.
        return "{\"id\":\"" + id + "\",\"version\":1,\"passNumber\":\"" + number + "\",\"state\":\"notActivated\","
                + "\"deviceId\":null,\"deviceBind\":false,\"groupId\":null,"
                + "\"expiryDate\":\"2030-12-31\",\"created\":\"2026-01-01T10:00:00Z\",\"lastModified\":\"2026-01-01T10:00:00Z\","
                + "\"legal\":{\"termsAndConditionsVersionBuying\":1,\"privacyPolicyVersionBuying\":1,"
                + "\"termsAndConditionsVersionRedeeming\":0,\"privacyPolicyVersionRedeeming\":0},\"brand\":\"interrail\","
                + "\"product\":{\"sku\":\"GLOBAL-7-IN-1M\",\"fulfilmentMethod\":\"mobile\",\"productName\":{\"en\":\"Global Pass\"},"
                + "\"productType\":\"global\",\"price\":{\"amount\":33300,\"currencyCode\":\"EUR\"},"
                + "\"validityPeriod\":{\"amount\":1,\"unit\":\"month\"},\"validityAmount\":{\"amount\":7,\"unit\":\"day\"},"
                + "\"countries\":[\"NL\",\"DE\"],\"travellingClass\":\"_2ndclass\",\"attributes\":null},"
                + "\"travellers\":[{\"id\":1,\"category\":\"adult\",\"firstName\":\"Anna\",\"lastName\":\"" + lastName + "\","
                + "\"gender\":\"female\",\"dateOfBirth\":\"1990-05-01\",\"countryOfResidence\":\"NL\"}],"
                + "\"travels\":[],\"inboundoutbound\":[],\"schemaVersion\":\"" + schemaVersion + "\"}";
    }

    /**
     * The view model as the redeem screen makes it: its factory injected by the app's injector map;
     * the device already signed in as a guest on the sign-in stand-in, as the app does before.
     */
    private static RedeemPassViewModel viewModel() {
        // Getting the ID token first signs the device in; a reflection failure is rethrown as
        // AssertionError so callers need no throws clause.
        try {
            ((app.auth.AuthProvider) TestApp.provided("cognitoAuthProviderProvider")).getIdToken();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Built without setup, so onCreate does not run; only the injected factory is used.
        RedeemPassActivity screen = Robolectric.buildActivity(RedeemPassActivity.class).get();
        ((EurailApplication) RuntimeEnvironment.getApplication()).androidInjector().inject(screen);
        // Made straight from the factory rather than through a ViewModelProvider, so the model is
        // not tied to the activity's lifecycle.
        return screen.viewModelFactory.create(RedeemPassViewModel.class);
    }

    /** Runs the main looper while the backend answers, until the event comes (up to 10 s). */
    static <T> T await(LiveData<OneTimeValue<T>> event) {
        // At most 100 rounds, each advancing the main looper by 100 ms (10 s in all) and sleeping
        // 50 ms in real time so background calls can answer.
        for (int i = 0; i < 100 && event.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and goes on polling.
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no answer", event.getValue());
        // Unwraps the one-time value, so the event is consumed here.
        return event.getValue().takeOnce();
    }

    @Test
    public void addPassWaitsForTheFilledFormThenRedeemsThePassAsNew() throws Exception {
        ((app.auth.AuthProvider) TestApp.provided("cognitoAuthProviderProvider")).getIdToken();
        RedeemPassActivity screen = Robolectric.buildActivity(RedeemPassActivity.class).setup().get();
        // Views.click fails with an AssertionError while Add pass is not yet usable, which is the
        // expected state with an empty form.
        assertThrows("add pass waits for the form", AssertionError.class, () -> Views.click(screen, "Add pass"));
        // Lower case on purpose: the redeem must still match the stored last name.
        Views.type(screen.findViewById(R.id.lastName), "jansen");
        Views.type(screen.findViewById(R.id.passNumber), "AB12CD34");
        Views.tap(screen.findViewById(R.id.termsCheckbox));
        Views.click(screen, "Add pass");
        Intent next = TestApp.awaitNextStartedActivity();
        assertEquals(ConnectTripActivity.class.getName(), next.getComponent().getClassName());
        // pass-r1 is the id of pass number AB12CD34.
        assertEquals("pass-r1", next.getStringExtra("EXTRA_PASS_ID"));
    }

    @Test
    public void aPassTheServerDoesNotHoldIsRefusedAsAMismatch() {
        RedeemPassViewModel viewModel = viewModel();
        // A number the backend does not hold is reported as INVALID_INPUT.
        viewModel.redeemPass("ZZ99ZZ99", "Jansen");
        assertEquals(RedeemPassViewModel.RedeemError.INVALID_INPUT, await(viewModel.getRedeemErrorEvent()));
    }

    @Test
    public void aPassOfASchemaBeforeTheCutoffAsksForAnUpdate() {
        RedeemPassViewModel viewModel = viewModel();
        // EF56GH78 is pass-r2, with the older schema version.
        viewModel.redeemPass("EF56GH78", "Jansen");
        assertEquals(RedeemPassViewModel.RedeemError.INVALID_SCHEMA, await(viewModel.getRedeemErrorEvent()));
    }

    @Test
    public void aRedeemStoresTheTermsAndPrivacyVersionsEachUnderItsOwnKey() throws InterruptedException {
        RedeemPassViewModel viewModel = viewModel();
        // An observer keeps the loading LiveData active, so its value stays current while the loop
        // below polls it.
        viewModel.getLoading().observeForever(loading -> { });
        // Terms version 3 and privacy version 5 are distinct, so a swap of the two keys would fail
        // the checks below.
        viewModel.fetchCouAndPpVersions(3, 5);
        // Waits, with the same bounds as await, until the versions have been fetched.
        for (int i = 0; i < 100 && Boolean.TRUE.equals(viewModel.getLoading().getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A failing redeem is enough here; the store is read only after its error event has
        // arrived.
        viewModel.redeemPass("ZZ99ZZ99", "Jansen");
        await(viewModel.getRedeemErrorEvent());
        app.terms.TermsVersionStore store = new app.terms.TermsVersionStore(RuntimeEnvironment.getApplication());
        assertEquals(3, store.getTermsPassVersion());
        assertEquals(5, store.getPrivacyPolicyPassVersion());
    }
}
