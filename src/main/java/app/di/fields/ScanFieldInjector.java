/*
 * Assigns two dependencies straight into fields of a GreenRouteDetailFragment, one static method
 * per field, with no checks on the values passed.
 */
package app.di.fields;

import app.countries.CountryRepository;

import app.injection.ImageCache;

public final class ScanFieldInjector {
  public static void injectFirstDependency(GreenRouteDetailFragment instance, CountryRepository tracker) {
    instance.tracker = tracker;
  }

  public static void injectSecondDependency(GreenRouteDetailFragment instance, ImageCache fileManagerService) {
    instance.fileManagerService = fileManagerService;
  }
}
