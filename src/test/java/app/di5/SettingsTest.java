/*
 * Exercises the settings screen against the test backend: the service notification switch,
 * recreating the activity, copying the device ID, choosing the rail network and clearing stored
 * data. The screen tests start SettingsActivity with Robolectric and idle the main looper before
 * reading views; the network test signs a user in and polls the backend's GraphQL answer after
 * each save. component() reaches the app's injector by reflection so the tests read the same
 * preferences and pass store the screen uses. Each test releases the WorkManager afterwards.
 */
package app.di5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.preference.PreferenceManager;
import app.pass.RailNetwork;
import eu.interrail.tortevia.R;
import eu.interrail.tortevia.TestApp;
import eu.interrail.tortevia.Views;
import java.lang.reflect.Method;
import nl.obrorex.eurail.EurailApplication;
import nl.obrorex.eurail.ui.settings.SettingsActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import ui.settings.SettingsFragment;
import ui.settings.SettingsViewModel;

/** Settings: a notification switch is stored and logged to the server; the device ID shared with support is copied; a pass type choice is saved to the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  /** The component the application built (EurailApplication caches it). */
  private static AppComponent component() throws Exception {
    Method createInjector = EurailApplication.class.getDeclaredMethod("createInjector");
    createInjector.setAccessible(true);
    return (AppComponent) createInjector.invoke(RuntimeEnvironment.getApplication());
  }

  @Test
  public void serviceNotificationSwitchIsStoredAndLogged() throws Exception {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    android.widget.CompoundButton serviceSwitch = activity.findViewById(R.id.switch_service_notification);
    // The tap flips the switch, so the state expected after it is the opposite of the current one;
    // a switch shown off gives on = true and expects the Yes code in the log.
    boolean on = !serviceSwitch.isChecked();
    Views.tap(serviceSwitch);
    String code = on ? "ServiceNotifications.Yes" : "ServiceNotifications.No";
    // The check runs in a lambda that may not throw IOException, so a failure to reach the backend
    // is rethrown as an AssertionError.
    assertTrue(Views.until(() -> {
      try {
        return TestApp.backend().sent("gdprLog").toString().contains(code);
      } catch (java.io.IOException e) {
        throw new AssertionError(e);
      }
    }));
    // The default passed is !on, so a preference that was never written reads as the wrong value
    // and fails the check.
    assertEquals(on, PreferenceManager.getDefaultSharedPreferences(activity)
        .getBoolean(activity.getString(R.string.preference_service_notification_key), !on));
  }

  @Test
  public void recreatedScreenShowsTheSettingsOnce() throws Exception {
    org.robolectric.android.controller.ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
    // Recreating restores fragments from saved state; a count of exactly one shows the activity
    // did not add a second SettingsFragment over the restored one.
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingsFragment).count());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void deviceIdSharedWithSupportIsCopiedOnATap() throws Exception {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // The device ID row is looked for only after the support switch is tapped and the looper
    // idled.
    Views.tap(activity.findViewById(R.id.switch_support));
    shadowOf(Looper.getMainLooper()).idle();
    android.widget.TextView deviceId = activity.findViewById(R.id.shortDeviceId);
    assertFalse(deviceId.getText().toString().isEmpty());
    Views.screenshot(activity, "settings-device-id");
    // Views.click finds the view by its text, here the ID as shown, and clicking it copies that
    // text.
    Views.click(activity, deviceId.getText().toString());
    android.content.ClipboardManager clipboard = activity.getSystemService(android.content.ClipboardManager.class);
    // The first item of the primary clip must hold the same text as the label.
    assertEquals(deviceId.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertNotNull(Views.find(activity, activity.getString(R.string.settings_device_id_copied)));
  }

  @Test
  public void chosenPassTypeIsSavedToTheAccountAndCanBeTurnedBack() throws Exception {
    backend.BackendServer server = TestApp.backend();
    eu.interrail.tortevia.SignedIn.user(server, "region-1", "Ann", "Berg", "region1@example.org");
    AppComponent component = component();
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    Views.click(activity, activity.getString(R.string.settings_region_selection));
    ui.settings.SettingRegionFragment region = (ui.settings.SettingRegionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    assertTrue(Views.until(() -> region.getBinding().firstRegionRadio.isChecked())); // the account's brand, eurail
    Views.click(activity, activity.getString(R.string.generic_interrail));
    assertTrue(region.getBinding().secondRegionRadio.isChecked());
    // Saving sends the brand to the account; the GraphQL query below reads the brand back for the
    // signed-in user's id.
    Views.tap(region.getBinding().saveButton);
    String query = "{\"query\":\"query GetMyAccountUser($id: ID!) { getMyAccountUser(id: $id) { brand } }\",\"variables\":{\"id\":\"region-1\"}}";
    assertTrue(Views.until(() -> {
      try {
        return eu.interrail.tortevia.SignedIn.graphql(server, "region-1", query).contains("\"interrail\"");
      } catch (java.io.IOException e) {
        throw new AssertionError(e);
      }
    }));
    // Besides the account, the local provider preference must hold the saved choice.
    assertEquals(RailNetwork.INTERRAIL, component.providerPreferencesProvider.get().getProvider());
    // After saving, the content frame shows the main settings fragment again.
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
    Views.click(activity, activity.getString(R.string.settings_region_selection));
    ui.settings.SettingRegionFragment reopened = (ui.settings.SettingRegionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    assertTrue(Views.until(() -> reopened.getBinding().secondRegionRadio.isChecked())); // the saved brand, interrail
    // Choosing the first option and saving turns the account back, confirmed again through the
    // backend.
    Views.click(activity, activity.getString(R.string.generic_eurail));
    Views.tap(reopened.getBinding().saveButton);
    assertTrue(Views.until(() -> {
      try {
        return eu.interrail.tortevia.SignedIn.graphql(server, "region-1", query).contains("\"eurail\"");
      } catch (java.io.IOException e) {
        throw new AssertionError(e);
      }
    }));
  }

  @Test
  public void clearingAllDataRemovesTheStoredPasses() throws Exception {
    SettingsViewModel viewModel = Views.injected(SettingsFragment.Companion.create()).viewModelFactory.create(SettingsViewModel.class);
    // The entry is written straight into the Paper book; the hasPass check just after shows
    // PaperPassStore reads that same book.
    io.paperdb.Paper.book("pass.db").write("pass-1", "a stored pass");
    app.di.factories.PaperPassStore passes = component().paperPassStoreProvider.get();
    assertTrue(passes.hasPass("pass-1"));
    // clearCache must both remove the entry from that book and move the view state to
    // CacheCleared.
    viewModel.clearCache();
    assertFalse(passes.hasPass("pass-1"));
    assertEquals(SettingsViewModel.ViewState.CacheCleared.INSTANCE, viewModel.getViewState().getValue());
  }
}
