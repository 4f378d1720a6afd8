/*
 * Drives the search filter options activity through Robolectric, opened with the planner flag set,
 * and checks the result it hands back. Each test finds the form's data binding and waits for the
 * options list to lay out rows. It then scrolls until the direct-trains row is on screen and taps
 * it. One test applies and reads the changes mode from the result intent. The other taps Reset
 * before Apply and expects the changes mode of a freshly built SearchOptions.
 */
package nl.obrorex.eurail.ui.pelravan.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.searchoptions.SearchOptions;
import app.ui.binding.SearchFilterOptionsBinding;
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

/** The search filter options screen, as the planner opens it: a chosen option comes back on apply. */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterOptionsActivityTest {

  /**
   * Runs once before every test in the class, so both tests share what TestApp.backend() starts.
   */
  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void theChosenOptionComesBackOnApply() throws Exception {
    // The boolean extra under this key opens the screen in the planner's mode, the case both tests
    // check.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFilterOptionsActivity.class).putExtra("IS_PLANNER_OPTIONS_KEY", true);
    SearchFilterOptionsActivity screen = Robolectric.buildActivity(SearchFilterOptionsActivity.class, intent).setup().get();

    String direct = screen.getString(R.string.planner_options_changes_directtrains);
    // The binding is looked up on the first child of contentFrame, so the form layout must be that
    // child; otherwise form is null and the next line throws.
    SearchFilterOptionsBinding form = DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(R.id.contentFrame)).getChildAt(0));
    // Scrolling and finding a row by its text both need rows that are already laid out, so this
    // waits until at least one child is attached.
    Views.until(() -> form.filterList.getChildCount() > 0);
    // The list is longer than the screen: scroll to the row as the user does.
    for (int i = 0; i < form.filterList.getAdapter().getItemCount() && Views.find(screen, direct) == null; i++) {
      // The loop ends when the row is found or after one scroll per adapter item, whichever comes
      // first.
      form.filterList.scrollToPosition(i);
    }
    Views.screenshot(screen, "planner-options");
    // Apply and Reset stand below the options list.
    int[] list = new int[2], apply = new int[2], reset = new int[2];
    form.filterList.getLocationInWindow(list);
    form.applyButton.getLocationInWindow(apply);
    form.resetButton.getLocationInWindow(reset);
    // The list at y 100 with height 500 needs Apply at y 600 or lower; an Apply 48 high then needs
    // Reset at y 648 or lower.
    assertTrue(form.applyButton.getHeight() > 0 && apply[1] >= list[1] + form.filterList.getHeight() && reset[1] >= apply[1] + form.applyButton.getHeight());
    Views.click(screen, direct);
    Views.tap(form.applyButton);
    // Idling the main looper lets the apply handler set the result and finish before the asserts
    // read them.
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    SearchOptions options = shadowOf(screen).getResultIntent().getParcelableExtra("UPDATED_SEARCH_FILTER_OPTIONS_KEY");
    assertEquals(SearchOptions.ChangesMode.DIRECT_TRAINS, options.getChanges());
  }

  @Test
  public void resetPutsTheChosenOptionBack() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFilterOptionsActivity.class).putExtra("IS_PLANNER_OPTIONS_KEY", true);
    SearchFilterOptionsActivity screen = Robolectric.buildActivity(SearchFilterOptionsActivity.class, intent).setup().get();
    String direct = screen.getString(R.string.planner_options_changes_directtrains);
    SearchFilterOptionsBinding form = DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(R.id.contentFrame)).getChildAt(0));
    Views.until(() -> form.filterList.getChildCount() > 0);
    for (int i = 0; i < form.filterList.getAdapter().getItemCount() && Views.find(screen, direct) == null; i++) {
      form.filterList.scrollToPosition(i);
    }
    Views.click(screen, direct);
    Views.tap(form.resetButton);
    Views.tap(form.applyButton);
    shadowOf(Looper.getMainLooper()).idle();

    SearchOptions options = shadowOf(screen).getResultIntent().getParcelableExtra("UPDATED_SEARCH_FILTER_OPTIONS_KEY");
    // The expected value comes from a fresh SearchOptions, so the test follows whatever default
    // that class holds.
    assertEquals(new SearchOptions().getChanges(), options.getChanges());
  }
}
