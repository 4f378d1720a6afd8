package app.di.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di5.Passes;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The my-pass tab's list: the passes kept on the device that the user's pass references name, through the view model NorraLioFragment gets. */
@RunWith(RobolectricTestRunner.class)
public class MyPassTest {

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    private static void keep(String passId, String number) throws Exception {
        Passes.keepOnDevice(Passes.json(passId, number, "redeemed", null, null, "2030-12-31"));
        Passes.addReference(passId, number);
    }

    @Test
    public void listsThePassesOfTheDeviceAndOpensOne() throws Exception {
        keep("pass-m1", "AB12CD34");
        keep("pass-m2", "EF56GH78");
        Passes.synced();
        PassesViewModel viewModel = Views.injected(new NorraLioFragment()).viewModelFactory.create(PassesViewModel.class);
        viewModel.getPassesState().observeForever(state -> { });
        viewModel.getPassesResult().observeForever(result -> { });
        viewModel.loadPassesOnce();

        assertTrue("sync " + viewModel.getPassesState().getValue() + ", list " + viewModel.getPassesResult().getValue(),
                Views.until(() -> viewModel.getPassesResult().getValue() instanceof PassesResult.Success));
        List<String> ids = new ArrayList<>();
        for (app.pass3.NorraLioModel pass : ((PassesResult.Success) viewModel.getPassesResult().getValue()).getPasses()) ids.add(pass.getPassId());
        assertEquals(List.of("pass-m1", "pass-m2"), ids);

        viewModel.showPassDetails("pass-m2");
        assertEquals("pass-m2", viewModel.getPassAction().getValue().takeOnce().getPassId());
    }
}
