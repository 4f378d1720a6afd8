package nl.obrorex.eurail.ui.mypass.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import app.di5.Passes;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Pass details of a pass kept on the device, shown by the screen PassInjectors injects. */
@RunWith(RobolectricTestRunner.class)
public class PassDetailsActivityTest {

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
    public void showsThePassOfItsIdWithItsTraveller() throws Exception {
        Passes.keepOnDevice(Passes.json("pass-d1", "AB12CD34", "redeemed", null, null, "2030-12-31"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassDetailsActivity.class).putExtra("EXTRA_PASS_ID", "pass-d1");
        PassDetailsActivity screen = Robolectric.buildActivity(PassDetailsActivity.class, intent).setup().get();

        TextView name = screen.findViewById(R.id.passengerFullName);
        assertTrue(Views.until(() -> name.getText().length() > 0));
        assertEquals("Anna Jansen", name.getText().toString());
        Views.screenshot(screen, "pass-details-redeemed");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourChosenWithTheBrushIsKeptOnThePass() throws Exception {
        Passes.keepOnDevice(Passes.json("pass-c1", "CD34EF56", "activated", "2026-01-01", "2030-12-01", "2030-12-31"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassDetailsActivity.class).putExtra("EXTRA_PASS_ID", "pass-c1");
        PassDetailsActivity screen = Robolectric.buildActivity(PassDetailsActivity.class, intent).setup().get();
        android.view.View brush = screen.findViewById(R.id.brushIcon);
        assertTrue(Views.until(() -> brush.isShown() && brush.isEnabled() && brush.hasOnClickListeners()));
        Views.tap(brush);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Views.screenshot(sheet, "pass-color-picker");
        android.view.View orange = sheet.findViewById(R.id.color_picker_2);
        assertTrue(orange.isShown() && orange.isEnabled());
        Views.tap(orange);
        assertEquals(app.ticket.state.HeaderData.ORANGE, new app.ticket.PassAvatarColors(RuntimeEnvironment.getApplication()).getColor("pass-c1"));
        assertTrue(!sheet.isShowing());
    }

}
