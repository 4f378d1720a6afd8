/*
 * Drives the app's push-message service directly. Each test builds the service through Robolectric
 * and hands it a RemoteMessage made from a Bundle of notification keys. It then reads the newest
 * notification the shadow NotificationManager recorded and checks its title, its text and the
 * intent a tap would send. The class points the app at the test backend once, and releases
 * WorkManager after each test because creating the application sets it up again.
 */
package nl.obrorex.eurail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import eu.interrail.tortevia.TestApp;
import java.util.List;
import nl.obrorex.eurail.ui.startup.StartupActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message from the messaging service becomes a notification that opens the app or a link. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
  @BeforeClass
  public static void startBackend() throws java.io.IOException {
    TestApp.backend();
  }

  @After
  public void releaseWorkManager() {
    TestApp.releaseWorkManager();
  }

  /**
   * Returns the last recorded notification, the newest when several were posted; an empty list
   * makes get(-1) throw.
   */
  private static Notification receive(Bundle message) {
    FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
    service.onMessageReceived(new RemoteMessage(message));
    List<Notification> shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    return shown.get(shown.size() - 1);
  }

  private static Bundle message(String title, String body) {
    Bundle message = new Bundle();
    message.putString("gcm.n.e", "1");
    message.putString("gcm.n.title", title);
    message.putString("gcm.n.body", body);
    return message;
  }

  @Test
  public void messageIsShownAndOpensTheApp() {
    Notification shown = receive(message("Strike on Monday", "Check your trains"));
    assertEquals("Strike on Monday", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Check your trains", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // getSavedIntent reads the Intent wrapped by the PendingIntent, so its target can be checked
    // without sending it.
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(StartupActivity.class.getName(), tap.getComponent().getClassName());
  }

  @Test
  public void messageWithALinkOpensTheLink() {
    Bundle message = message("New offer", "");
    // An open_url entry in the message data turns the tap from the startup screen into an
    // ACTION_VIEW intent on that address.
    message.putString("open_url", "https://example.org/offer");
    Intent tap = shadowOf(receive(message).contentIntent).getSavedIntent();
    assertEquals(Intent.ACTION_VIEW, tap.getAction());
    assertEquals("https://example.org/offer", tap.getDataString());
  }
}
