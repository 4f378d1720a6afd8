package nl.obrorex.eurail.service.ticket;

import app.passfilter.PassActiveCheck;
import passes.GetPassesUseCase;
import app.ticket.TicketImageLoader;
import app.ticket.image.ImageDownloadResolver;
import app.ticket.image.ImageRequestBuilder;

import ac.a_2;

import ya.d_2;

/**
 * Supplies DownloadTicketImagesWorker.Factory. The five providers are held in the same order as
 * the Factory constructor takes its arguments.
 */
public final class DownloadTicketImagesWorkerFactory implements d_2<DownloadTicketImagesWorker.Factory> {
  private final a_2<GetPassesUseCase> firstProvider;

  private final a_2<ImageRequestBuilder> secondProvider;

  private final a_2<TicketImageLoader> thirdProvider;

  private final a_2<PassActiveCheck> fourthProvider;

  private final a_2<ImageDownloadResolver> fifthProvider;

  public DownloadTicketImagesWorkerFactory(a_2<GetPassesUseCase> firstProvider,
      a_2<ImageRequestBuilder> secondProvider,
      a_2<TicketImageLoader> thirdProvider, a_2<PassActiveCheck> fourthProvider,
      a_2<ImageDownloadResolver> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static DownloadTicketImagesWorkerFactory create(
      a_2<GetPassesUseCase> firstProvider, a_2<ImageRequestBuilder> secondProvider,
      a_2<TicketImageLoader> thirdProvider, a_2<PassActiveCheck> fourthProvider,
      a_2<ImageDownloadResolver> fifthProvider) {
    return new DownloadTicketImagesWorkerFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Arguments go to the Factory constructor by position, in exactly this order.
   */
  public static DownloadTicketImagesWorker.Factory newInstance(GetPassesUseCase getPassesUseCase,
      ImageRequestBuilder requestBuilder, TicketImageLoader downloadTicketImageUseCase,
      PassActiveCheck downloadImagesPolicy, ImageDownloadResolver downloadAggregateResultUseCase) {
    return new DownloadTicketImagesWorker.Factory(getPassesUseCase, requestBuilder, downloadTicketImageUseCase, downloadImagesPolicy, downloadAggregateResultUseCase);
  }

  @Override
  public DownloadTicketImagesWorker.Factory get() {
    // All five providers are asked again on every call, so no dependency is cached between the
    // factories returned here.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
