/*
 * Tests ActivatePassViewModel on a pass stored on the device that expires ten days from today.
 * loadPass runs before each test: it stores the pass, takes the view model from the activation
 * activity's injected factory, keeps its events observed and waits until the selected pass has
 * loaded. activateOn sets a travel date, asks for activation and returns the first event, which
 * the tests compare with the refusal state expected for that date.
 */
package draratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di5.Passes;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

/**
 * Activating a pass: the view model the activation screen gets from PassInjectors (the screen itself
 * inflates a data-binding layout, which crashes until the binding mapper comes in), on a pass kept on
 * the device that expires in ten days.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivatePassViewModelTest {
    private ActivatePassViewModel viewModel;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Before
    public void loadPass() throws Exception {
        // The last argument is the expiry date, ten days from today, which fixes the limits tested
        // below.
        Passes.keepOnDevice(Passes.json("pass-a1", "AB12CD34", "redeemed", null, null, LocalDate.now().plusDays(10).toString()));
        // The activity is built but not set up, so onCreate never runs; it only provides the
        // injected factory.
        DraraTiaActivity screen = Views.injected(Robolectric.buildActivity(DraraTiaActivity.class).get());
        viewModel = screen.viewModelFactory.create(ActivatePassViewModel.class);
        // An empty observer keeps events active, so values posted to it can be read with getValue.
        viewModel.getEvents().observeForever(event -> { });
        viewModel.initWithPass("pass-a1", null);
        // The pass loads asynchronously; the tests read it and activate it only after it is there.
        assertTrue(Views.until(() -> viewModel.getSelectedPass().getValue() != null));
    }

    private ActivatePassViewModel.ActivatePassState activateOn(LocalDate date) {
        viewModel.getSelectedTravelDate().setValue(date);
        viewModel.activatePass(false);
        // The result of until is not checked; if no event comes, null is returned and the caller's
        // assertEquals fails.
        Views.until(() -> viewModel.getEvents().getValue() != null);
        return viewModel.getEvents().getValue();
    }

    @Test
    public void loadsThePassOfTheGivenId() {
        assertEquals("Jansen", viewModel.getSelectedPass().getValue().getTraveller().getLastName());
    }

    @Test
    public void aStartAfterThePassExpiresIsRefused() {
        // Eleven days out is one day after the expiry set in loadPass.
        assertEquals(ActivatePassViewModel.ActivatePassState.InvalidDateState.INSTANCE, activateOn(LocalDate.now().plusDays(11)));
    }

    @Test
    public void aStartInThePastIsRefused() {
        // Yesterday is before today, so this gets PastDateState and not InvalidDateState.
        assertEquals(ActivatePassViewModel.ActivatePassState.PastDateState.INSTANCE, activateOn(LocalDate.now().minusDays(1)));
    }
}
