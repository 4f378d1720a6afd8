/*
 * Sets a BaseGuideFragment's fileManagerService field to the given ImageCache.
 */
package app.travelguide;

import app.injection.ImageCache;

public final class ComponentInjector {
  public static void injectComponent(BaseGuideFragment instance, ImageCache component) {
    instance.fileManagerService = component;
  }
}
