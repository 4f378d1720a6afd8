/*
 * Dagger injector for FaqDownloadJobService; the nested Builder factory creates it from the
 * service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.FaqDownloadJobService;
import dagger.android.AndroidInjector;

public interface FaqDownloadJobServiceInjector extends AndroidInjector<FaqDownloadJobService> {
  interface Builder extends AndroidInjector.Factory<FaqDownloadJobService> {
  }
}
