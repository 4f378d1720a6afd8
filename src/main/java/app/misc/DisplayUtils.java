/*
 * Fills a new DisplayMetrics from the default display of the activity's window manager;
 * displayMetrics just delegates to getDisplayMetrics.
 */
package app.misc;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The display metrics of an activity's window. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static DisplayMetrics displayMetrics(Activity activity) {
        return getDisplayMetrics(activity);
    }
}
