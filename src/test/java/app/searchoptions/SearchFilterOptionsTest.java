/*
 * Tests SearchOptionsViewModel in planner mode, made from the screen's injected factory instead of
 * being shown on screen. plannerOptions makes a new view model before each test and copies its
 * item list into shown. row inflates and binds the items afresh on every call, so a row looked up
 * after a tap reflects the view model's current items. Each test reads its outcome from a row's
 * enabled state or from the UpdateOptions action that applyOptions leaves in getActions.
 */
package app.searchoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.util.List;
import nl.obrorex.eurail.ui.pelravan.options.SearchFilterOptionsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.itemlist.AdapterItem;

/**
 * The search filter options: the view model SearchFilterOptionsActivity gets from the factory
 * PlannerInjectors injects into it (the screen's data-binding layout needs the binding mapper,
 * so its rows are bound here one by one, as its ItemAdapter binds them).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterOptionsTest {
    private SearchOptionsViewModel viewModel;
    /**
     * Updated by the forever observer each time the view model emits a new list.
     */
    private List<AdapterItem> shown;

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        TestApp.backend();
    }

    @After
    public void releaseWorkManager() {
        TestApp.releaseWorkManager();
    }

    @Before
    public void plannerOptions() {
        // The activity is only created, not set up; injection gives it the factory, and nothing
        // else of the screen is used.
        SearchFilterOptionsActivity screen = Views.injected(Robolectric.buildActivity(SearchFilterOptionsActivity.class).get());
        viewModel = screen.viewModelFactory.create(SearchOptionsViewModel.class);
        viewModel.setPlannerMode(true, null);
        // observeForever needs no lifecycle owner, so the list updates without any screen running.
        viewModel.getItems().getItems().observeForever(items -> shown = items);
    }

    /** The row showing the text, bound as the list binds it. */
    private View row(int text) {
        String wanted = RuntimeEnvironment.getApplication().getString(text);
        for (AdapterItem item : shown) {
            // The parent supplies layout params, but attachToRoot is false, so the row stays
            // detached.
            View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(item.getLayoutRes(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
            item.bind(view);
            TextView name = view.findViewById(R.id.txtNavOptionName);
            // Rows without a txtNavOptionName view are skipped.
            if (name != null && wanted.equals(name.getText().toString())) return view;
        }
        throw new AssertionError("no row " + wanted);
    }

    @Test
    public void aChosenOptionIsHandedBackOnApply() {
        Views.tap(row(R.string.planner_options_changes_directtrains));
        viewModel.applyOptions();

        // The cast expects applyOptions to leave an UpdateOptions as the current action.
        SearchOptions options = ((SearchOptionsViewModel.SearchAction.UpdateOptions) viewModel.getActions().getValue()).getOptions();
        assertEquals(SearchOptions.ChangesMode.DIRECT_TRAINS, options.getChanges());
    }

    @Test
    public void nightTrainsLockNoReservationNeeded() {
        assertTrue(row(R.string.planner_options_pass_noseatreservations).isEnabled());
        Views.tap(row(R.string.planner_options_traintypes_night));

        // row binds again here, so the changed enabled state comes from the current items.
        assertFalse(row(R.string.planner_options_pass_noseatreservations).isEnabled());
    }

    @Test
    public void aChosenOptionStillCountsOnceOtherOptionsAreBuilt() {
        Views.tap(row(R.string.planner_options_traintypes_night));
        viewModel.applyOptions();
        SearchOptions options = ((SearchOptionsViewModel.SearchAction.UpdateOptions) viewModel.getActions().getValue()).getOptions();
        // Another SearchOptions is built after the first, and the first must still count exactly
        // one active filter.
        new SearchOptions();

        assertEquals(1, options.countActiveFilters());
    }
}
