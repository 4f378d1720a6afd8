/*
 * Dagger factory for DownloadTicketImagesWorker.Factory. It holds five providers: passes, image
 * request building, image loading, the pass active check and the image download resolver. Calling
 * get resolves all five and hands them to newInstance, which passes them on to the worker
 * factory's constructor in the same order. Every call builds a new worker factory.
 */
package nl.obrorex.eurail.service.ticket;

import app.passfilter.PassActiveCheck;
import app.ticket.GetPassesUseCase;
import app.ticket.TicketImageLoader;
import app.ticket.image.ImageDownloadResolver;
import app.ticket.image.ImageRequestBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * The providers are named only by position. Each one's type fixes which constructor argument it
 * feeds.
 */
public final class DownloadTicketImagesWorkerFactory implements Factory<DownloadTicketImagesWorker.Factory> {
  private final Provider<GetPassesUseCase> firstProvider;

  private final Provider<ImageRequestBuilder> secondProvider;

  private final Provider<TicketImageLoader> thirdProvider;

  private final Provider<PassActiveCheck> fourthProvider;

  private final Provider<ImageDownloadResolver> fifthProvider;

  public DownloadTicketImagesWorkerFactory(Provider<GetPassesUseCase> firstProvider,
      Provider<ImageRequestBuilder> secondProvider,
      Provider<TicketImageLoader> thirdProvider, Provider<PassActiveCheck> fourthProvider,
      Provider<ImageDownloadResolver> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static DownloadTicketImagesWorkerFactory create(
      Provider<GetPassesUseCase> firstProvider, Provider<ImageRequestBuilder> secondProvider,
      Provider<TicketImageLoader> thirdProvider, Provider<PassActiveCheck> fourthProvider,
      Provider<ImageDownloadResolver> fifthProvider) {
    return new DownloadTicketImagesWorkerFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * The parameter names here differ from their types. For example, the TicketImageLoader arrives
   * as downloadTicketImageUseCase and the PassActiveCheck as downloadImagesPolicy. Matching is by
   * position and type, so reordering these parameters would mis-wire the arguments or stop the
   * code compiling.
   */
  public static DownloadTicketImagesWorker.Factory newInstance(GetPassesUseCase getPassesUseCase,
      ImageRequestBuilder requestBuilder, TicketImageLoader downloadTicketImageUseCase,
      PassActiveCheck downloadImagesPolicy, ImageDownloadResolver downloadAggregateResultUseCase) {
    return new DownloadTicketImagesWorker.Factory(getPassesUseCase, requestBuilder, downloadTicketImageUseCase, downloadImagesPolicy, downloadAggregateResultUseCase);
  }

  @Override
  public DownloadTicketImagesWorker.Factory get() {
    // Resolves the providers in order from first to fifth. These five providers are the only
    // inputs the worker factory receives.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
