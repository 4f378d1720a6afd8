/*
 * Dagger injector for PageDownloadJobService; the nested Builder factory creates it from the
 * service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.PageDownloadJobService;
import dagger.android.AndroidInjector;

public interface PageDownloadJobServiceInjector extends AndroidInjector<PageDownloadJobService> {
  interface Builder extends AndroidInjector.Factory<PageDownloadJobService> {
  }
}
