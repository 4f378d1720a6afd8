/*
 * Writes ImageCache, DrawableEncoder and NetworkUtils into the matching lateinit properties of a
 * ReleaseNotesWebFragment, including subclasses such as BaseWebFragment and
 * ExtraInfoStationAdapter. The three setters are independent and may run in any order.
 */
package te;

import app.injection.ImageCache;
import app.network.graphql.NetworkUtils;
import app.ui2.DrawableEncoder;
import web.ReleaseNotesWebFragment;

/**
 * Sets the service members of a web fragment.
 */
public final class DependencyInjector {
  public static void injectImageCache(ReleaseNotesWebFragment instance, ImageCache imageCache) {
    instance.imageCache = imageCache;
  }

  public static void injectDrawableEncoder(ReleaseNotesWebFragment instance, DrawableEncoder drawableEncoder) {
    instance.drawableEncoder = drawableEncoder;
  }

  public static void injectNetworkUtils(ReleaseNotesWebFragment instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
