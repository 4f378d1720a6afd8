/*
 * Fills the manual journey form of AddJourneyActivity through its data binding and checks saving,
 * the date and time hints, and the missing end station error. The form is reached through the
 * binding of content_frame's first child. Dates and times are set by tapping a field and
 * confirming the Android picker dialog, with the main looper idled around each step. The save test
 * first creates a trip through NewCreateTripActivityTest, confirms the one-time warning dialog,
 * and then reads the stored travels from the test backend.
 */
package nl.obrorex.eurail.ui.pelravan.manuatravel;

import eu.interrail.tortevia.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.ActivityAddJourneyBinding;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import nl.obrorex.eurail.ui.mytrip.trips.create.NewCreateTripActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Add a journey by hand: the screen as the app injects it. The layout's views have no ids; the
 * binding's fields are named by slot (destinationInput is the start station, originInput the end
 * station, destinationSpinner/originSpinner the start/end country, destinationValue/dateValue the
 * start date/time, originLabel/destinationLabel the end date/time, classLabel the end station error).
 */
@RunWith(RobolectricTestRunner.class)
public class AddJourneyActivityTest {

  @BeforeClass
  public static void backend() throws Exception {
    TestApp.backend();
  }

  @After
  public void release() {
    TestApp.releaseWorkManager();
  }

  private static ActivityAddJourneyBinding open(AddJourneyActivity screen) {
    // findBinding returns the binding attached to that view, or null if the view is not the root
    // of a data-bound layout.
    return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(R.id.content_frame)).getChildAt(0));
  }

  private static void idle() {
    // Runs the tasks already posted to the main looper, so dialogs and field updates have happened
    // before the next step.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void pickDate(View field, int year, int month, int day) {
    Views.tap(field);
    idle();
    // The picker is taken as the latest dialog shown, so it must be the one the tap just opened.
    DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePickerDialog months are zero-based, so month 2 is March.
    dialog.updateDate(year, month, day);
    // Tapping the positive button is what hands the date to the dialog's listener; updateDate
    // alone only moves the picker.
    Views.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    idle();
  }

  private static void pickTime(View field, int hour, int minute) {
    Views.tap(field);
    idle();
    TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
    // Hours are in 24-hour form, so (14, 5) is 14:05.
    dialog.updateTime(hour, minute);
    Views.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    idle();
  }

  /** Fills the form; an empty end station is the mistake the form checks for. */
  private static ActivityAddJourneyBinding fill(AddJourneyActivity screen, String endStation) {
    ActivityAddJourneyBinding form = open(screen);
    form.destinationInput.setText("Amsterdam Centraal");
    form.originInput.setText(endStation);
    // Items 1 and 2 give the start and the end of the journey different countries.
    form.destinationSpinner.setSelectedItem(1);
    form.originSpinner.setSelectedItem(2);
    idle();
    // Start and end fall on the same day, with the end at 14:05, after the start at 9:30.
    pickDate(form.destinationValue, 2027, 2, 10);
    pickTime(form.dateValue, 9, 30);
    pickDate(form.originLabel, 2027, 2, 10);
    pickTime(form.destinationLabel, 14, 5);
    return form;
  }

  @Test
  public void storesTheJourneyInTheTrip() throws Exception {
    // The trip is created first and its id is read from that screen's result under
    // CREATE_TRIP_ID_RESULT_EXTRA, to compare with the id this screen returns.
    String tripId = shadowOf(NewCreateTripActivityTest.createTrip("Benelux")).getResultIntent().getStringExtra("CREATE_TRIP_ID_RESULT_EXTRA");
    AddJourneyActivity screen = Robolectric.buildActivity(AddJourneyActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AddJourneyActivity.class)).setup().get();
    ActivityAddJourneyBinding form = fill(screen, "Brussel-Zuid");

    Views.tap(form.addJourneyButton);
    idle();
    // The one-time warning: confirm it (and don't show it again).
    androidx.fragment.app.DialogFragment warning = null;
    // The warning is found by type among all fragments; if none is shown, warning stays null and
    // the tap below throws.
    for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
      if (f instanceof ui.dialogs.AddManualJourneyWarningDialog) warning = (androidx.fragment.app.DialogFragment) f;
    }
    Views.tap(warning.requireView().findViewById(R.id.confirmButton));
    // Waits, through NewCreateTripActivityTest's helper, for the screen to finish after the save
    // before its result is read.
    NewCreateTripActivityTest.awaitFinish(screen);

    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(tripId, shadowOf(screen).getResultIntent().getStringExtra(AddJourneyActivity.EXTRA_TRIP_ID));
    assertEquals("Benelux", shadowOf(screen).getResultIntent().getStringExtra(AddJourneyActivity.EXTRA_TRIP_NAME));
    // Exactly one stored travel shows that the form was saved once into this trip.
    java.util.List<java.util.Map<String, Object>> travels = TestApp.backend().travelsOf(tripId);
    assertEquals(1, travels.size());
    String stored = travels.get(0).toString();
    // The stored map is checked as text, and passing it as the message shows it when the check
    // fails.
    assertTrue(stored, stored.contains("Amsterdam Centraal") && stored.contains("Brussel-Zuid"));
  }

  @Test
  public void theStartDateAndTimeFieldsHintTheirOwnFormats() {
    AddJourneyActivity screen = Robolectric.buildActivity(AddJourneyActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AddJourneyActivity.class)).setup().get();
    ActivityAddJourneyBinding form = open(screen);
    idle();
    // The hints must equal the current locale's SHORT date and time patterns, which for US English
    // are M/d/yy and h:mm a.
    assertEquals(((java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT)).toLocalizedPattern(), String.valueOf(form.destinationValue.getHint()));
    assertEquals(((java.text.SimpleDateFormat) java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT)).toLocalizedPattern(), String.valueOf(form.dateValue.getHint()));
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
  public void withoutAnEndStationNothingIsSaved() throws Exception {
    AddJourneyActivity screen = Robolectric.buildActivity(AddJourneyActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AddJourneyActivity.class)).setup().get();
    // Only the end station is left wrong; every other field gets a valid value.
    ActivityAddJourneyBinding form = fill(screen, "");

    Views.tap(form.addJourneyButton);
    idle();

    // classLabel is the end station error in this binding, and extraLabel must stay hidden so that
    // only this error shows.
    assertEquals(View.VISIBLE, form.classLabel.getVisibility());
    assertEquals(View.GONE, form.extraLabel.getVisibility());
    assertFalse(screen.isFinishing());
    // Lets 100 ms of posted work run, such as showing the error, before the screenshot.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    Views.screenshot(screen, "add-journey-no-end-station");
    // The error must start below the top of the end station field and end above the end country
    // spinner.
    assertTrue("the error under its field", form.classLabel.getTop() > form.originInput.getTop() && form.classLabel.getBottom() <= form.originSpinner.getTop());
    // No fragments means the warning dialog never opened, so the check stopped the save before
    // that step.
    assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
  }
}
