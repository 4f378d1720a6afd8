/*
 * Tests SystemAutoTimeZoneSource. Each source is built after Settings.Global.AUTO_TIME_ZONE has
 * been written, and the main looper is idled after refresh or reset before its LiveData is read. A
 * setting of 0 turns the state to TRUE until reset sets it back to FALSE; a setting of 1 leaves it
 * FALSE.
 */
package app.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The time-zone warning's rule: the state turns true only when the automatic time zone is off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemAutoTimeZoneSourceTest {

  private SystemAutoTimeZoneSource sourceWithSetting(int autoTimeZone) {
    Application app = RuntimeEnvironment.getApplication();
    // The setting is written before the source is constructed, so the source sees it from the
    // start.
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, autoTimeZone);
    return new SystemAutoTimeZoneSource(app);
  }

  @Test
  public void automaticTimeZoneOffRaisesTheWarningUntilReset() {
    SystemAutoTimeZoneSource source = sourceWithSetting(0);
    assertFalse(source.isAutoTimeZoneEnabled());
    source.refresh();
    // Idling runs any work that refresh queued on the main looper before the value is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Boolean.TRUE, source.getAutoTimeZoneState().getValue());

    // Reset returns the state to FALSE even though the setting is still 0.
    source.reset();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Boolean.FALSE, source.getAutoTimeZoneState().getValue());
  }

  @Test
  public void automaticTimeZoneOnKeepsTheWarningOff() {
    SystemAutoTimeZoneSource source = sourceWithSetting(1);
    assertTrue(source.isAutoTimeZoneEnabled());
    source.refresh();
    shadowOf(Looper.getMainLooper()).idle();
    // With the automatic time zone on, refresh yields FALSE.
    assertEquals(Boolean.FALSE, source.getAutoTimeZoneState().getValue());
  }
}
