/*
 * Writes the given Context into ImageCache's package-private context field, which its
 * path-building methods read.
 */
package app.injection;

import android.content.Context;

public final class ImageCacheInjector {
    public static void injectContext(ImageCache imageCache, Context context) {
        imageCache.context = context;
    }
}
