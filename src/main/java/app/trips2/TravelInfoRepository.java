/*
 * Loads content pages through a paged GraphQL query and serves them as Announcement objects.
 * getAllPages fetches pages of up to 100 items, following the nextFrom token until it is 0, and
 * then converts everything collected into one list. The per-category getters filter that list and
 * take the first match, while getGuideTipPages keeps every item in a fixed set of categories.
 * Nothing is cached here: every subscription reruns the whole paging, so any reuse depends on the
 * ResponseFetcher passed in.
 */
package app.trips2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import app.data.JourneyRepository;
import app.graphql.GetAllPagesQuery;
import app.graphql.GetAllPagesQuery.GetAllPages;
import app.graphql.GetAllPagesQuery.Page;
import app.locale.CountryNames;

import com.apollographql.apollo.GraphQLCall;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import com.apollographql.apollo.exception.ApolloException;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import login.config.AppConfig;

import nl.obrorex.eurail.data.source.models.Announcement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelInfoRepository implements JourneyRepository {

    AWSAppSyncClient appSyncClient;

    AppConfig configProvider;

    /**
     * Wraps the list as a one-element Iterable, so flattenAsObservable emits the whole list once
     * rather than item by item.
     */
    private static Iterable<List> toIterable(List list) {
        return Arrays.asList(new List[]{list});
    }

    private static boolean matchesTravelInfo(String categoryCode, boolean completed, boolean accountEnabled, Announcement announcement) {
        return announcement.isVisibleFor(categoryCode, completed, accountEnabled);
    }

    /**
     * The same wrapping as toIterable, used where the list stays whole and is filtered as a single
     * item.
     */
    private static Iterable<List> toIterableOfLists(List list) {
        return Arrays.asList(new List[]{list});
    }

    /**
     * Keeps input order and adds each announcement at most once, stopping at the first matching
     * group. A null category code matches nothing, because equals is called on the group.
     */
    private static List<Announcement> filterByGroups(String[] groups, List announcementsList) {
        List result = new ArrayList<>();
        for (Announcement announcement : (List<Announcement>) announcementsList) {
            for (String group : groups) {
                if (group.equals(announcement.getCategoryCode())) {
                    result.add(announcement);
                    break;
                }
            }
        }
        return result;
    }

    private Observable<GetAllPages> fetchPage(ResponseFetcher responseFetcher, int pageToken) {
        // A cold source: the query is sent only on subscription, and again for each new
        // subscription.
        return Observable.create(emitter -> queryPage(pageToken, responseFetcher, emitter));
    }

    private Observable<GetAllPages> fetchAllPages(ResponseFetcher responseFetcher, int pageToken) {
        // concatMap keeps pages in request order, and fetchNextPage decides whether another page
        // follows.
        return fetchPage(responseFetcher, pageToken)
                .concatMap(result -> fetchNextPage(responseFetcher, result));
    }

    private Single<Announcement> fetchTravelInfo(ResponseFetcher responseFetcher, String category, boolean completed) {

        // Read once when the Single is built, while queryPage reads the same flag again for every
        // page request.
        boolean accountEnabled = configProvider.isAccountEnabled();

        // The list is emitted once and flatMapIterable splits it into announcements. firstOrError
        // then yields the first visible one, or fails with NoSuchElementException if none match.
        return getAllPages(responseFetcher)
                .flattenAsObservable(TravelInfoRepository::toIterable)
                .flatMapIterable(TravelInfoRepository::asIterable)
                .filter(announcement -> matchesTravelInfo(category, completed, accountEnabled, announcement)).firstOrError();
    }

    private Single<List<Announcement>> fetchTravelInfoList(ResponseFetcher responseFetcher, String[] groups) {
        // Unlike fetchTravelInfo, an empty filtered list still succeeds, because the whole list is
        // always one item.
        return getAllPages(responseFetcher)
                .flattenAsObservable(TravelInfoRepository::toIterableOfLists)
                .map(itemsList -> filterByGroups(groups, itemsList))
                .firstOrError();
    }

    private void queryPage(int pageToken, ResponseFetcher responseFetcher, ObservableEmitter<GetAllPages> emitter) {

        PagesObserver observer = new PagesObserver(emitter);

        // Each request asks for up to 100 items in the default language, starting at pageToken.
        appSyncClient
                .query(GetAllPagesQuery.builder()
                        .setRequestLanguage(CountryNames.getDefaultLanguage())
                        .setLimit(100)
                        .setNextFrom(pageToken)
                        .setDeu(configProvider.isAccountEnabled())
                        .build())
                .responseFetcher(responseFetcher)
                .enqueue(observer);
    }

    private static List flattenPages(List pageList) {
        List result = new ArrayList<>();
        for (GetAllPages page : (List<GetAllPages>) pageList) {
            // Null pages and null page lists are skipped, so an empty result needs no error.
            if (page != null && page.getPages() != null) {
                for (Page pageItem : page.getPages()) {
                    result.add(new Announcement(pageItem));
                }
            }
        }
        return result;
    }

    private ObservableSource fetchNextPage(ResponseFetcher responseFetcher, GetAllPages result) {
        // A nextFrom of 0 marks the last page, and it must not be null. Example: the request at 0
        // returns nextFrom 100, and the request at 100 returns 0, so two pages are emitted.
        if (result.getNextFrom().intValue() == 0) {
            return Observable.just(result);
        } else {
            return Observable.just(result).concatWith(fetchAllPages(responseFetcher, result.getNextFrom()));
        }
    }

    /**
     * Each getter passes a fixed category code to fetchTravelInfo, and those without a completed
     * parameter pass true.
     */
    @Override
    public Single<Announcement> getTravelGuidePage(ResponseFetcher responseFetcher, boolean completed) {
        return fetchTravelInfo(responseFetcher, "TG", completed);
    }

    @Override
    public Single<Announcement> getAboutPage(ResponseFetcher responseFetcher, boolean completed) {
        return fetchTravelInfo(responseFetcher, "About", completed);
    }

    @Override
    public Single<List<Announcement>> getGuideTipPages(ResponseFetcher responseFetcher) {
        return fetchTravelInfoList(responseFetcher, new String[]{"GRINFO", "GRBLOG"});
    }

    @Override
    public Single<Announcement> getAppTermsPage(ResponseFetcher responseFetcher) {
        return fetchTravelInfo(responseFetcher, "TC", true);
    }

    @Override
    public Single<Announcement> getTimetablePage(ResponseFetcher responseFetcher, boolean completed) {
        return fetchTravelInfo(responseFetcher, "Timetable", completed);
    }

    @Override
    public Single<Announcement> getQuickStartGuidePage(ResponseFetcher responseFetcher, boolean completed) {
        return fetchTravelInfo(responseFetcher, "QSG", completed);
    }

    @Override
    public Single<Announcement> getPassTravelGuidePage(ResponseFetcher responseFetcher) {
        return fetchTravelInfo(responseFetcher, "TGMP", true);
    }

    @Override
    public Single<List<Announcement>> getAllPages(ResponseFetcher responseFetcher) {
        // Paging always starts at token 0, and toList waits for the last page before flattenPages
        // converts the items.
        return fetchAllPages(responseFetcher, 0)
                .toList()
                .map(TravelInfoRepository::flattenPages);
    }

    @Override
    public Single<Announcement> getPassTermsPage(ResponseFetcher responseFetcher) {
        return fetchTravelInfo(responseFetcher, "TCMP", true);
    }

    @Override
    public Single<Announcement> getAppPrivacyPolicyPage(ResponseFetcher responseFetcher) {
        return fetchTravelInfo(responseFetcher, "PP", true);
    }

    @Override
    public Single<Announcement> getPassPrivacyPolicyPage(ResponseFetcher responseFetcher) {
        return fetchTravelInfo(responseFetcher, "PPMP", true);
    }

    /**
     * An unchecked view of the raw list as announcements, used by flatMapIterable.
     */
    private static Iterable<Announcement> asIterable(List list) {
        return list;
    }

    static final class PagesObserver extends GraphQLCall.Callback<GetAllPagesQuery.Data> {

        private final ObservableEmitter<GetAllPages> emitter;

        public PagesObserver(ObservableEmitter<GetAllPages> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onFailure(ApolloException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

        @Override
        public void onResponse(Response<GetAllPagesQuery.Data> response) {
            // Success only needs data with a getAllPages field: one page is emitted, then
            // completion ends this request.
            if (response.data() != null && response.data().getGetAllPages() != null) {
                GetAllPages item = response.data().getGetAllPages();
                emitter.onNext(item);
                emitter.onComplete();
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable("Error retrieving Pages."));
                }
            }
        }
    }
}
