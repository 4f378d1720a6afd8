/*
 * Loads every image record from AppSync and maps the records to ImageModel. Each page is one
 * enqueued GetAllImagesQuery wrapped in an Observable. concatMap keeps requesting the next page
 * while the server returns a non-zero nextFrom. The pages are then collected, flattened and handed
 * to ItemMapper. client and imageMutationSupplier are set from outside and must be present before
 * getStationList runs.
 */
package app.trips2;

import app.graphql.GetAllImagesQuery;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.ArrayList;
import java.util.List;

import app.locale.CountryNames;

import login.config.AppConfig;

import nl.obrorex.eurail.data.source.models.ImageModel;

import app.data.StationListSource;

import app.mapper.ItemMapper;

public class ImageRepository implements StationListSource {
  /**
   * Package-private so that ImageRepositoryMembersInjector can set it; every page query goes
   * through it.
   */
  AWSAppSyncClient client;

  /**
   * Read on every request: its isAccountEnabled() value is sent as the setGermanOnly flag.
   */
  AppConfig imageMutationSupplier;

  /**
   * Retrieve AWS Images records based on the given response fetcher details.
   *
   * @param responseFetcher Response cache strategy.
   * @return A single emitting the list of image records from AWS.
   */
  @Override
  public Single<List<ImageModel>> getStationList(ResponseFetcher responseFetcher) {
    // Paging starts at offset 0. If any page fails, the whole Single fails, so no partial list is
    // returned.
    return fetchAllImages(responseFetcher, 0)
        .toList()
        .map(ImageRepository::flattenImages)
        .map(ImageRepository::mapToImageModels);
  }

  private static List mapToImageModels(
      List<GetAllImagesQuery.Image> imagePayload) {
    return new ItemMapper().mapList(imagePayload);
  }

  private static List<GetAllImagesQuery.Image> flattenImages(
      List<GetAllImagesQuery.ImagesPage> imagesPagePayload) {
    List<GetAllImagesQuery.Image> images = new ArrayList<>();
    for (GetAllImagesQuery.ImagesPage page : imagesPagePayload) {
      // A null page or a null image list is skipped rather than failing the merge.
      if (page != null && page.getImages() != null) {
        images.addAll(page.getImages());
      }
    }
    return images;
  }

  private Observable<GetAllImagesQuery.ImagesPage> fetchAllImages(
      ResponseFetcher responseFetcher, int nextFrom) {
    return fetchImagesPage(responseFetcher, nextFrom)
        .concatMap(page -> fetchNextImagesPage(responseFetcher, page));
  }

  private ObservableSource fetchNextImagesPage(ResponseFetcher responseFetcher,
      GetAllImagesQuery.ImagesPage page) {
    // A nextFrom of 0 marks the last page. Example: page one returns 100, so the next request
    // starts at 100. If that page returns 0, the stream holds two pages, in order.
    if (page.getNextFrom() == 0) {
      return Observable.just(page);
    } else {
      return Observable.just(page).concatWith(
          fetchAllImages(responseFetcher, page.getNextFrom()));
    }
  }

  private Observable<GetAllImagesQuery.ImagesPage> fetchImagesPage(
      ResponseFetcher responseFetcher,
      int nextFrom) {
    // Lazy: the query is enqueued only on subscription, and again on each resubscription.
    return Observable.create(
        emitter -> requestImages(nextFrom, responseFetcher, emitter));
  }

  private void requestImages(int nextFrom, ResponseFetcher responseFetcher,
      ObservableEmitter<GetAllImagesQuery.ImagesPage> emitter) {
    ImagesObserver observer = new ImagesObserver(emitter);
    // Each request asks for at most 100 images, in the device's default language, starting at
    // nextFrom.
    client.query(GetAllImagesQuery.builder()
        .setRequestLanguage(CountryNames.getDefaultLanguage()).setGermanOnly(
            imageMutationSupplier.isAccountEnabled())
        .setLimit(100)
        .setNextFrom(nextFrom)
        .build()).responseFetcher(responseFetcher)
        .enqueue(observer);
  }

  static final class ImagesObserver extends com.apollographql.apollo.GraphQLCall.Callback<GetAllImagesQuery.Data> {

    private final ObservableEmitter<GetAllImagesQuery.ImagesPage> emitter;

    public ImagesObserver(ObservableEmitter<GetAllImagesQuery.ImagesPage> emitter) {
      this.emitter = emitter;
    }

    @Override
    public void onFailure(com.apollographql.apollo.exception.ApolloException apiException) {
      if (!emitter.isDisposed()) {
        emitter.onError(apiException);
      }
    }

    @Override
    public void onResponse(Response<GetAllImagesQuery.Data> response) {
      // Missing data or a missing page becomes an error, so each page Observable either emits one
      // page and completes or fails.
      if (response.data() == null || response.data().getAllImages() == null) {
        if (!emitter.isDisposed()) {
          emitter.onError(new Throwable("Error retrieving Images."));
        }
      } else {
        GetAllImagesQuery.ImagesPage pageApi = response.data().getAllImages();
        emitter.onNext(pageApi);
        emitter.onComplete();
      }
    }
  }
}
