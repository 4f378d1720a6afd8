/*
 * Exercises the trip widget provider on Robolectric's shadow widget and alarm managers.
 * WidgetUpdater.updateWidget must schedule an alarm whose PendingIntent targets
 * TripWidgetProvider. The first test hands that saved intent to onReceive, waits for the
 * map-reload preference and inspects the views drawn into the placed widget. A disabled broadcast
 * must cancel the alarm. With two trips created through NewCreateTripActivityTest and the second
 * one pinned, the provider's widget use case must load the pinned trip.
 */
package nl.obrorex.eurail.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.inject.widget.WidgetTripLoader;
import app.preferences.GeneralPreferences;
import app.trips.WidgetUpdater;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The trip widget: an update request sets an alarm; the alarm's broadcast fills the placed widget. */
@RunWith(RobolectricTestRunner.class)
public class TripWidgetProviderTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  @Test
  public void updateWithNoTripAsksForTheMapAgainLater() throws InterruptedException {
    Context app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    // Places one widget of this provider with the frame layout; the returned id is used later to
    // read the views drawn into it.
    int id = widgets.createWidget(TripWidgetProvider.class, R.layout.widget_frame);

    new WidgetUpdater(app).updateWidget();
    ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    assertNotNull("refresh alarm set", alarm);
    // getSavedIntent recovers the intent inside the alarm's PendingIntent, so the broadcast can be
    // delivered by hand below.
    Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(TripWidgetProvider.class.getName(), broadcast.getComponent().getClassName());

    GeneralPreferences preferences = new GeneralPreferences(app);
    // The flag is cleared first, so the wait below ends only once this receive sets it again.
    preferences.setWidgetTripMapNeedReloading(false);
    new TripWidgetProvider().onReceive(app, broadcast);
    // Polls up to 100 times, each time idling the main looper 50 ms and sleeping 50 ms of real
    // time, about 5 s in all; the sleep gives work off the main thread real time to finish.
    for (int i = 0; i < 100 && !preferences.isWidgetTripMapNeedReloading(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    // A last 200 ms idle lets main-thread work posted after the flag was set finish drawing the
    // widget.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    // No trip, so no map: the widget asks to be redrawn when the app comes back.
    assertTrue(preferences.isWidgetTripMapNeedReloading());
    // getViewFor returns the widget's view as the provider last drew it.
    android.view.View drawn = widgets.getViewFor(id);
    assertNotNull("widget drawn", drawn);
    // A narrow widget: its short frame with the empty state and the planner and my-trips buttons.
    assertEquals(android.view.View.VISIBLE, drawn.findViewById(R.id.widget_smallitem_emptyframe).getVisibility());
    assertEquals(android.view.View.VISIBLE, drawn.findViewById(R.id.widget_shortitem_frame).getVisibility());
    assertEquals(android.view.View.GONE, drawn.findViewById(R.id.widget_smallitem_dataframe_future).getVisibility());
    assertEquals(android.view.View.GONE, drawn.findViewById(R.id.widget_empty_appicon).getVisibility());
  }

  @Test
  public void removingTheLastWidgetStopsTheRefreshAlarm() {
    Context app = RuntimeEnvironment.getApplication();
    shadowOf(AppWidgetManager.getInstance(app)).createWidget(TripWidgetProvider.class, R.layout.widget_frame);
    new WidgetUpdater(app).updateWidget();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    assertNotNull("refresh alarm set", alarms.peekNextScheduledAlarm());

    // ACTION_APPWIDGET_DISABLED is the broadcast the platform sends when the last instance of a
    // provider is removed.
    new TripWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
    assertNull("refresh alarm cancelled", alarms.peekNextScheduledAlarm());
  }

  @Test
  public void theWidgetShowsThePinnedTrip() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    NewCreateTripActivityTest.createTrip("Alps tour");
    // The second trip's id comes from the result intent of its create activity; the first trip is
    // there only so the pinned one is not the sole trip.
    String rome = shadowOf(NewCreateTripActivityTest.createTrip("Rome by train")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    new GeneralPreferences(app).setPinnedTripId(rome);

    TripWidgetProvider provider = new TripWidgetProvider();
    // The provider receives a broadcast before its widgetUsecase field is used.
    provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
    // The load runs on the io scheduler; until waits for a value or an error, and an error leaves
    // values empty so get(0) throws.
    TestObserver<WidgetTripLoader.WidgetTrip> loaded = provider.widgetUsecase.loadWidgetTrips().subscribeOn(Schedulers.io()).test();
    assertTrue(Views.until(() -> loaded.valueCount() + loaded.errorCount() > 0));
    assertEquals(rome, loaded.values().get(0).getTripId());
  }
}
