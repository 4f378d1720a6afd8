/*
 * Dagger injector for ImageDownloadJobService; the nested Builder factory creates it from the
 * given service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.ImageDownloadJobService;
import dagger.android.AndroidInjector;

public interface ImageDownloadJobServiceInjector extends AndroidInjector<ImageDownloadJobService> {
  interface Builder extends AndroidInjector.Factory<ImageDownloadJobService> {
  }
}
