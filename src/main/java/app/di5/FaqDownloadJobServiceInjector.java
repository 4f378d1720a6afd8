package app.di5;

import nl.obrorex.eurail.service.FaqDownloadJobService;
import wa.b_2;

/**
 * Builder must use FaqDownloadJobService, the same type argument as this interface.
 */
public interface FaqDownloadJobServiceInjector extends b_2<FaqDownloadJobService> {
  interface Builder extends b_2.a_2<FaqDownloadJobService> {
  }
}
