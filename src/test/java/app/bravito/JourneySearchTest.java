/*
 * Exercises the journey planner end to end: a HafasSdkManager built on the application context
 * feeds a JourneySearch, and each test blocks on the returned single. Stations are first looked up
 * by name, and the first match becomes the origin or destination, so the expected results depend
 * on the timetable the manager loads. The tests cover connections, changes between trains, paging
 * to later results, station lookup, and a date the timetable does not cover.
 */
package app.bravito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTrackerFactory;
import app.analytics.AnalyticsTrackerInjector;
import app.scheduler.AppSchedulerProvider;
import app.travel.GeoPoint;
import app.travel.Journey;
import app.travel.SearchFilters;
import app.travel.TrainJourney;

import eu.interrail.tortevia.R;

import java.util.List;

import nl.obrorex.eurail.data.source.models.Station;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDateTime;

/**
 * The journey planner through its manager and search: the kernel starts from the timetable that
 * HafasSdkManager copies out of the app's assets, and every answer is computed from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JourneySearchTest {

    /**
     * Rebuilt before each test, so the paging state of one search does not carry into the next
     * test.
     */
    private JourneySearch search;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Statistics off, so no event goes to Firebase.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.preference_share_statistics_key), false).commit();
        AnalyticsTracker tracker = AnalyticsTrackerFactory.newInstance();
        // The tracker is given the context before it is handed to the search, which reports
        // through it.
        AnalyticsTrackerInjector.injectContext(tracker, context);
        HafasSdkManager manager = new HafasSdkManager(context, new HafasPreferences(context), null);
        search = new JourneySearch(manager, AppSchedulerProvider.getInstance(), tracker);
    }

    private Station station(String name) {
        // Takes the first match of the name search; an empty result would make get(0) throw
        // IndexOutOfBoundsException.
        return search.searchStationsAsync(name).blockingGet().get(0);
    }

    private SearchFilters filters(String from, String to, LocalDateTime when) {
        SearchFilters filters = new SearchFilters();
        filters.setOrigin(station(from));
        filters.setDestination(station(to));
        filters.setDepartureTime(when);
        return filters;
    }

    @Test
    public void searchesConnectionsBetweenTwoStationsOnADate() {
        List<Journey> journeys = search.searchConnectionsAsync(
                filters("Amsterdam", "Frankfurt", LocalDateTime.of(2026, 12, 16, 7, 0))).blockingGet();

        assertEquals(5, journeys.size());
        Journey first = journeys.get(0);
        assertEquals("Amsterdam Centraal", first.getDepartureStation().getName());
        assertEquals("Frankfurt Hbf", first.getArrivalStation().getName());
        // The date renders as day, month and four-digit year with no separators.
        assertEquals("16122026", first.getDate().toString());
        TrainJourney leg = first.getJourneyLegs().get(0);
        assertEquals("ICE 121", leg.getTrainName());
        assertEquals("07:35", leg.getStartTime().toDisplayString());
        assertEquals("11:30", leg.getEndTime().toDisplayString());
        assertEquals(3, leg.getTrainStopStations().size());
    }

    @Test
    public void longerJourneysChangeTrainsWithTimeToSpare() {
        List<Journey> journeys = search.searchConnectionsAsync(
                filters("Amsterdam", "Wien", LocalDateTime.of(2026, 12, 16, 7, 0))).blockingGet();

        List<TrainJourney> legs = journeys.get(0).getJourneyLegs();
        assertEquals(3, legs.size());
        // Starts at 1 so that each leg is compared with the one before it. A leg must start at the
        // stop where the previous one ended, at least five minutes after that leg arrives, counted
        // in total minutes.
        for (int i = 1; i < legs.size(); i++) {
            assertEquals(legs.get(i - 1).getLastStop(), legs.get(i).getFirstStop());
            assertTrue(legs.get(i).getStartTime().toTotalMinutes() - legs.get(i - 1).getEndTime().toTotalMinutes() >= 5);
        }
    }

    @Test
    public void laterResultsLeaveAfterTheLastOnesShown() {
        List<Journey> first = search.searchConnectionsAsync(
                filters("Amsterdam", "Paris", LocalDateTime.of(2026, 12, 16, 6, 0))).blockingGet();
        // loadLaterResults takes no filters, so it continues from the search just made.
        List<Journey> later = search.loadLaterResults().blockingGet();

        // The first later result's first leg must leave strictly after the first leg of the last
        // journey shown, compared in minutes.
        int lastShown = first.get(first.size() - 1).getJourneyLegs().get(0).getStartTime().toTotalMinutes();
        assertTrue(later.get(0).getJourneyLegs().get(0).getStartTime().toTotalMinutes() > lastShown);
    }

    @Test
    public void findsStationsByNameAndNearAPoint() {
        // A lowercase fragment is enough to find two stations, and an unknown name gives an empty
        // list instead of an error.
        assertEquals(2, search.searchStationsAsync("centraal").blockingGet().size());
        assertTrue(search.searchStationsAsync("nowhere").blockingGet().isEmpty());

        // The station nearest the given point comes first in the result.
        List<Station> near = search.searchNearbyAsync(new GeoPoint(52.37, 4.89), 3).blockingGet();
        assertEquals("Amsterdam Centraal", near.get(0).getName());
    }

    @Test(expected = HafasException.class)
    public void aDateOutsideTheTimetableIsRejected() throws Throwable {
        try {
            search.searchConnectionsAsync(filters("Amsterdam", "Paris", LocalDateTime.of(2031, 1, 1, 8, 0))).blockingGet();
        } catch (RuntimeException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
