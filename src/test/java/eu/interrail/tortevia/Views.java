package eu.interrail.tortevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;

/** Finding and tapping what a screen shows, while background work answers. */
public final class Views {
  private Views() {
  }

  /** Taps the clickable view that holds the text (waiting for it to show). */
  public static void click(Activity activity, String text) {
    View view = await(activity, text);
    if (view == null) throw new AssertionError("not shown: " + text);
    while (!view.isClickable()) view = (View) view.getParent();
    if (!view.isEnabled()) throw new AssertionError("disabled: " + text);
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the view: a click, which only an enabled view takes. */
  public static boolean tap(View view) {
    if (!view.isEnabled()) throw new AssertionError("disabled: " + view);
    return view.performClick();
  }

  /** Types the text into the field and lets the screen catch up (its bindings enable what the input allows). */
  public static void type(TextView field, String text) {
    field.setText(text);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until a shown text view holds the text, up to 10 s; null if none. */
  public static TextView await(Activity activity, String text) {
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      TextView found = find(activity.getWindow().getDecorView(), text);
      if (found != null) return found;
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return null;
  }

  /** Runs the main looper while background work answers until the condition holds, up to 10 s; whether it does. */
  public static boolean until(java.util.function.BooleanSupplier condition) {
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) return true;
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return false;
  }

  /** Injects the members of a screen (activity or fragment) the way the app's injector map does. */
  public static <T> T injected(T screen) {
    ((nl.obrorex.eurail.EurailApplication) org.robolectric.RuntimeEnvironment.getApplication()).androidInjector().inject(screen);
    return screen;
  }

  /** Saves a PNG of the screen under target/screenshots (native graphics, where the test asks for them); its file. */
  public static java.io.File screenshot(Activity activity, String name) throws java.io.IOException {
    return screenshot(activity.getWindow().getDecorView(), name);
  }

  /** Saves a PNG of a dialog's window (a sheet or dialog over the screen), as for a screen; its file. */
  public static java.io.File screenshot(android.app.Dialog dialog, String name) throws java.io.IOException {
    return screenshot(dialog.getWindow().getDecorView(), name);
  }

  /** Saves a PNG of a popup window's content (a tooltip over the screen), as for a screen; its file. */
  public static java.io.File screenshot(android.widget.PopupWindow popup, String name) throws java.io.IOException {
    return screenshot(popup.getContentView().getRootView(), name);
  }

  private static java.io.File screenshot(View decor, String name) throws java.io.IOException {
    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
    decor.draw(new android.graphics.Canvas(bitmap));
    java.io.File dir = new java.io.File(System.getProperty("screenshot.dir", "target/screenshots"));
    dir.mkdirs();
    java.io.File file = new java.io.File(dir, name + ".png");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
      bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** A shown text view holding the text, now; null if none. */
  public static TextView find(Activity activity, String text) {
    shadowOf(Looper.getMainLooper()).idle();
    return find(activity.getWindow().getDecorView(), text);
  }

  private static TextView find(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) return (TextView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
