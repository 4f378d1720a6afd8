/*
 * Static helpers for screen size, dp-to-pixel conversion and drawable-to-bitmap conversion. The
 * size helpers read the system display metrics instead of a Context's. Every bitmap path,
 * including the resource scaler and the map-marker descriptor, ends in drawableToBitmap whenever a
 * plain decode is not possible.
 */
package app.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/** Screen size checks, dp conversion and drawable-to-bitmap helpers. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** A device whose smallest screen side is at least 600dp counts as a tablet. */
    public static boolean isTablet(Resources resources) {
        // For example, a smallest width of 600dp counts as a tablet, but 599dp does not.
        return resources.getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(Context context) {
        return isTablet(context.getResources());
    }

    public static float dpToPx(float dp) {
        // For example, 16dp at a density of 2.0 gives 32px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable's own bitmap is returned, so a caller that changes it also changes the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size reports -1, and it is drawn into a 1x1 bitmap
        // instead.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /** Decodes a bitmap resource and scales it by the given factor. */
    public static Bitmap bitmapFromResource(int resId, Context context, float scale) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource returns null for resources that are not bitmaps, such as vector
        // drawables; these are drawn at their own size, and the scale is not applied.
        if (bitmap == null) {
            return drawableToBitmap(ContextCompat.getDrawable(context, resId));
        }
        // For example, 100x40 at a scale of 0.5 gives 50x20; a tiny scale is held at 1x1 by max.
        int width = Math.max((int) (bitmap.getWidth() * scale), 1);
        int height = Math.max((int) (bitmap.getHeight() * scale), 1);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static BitmapDescriptor bitmapDescriptorFromDrawable(Context context, int resId) {
        // A map marker icon built from any drawable resource, including vector drawables.
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(ContextCompat.getDrawable(context, resId)));
    }
}
