package app.di5;

import nl.obrorex.eurail.service.ImageDownloadJobService;
import wa.b_2;

/**
 * Builder must use ImageDownloadJobService, the same type argument as this interface.
 */
public interface ImageDownloadJobServiceInjector extends b_2<ImageDownloadJobService> {
  interface Builder extends b_2.a_2<ImageDownloadJobService> {
  }
}
