/*
 * Loads travel info services through a paged GraphQL query and turns them into TripItem objects
 * for getConnections. Paging starts at token 0 and asks for up to 100 items per page, following
 * each reply's nextFrom until it is 0 and emitting pages in order. All pages are collected, their
 * service lists are joined into one list, and ReservationMapper maps that list. appSyncClient and
 * configProvider must be set before getConnections is subscribed.
 */
package app.trips2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import app.data.ConnectionSource;
import app.exception.NotFoundException;
import app.graphql.GetAllTisQuery;
import app.graphql.GetAllTisQuery.GetAllTravelInfoService;
import app.locale.CountryNames;
import app.mapper.ReservationMapper;
import app.tripmodel.TripItem;

import com.apollographql.apollo.GraphQLCall;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import com.apollographql.apollo.exception.ApolloException;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import login.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class TravelServicesRepository implements ConnectionSource {

    AWSAppSyncClient appSyncClient;

    AppConfig configProvider;

    private Observable<GetAllTravelInfoService> fetchServicesPage(ResponseFetcher responseFetcher, int pageToken) {
        // A cold source: the request is sent on subscription, once per subscriber.
        return Observable.create(emitter -> queryServicesPage(pageToken, responseFetcher, emitter));
    }

    private Observable<GetAllTravelInfoService> fetchAllServicesPages(ResponseFetcher responseFetcher, int pageToken) {
        return fetchServicesPage(responseFetcher, pageToken)
                .concatMap(result -> fetchNextServicesPage(responseFetcher, result));
    }

    private void queryServicesPage(int pageToken, ResponseFetcher responseFetcher, ObservableEmitter<GetAllTravelInfoService> emitter) {

        ServicesObserver observer = new ServicesObserver(emitter);

        // The account flag is read from configProvider for every page request.
        appSyncClient
                .query(GetAllTisQuery.builder()
                        .requestLanguage(CountryNames.getDefaultLanguage())
                        .deu(configProvider.isAccountEnabled())
                        .limit(100)
                        .nextFrom(pageToken)
                        .build())
                .responseFetcher(responseFetcher)
                .enqueue(observer);
    }

    private static List flattenServices(List servicesList) {
        List result = new ArrayList<>();
        for (GetAllTravelInfoService service : (List<GetAllTravelInfoService>) servicesList) {
            // Null pages and null service lists are skipped, and page order is kept.
            if (service != null && service.travelInfoServices() != null) {
                result.addAll(service.travelInfoServices());
            }
        }
        return result;
    }

    private static List groupServices(List servicesList) {
        // A new mapper is created on each call, and mapList produces the TripItem list.
        ReservationMapper mapper = new ReservationMapper();
        return mapper.mapList(servicesList);
    }

    private ObservableSource fetchNextServicesPage(ResponseFetcher responseFetcher, GetAllTravelInfoService result) {
        // A nextFrom of 0 ends paging, and it must not be null. Otherwise this page is emitted
        // before the pages starting at nextFrom.
        if (result.nextFrom().intValue() == 0) {
            return Observable.just(result);
        } else {
            return Observable.just(result).concatWith(fetchAllServicesPages(responseFetcher, result.nextFrom()));
        }
    }

    @Override
    public Single<List<TripItem>> getConnections(ResponseFetcher responseFetcher) {
        // toList waits for the last page, so one failed page fails the whole Single.
        return fetchAllServicesPages(responseFetcher, 0)
                .toList()
                .map(TravelServicesRepository::flattenServices)
                .map(TravelServicesRepository::groupServices);
    }

    static final class ServicesObserver extends GraphQLCall.Callback<GetAllTisQuery.Data> {

        private final ObservableEmitter<GetAllTravelInfoService> emitter;

        public ServicesObserver(ObservableEmitter<GetAllTravelInfoService> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onFailure(ApolloException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

        @Override
        public void onResponse(Response<GetAllTisQuery.Data> response) {
            // A reply without data, or without the service field, fails with NotFoundException
            // rather than emitting an empty page.
            if (response.data() != null && response.data().getAllTravelInfoService() != null) {
                GetAllTravelInfoService item = response.data().getAllTravelInfoService();
                emitter.onNext(item);
                emitter.onComplete();
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NotFoundException("No travelInfoServices found."));
                }
            }
        }
    }
}
