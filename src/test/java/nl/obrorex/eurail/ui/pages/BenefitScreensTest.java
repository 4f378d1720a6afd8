/*
 * Exercises the benefits overview against content put into the test backend: a pass-locked benefit
 * and the place search. For the locked one, the test enters a pass cover in the PASS_VERIFICATION
 * dialog that differs from the one the backend holds and checks the INVALID_PASS dialog's text. It
 * then enters the matching cover and expects BenefitDetailsActivity with the benefit's body. The
 * search test puts two benefits in different cities, opens the search from the overview's search
 * bar, and checks that the chosen city comes back in the result intent. Benefit JSON comes from
 * ContentScreensTest.benefit, edited by string replacement.
 */
package nl.obrorex.eurail.ui.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity;
import nl.obrorex.eurail.ui.benefits.main.OvercastBenefitActivity;
import nl.obrorex.eurail.ui.benefits.search.SearchOvercastBenefitActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Benefits opened from their overview: a pass-locked one behind its pass number check, the search for a benefit place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BenefitScreensTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void lockedBenefitAsksForThePassNumberAndRefusesAWrongOne() throws Exception {
    // The replace only takes effect while benefit() writes exactly "isPassLocked":false; otherwise
    // the benefit stays unlocked and the dialog never appears.
    TestApp.backend().putContent("OvercastBenefit", ContentScreensTest.benefit("benefit-3", "Locked lounge", 3).replace("\"isPassLocked\":false", "\"isPassLocked\":true"));
    // This is the pass cover the backend holds, so PC123456 is the code that passes the check
    // below and PC999999 is one that fails.
    TestApp.backend().addPassCover("{\"passCover\":\"PC123456\"}");
    OvercastBenefitActivity activity = Robolectric.buildActivity(OvercastBenefitActivity.class).setup().get();
    Views.click(activity, "Locked lounge");
    // Both dialogs are found by fragment tag, so PASS_VERIFICATION and INVALID_PASS must match the
    // tags the screen uses.
    assertTrue(Views.until(() -> activity.getSupportFragmentManager().findFragmentByTag("PASS_VERIFICATION") != null));
    android.view.View dialog = activity.getSupportFragmentManager().findFragmentByTag("PASS_VERIFICATION").requireView();
    ((android.widget.EditText) dialog.findViewById(R.id.passCoverCode)).setText("PC999999");
    // The dialog is captured through requireDialog because a dialog draws in its own window, apart
    // from the activity's views.
    Views.screenshot(((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PASS_VERIFICATION")).requireDialog(), "pass-verification");
    // Continue must be enabled once the field holds text, or the tap below would not reach its
    // listener.
    assertTrue(dialog.findViewById(R.id.btnContinue).isEnabled());
    Views.tap(dialog.findViewById(R.id.btnContinue));
    assertTrue(Views.until(() -> activity.getSupportFragmentManager().findFragmentByTag("INVALID_PASS") != null));
    android.widget.TextView refused = activity.getSupportFragmentManager().findFragmentByTag("INVALID_PASS").requireView().findViewById(R.id.description);
    // Compared against the string resource, so the check holds in whatever locale the test runs
    // in.
    assertEquals(activity.getString(R.string.overcastbenefit_eligibility_invalidpassnumber_description), refused.getText().toString());
    ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("INVALID_PASS")).dismiss();
    ((android.widget.EditText) dialog.findViewById(R.id.passCoverCode)).setText("PC123456");
    // The same verification view is reused after the error dialog is dismissed, and this second
    // attempt with the matching code must lead on.
    Views.tap(dialog.findViewById(R.id.btnContinue));
    Intent next = TestApp.awaitNextStartedActivity();
    assertEquals(BenefitDetailsActivity.class.getName(), next.getComponent().getClassName());
    // The body is benefit()'s "<p>" + title + " body</p>", passed on unchanged as an extra.
    assertEquals("<p>Locked lounge body</p>", next.getStringExtra("EXTRA_BENEFIT_BODY"));
  }

  @Test
  public void benefitLocationSearchFindsThePlacesTyped() throws Exception {
    TestApp.backend().putContent("OvercastBenefit", ContentScreensTest.benefit("benefit-4", "Ferry to Sweden", 4));
    // The second benefit is moved from Stockholm to Paris by string replacement, so each prefix
    // typed below matches one place.
    TestApp.backend().putContent("OvercastBenefit", ContentScreensTest.benefit("benefit-5", "Seine cruise", 5).replace("\"city\":\"Stockholm\",\"country\":\"Sweden\"", "\"city\":\"Paris\",\"country\":\"France\""));
    OvercastBenefitActivity benefits = Robolectric.buildActivity(OvercastBenefitActivity.class).setup().get();
    // Waiting for a list title makes sure the benefits have loaded before the search bar is used.
    assertNotNull(Views.await(benefits, "Seine cruise"));
    android.view.View searchBar = benefits.findViewById(R.id.searchBar);
    // isShown also requires every parent to be visible, so the tap below can land.
    assertTrue(searchBar.isShown() && searchBar.isEnabled());
    Views.tap(searchBar);
    // Robolectric records the started intent without opening the screen, so the search activity is
    // built from that intent next.
    Intent search = TestApp.awaitNextStartedActivity();
    SearchOvercastBenefitActivity activity = Robolectric.buildActivity(SearchOvercastBenefitActivity.class, search).setup().get();
    android.widget.EditText field = activity.findViewById(R.id.searchInput);
    // "Stock" matches only Stockholm, and "Par" below matches only Paris.
    field.setText("Stock");
    assertNotNull(Views.await(activity, "Stockholm"));
    field.setText("Par");
    assertNotNull(Views.await(activity, "Paris"));
    Views.click(activity, "Paris");
    // Choosing a place sets a result instead of starting a screen; the LocationData parcel under
    // EXTRA_LOCATION carries the city.
    assertEquals("Paris", ((benefit.models.LocationData) shadowOf(activity).getResultIntent().getParcelableExtra("EXTRA_LOCATION")).getCity());
  }
}
