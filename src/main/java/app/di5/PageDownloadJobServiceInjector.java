package app.di5;

import nl.obrorex.eurail.service.PageDownloadJobService;
import wa.b_2;

/**
 * Builder must use PageDownloadJobService, the same type argument as this interface.
 */
public interface PageDownloadJobServiceInjector extends b_2<PageDownloadJobService> {
  interface Builder extends b_2.a_2<PageDownloadJobService> {
  }
}
