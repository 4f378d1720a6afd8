/*
 * Checks that the youth card view model, created by the injected screen's view model factory,
 * reports no card when nothing is stored. One backend is started for the class, and the work
 * manager is released after each test.
 */
package app.allelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui2.Resource;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.allelor.AlleLorActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The youth card screen's view model, as PassInjectors gives it to AlleLorActivity (a data-binding screen). */
@RunWith(RobolectricTestRunner.class)
public class EycaViewModelTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Test
    public void withoutAStoredCardThereIsNoCardToShow() {
        AlleLorActivity screen = Views.injected(Robolectric.buildActivity(AlleLorActivity.class).get());
        EycaViewModel viewModel = screen.viewModelFactory.create(EycaViewModel.class);
        // The status updates only while something observes it, so an empty observer is attached
        // before the wait.
        viewModel.getCardStatusSource().getStatus().observeForever(status -> { });

        // Waits for the card data load to end in success, so the status read next reflects the
        // loaded data and not a starting value.
        assertTrue(Views.until(() -> viewModel.getCardStatusSource().getCardData().getValue() instanceof Resource.Success));
        assertEquals(CardStatus.NONE, viewModel.getCardStatusSource().getStatus().getValue());
    }
}
