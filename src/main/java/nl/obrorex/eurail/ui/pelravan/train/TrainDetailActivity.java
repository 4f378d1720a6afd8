/*
 * Shows one leg of a journey as a header title plus two tabs, a list and a map, which swap inside
 * a single frame. The journey id and leg index arrive as intent extras. They drive the view
 * model's first load and are reused whenever a local broadcast with a matching journey id asks for
 * a reload. View model states only update the header title. The injected fragment providers and
 * factory must be set before onCreate, because it shows the list tab and builds the view model
 * right away.
 */
package nl.obrorex.eurail.ui.pelravan.train;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.resources.ToolbarActivity;

import eu.interrail.tortevia.R;

import java.util.List;

import app.journey.ui.JourneyDetailState;
import app.journey.ui.JourneyDetailViewModel;
import app.journey.ui.TrainDetailListFragment;
import app.journey.ui.TrainDetailMapFragment;
import app.journey.ui.ViewModelFactory;

import nl.obrorex.eurail.data.source.models.Station;
import nl.obrorex.eurail.utils.graphic.CustomTabView;

import app.travel.StationData;

import app.ui2.Logger;
import app.ui2.PassFormatter;

import dagger.Lazy;

public class TrainDetailActivity extends ToolbarActivity {
    /**
     * A dagger Lazy returns the same instance on every get(), which the isAdded checks in the tab
     * methods depend on; each fragment is created only when its tab is first shown.
     */
    Lazy<TrainDetailListFragment> listFragmentProvider;
    Lazy<TrainDetailMapFragment> mapFragmentProvider;
    ViewModelFactory viewModelFactory;

    private JourneyDetailViewModel viewModel;
    private CustomTabView tabView;
    private TextView headerView;

    private String journeyId;
    private int legIndex;

    /**
     * Both receivers reload through refreshIndicativePrice; they are separate objects so each can
     * be registered for its own action and unregistered in onDestroy.
     */
    private final BroadcastReceiver refreshPlannerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            refreshIndicativePrice(intent);
        }
    };

    private final BroadcastReceiver refreshStationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            refreshIndicativePrice(intent);
        }
    };

    @Override
    protected int getTitleRes() {
        return R.string.details_train_title;
    }

    /**
     * The title joins the first and last station names with a dash, so stations A, B, C give a
     * title built from A and C; with no train info the header is set to an empty string.
     */
    private String buildJourneyTitle(JourneyDetailState journeyState) {
        StationData stationData = journeyState.getJourney().getTrainInfo();
        if (stationData == null) return "";

        List<Station> stations = stationData.getStations();
        return PassFormatter.formatWithDash(stations.get(0).getName(), stations.get(stations.size() - 1).getName());
    }

    private Fragment getListFragment() {
        return listFragmentProvider.get();
    }

    private Fragment getMapFragment() {
        return mapFragmentProvider.get();
    }

    /**
     * Index 0 is the list tab; any other index shows the map.
     */
    private void showTab( int tabIndex) {
        if (tabIndex == 0)
            showListTab();
        else
            showMapTab();
    }

    /**
     * Unavailable states are only logged, so the header keeps whatever text it had.
     */
    private void handleJourneyResult(JourneyDetailState journeyState) {
        if (!journeyState.isAvailable()) {
            Logger.debug("Something went wrong while trying to get the data");
            return;
        }
        headerView.setText(buildJourneyTitle(journeyState));
    }

    /**
     * The list fragment is added on first use and only shown afterwards, so it is reused across
     * tab switches; the map fragment is hidden, not removed.
     */
    private void showListTab() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getListFragment().isAdded()) {
            fragmentTransaction.show(getListFragment());
        } else {
            fragmentTransaction.add(R.id.frame, getListFragment(), "TAG_LIST");
        }

        if (getMapFragment().isAdded()) {
            fragmentTransaction.hide(getMapFragment());
        }
        fragmentTransaction
                .commit();
    }

    private void showMapTab() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getMapFragment().isAdded()) {
            fragmentTransaction.show(getMapFragment());
        } else {
            fragmentTransaction.add(R.id.frame, getMapFragment(), "TAG_MAP");
        }

        if (getListFragment().isAdded()) {
            fragmentTransaction.hide(getListFragment());
        }

        fragmentTransaction
                .commit();
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking a
     * new one; onCreate reads the extras back, with the leg index defaulting to 0.
     */
    public static void start(final Context from, final String journeyId, final int legIndex) {
        Intent intent = new Intent(from, TrainDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("EXTRA_JOURNEY_ID", journeyId);
        intent.putExtra("EXTRA_LEG_INDEX", legIndex);
        from.startActivity(intent);
    }

    private void observeJourney() {
        viewModel.getState().observe(this, this::handleJourneyResult);
    }

    /**
     * A reload happens only when the broadcast's journey id equals this screen's; it calls load
     * rather than loadIfIdle.
     */
    private void refreshIndicativePrice(final Intent intent) {
        String journeyIdExtra = intent.getStringExtra("REFRESH_INDICATIVE_PRICE_JOURNEY_ID");
        if (journeyId.equals(journeyIdExtra))
            viewModel.load(journeyId, legIndex);
    }

    /**
     * Results are passed on to the fragment that findFragmentById finds in the frame, if there is
     * one.
     */
    @Override
    protected void onActivityResult( final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed instead of restored.
        if (savedInstanceState != null) finish();

        // The screen layout goes into the content frame of the toolbar base layout, so the header
        // and tab views can be looked up only after this inflate.
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_train_detail, contentFrame, true);

        headerView = findViewById(R.id.header);
        tabView = findViewById(R.id.tab_view);
        tabView.setOnCheckedChangeListener(tabIndex -> {
            showTab(tabIndex);
        });

        journeyId = getIntent().getStringExtra("EXTRA_JOURNEY_ID");
        legIndex = getIntent().getIntExtra("EXTRA_LEG_INDEX", 0);

        // The list tab is the one shown first.
        showListTab();

        // viewModelFactory must already be injected here; the first load is requested before the
        // observer is attached.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(JourneyDetailViewModel.class);
        viewModel.loadIfIdle(journeyId, legIndex);
        observeJourney();

        // Both receivers stay registered for the activity's whole lifetime and are removed in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshPlannerReceiver,
                new IntentFilter("REFRESH_PLANNER_INDICATIVE_PRICE_EVENT"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshStationReceiver,
                new IntentFilter("REFRESH_STATION_INDICATIVE_PRICE_EVENT"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshStationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshPlannerReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
