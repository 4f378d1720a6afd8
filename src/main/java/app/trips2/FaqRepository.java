/*
 * Loads every FAQ page from the AppSync client and serves single entries or filtered lists from
 * the mapped result. getAllPages drives the paging chain: fetchFaqPages queries one page,
 * fetchFollowingFaqPages decides whether to request more, queryFaqPage sends the request and
 * FaqCallback turns the reply into one emission. The pages are then flattened into one list and
 * mapped to FaqItem through TicketMapper. Each lookup method calls getAllPages afresh, so every
 * subscription repeats the paged query under the given ResponseFetcher. appSyncClient must be set
 * before any method runs; FaqRepositoryFactory passes it in through SyncClientInjector.
 */
package app.trips2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import app.data.ContentApi;
import app.exception.NotFoundException;
import app.faq2.FaqItem;
import graphql.PassManager;
import app.locale.CountryNames;
import app.mapper.TicketMapper;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import com.apollographql.apollo.exception.ApolloException;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaqRepository implements ContentApi {

    /**
     * Stays null until set from outside; FaqRepositoryFactory.get() supplies it through
     * SyncClientInjector before handing the repository out.
     */
    AWSAppSyncClient appSyncClient;

    @Override
    public Single<FaqItem> getPage(ResponseFetcher responseFetcher) {
        // Each single-entry getter resolves to findFaqById with a fixed entry id, so changing
        // which entry a getter returns means changing only that string.
        return  findFaqById("can-i-switch-or-cancel-a-travel-day-after-ive-used-it", responseFetcher);
    }

    @Override
    public Single<FaqItem> getImage(ResponseFetcher responseFetcher) {
        return findFaqById("renvatia-start-date", responseFetcher);
    }

    @Override
    public Single<FaqItem> getImageById(ResponseFetcher responseFetcher) {
        return findFaqById("renvatia-where-to-find-it", responseFetcher);
    }

    @Override
    public Single<List<FaqItem>> getImagesByCategory(String passId, ResponseFetcher responseFetcher) {
        // The list is wrapped into a one-element list and flattened back, which emits the FAQ
        // items one by one so they can be filtered and collected again; no match gives an empty
        // list, not an error.
        return getAllPages(responseFetcher)
                .flattenAsObservable(faqItems -> Arrays.asList(faqItems))
                .flatMapIterable(list -> list)
                .filter(faqItem -> faqItem.belongsToCategory(passId))
                .toList();
    }

    @Override
    public Single<List<FaqItem>> getPagesByCategory(String toolbarTitle, ResponseFetcher responseFetcher) {
        // Category names are compared ignoring case, so a toolbarTitle of "help" matches a
        // category named "Help".
        return getAllPages(responseFetcher)
                .flattenAsObservable(faqItems -> Arrays.asList(faqItems))
                .flatMapIterable(list -> list)
                .filter(faqItem -> toolbarTitle.equalsIgnoreCase(faqItem.getCategory().getName()))
                .toList();
    }

    @Override
    public Single<FaqItem> getEntity(ResponseFetcher responseFetcher) {
        return findFaqById("can-i-change-my-first-travel-day-after-setting-it", responseFetcher);
    }

    @Override
    public Single<FaqItem> getFaq(ResponseFetcher responseFetcher) {
        return findFaqById("why-connect-a-paper-pass-to-my-trip", responseFetcher);
    }

    @Override
    public Single<FaqItem> getTravelInfo(ResponseFetcher responseFetcher) {
        return findFaqById("confirmation-of-inbound-outbound", responseFetcher);
    }

    @Override
    public Single<FaqItem> getGreenRoute(ResponseFetcher responseFetcher) {
        return findFaqById("why-cant-i-see-my-booked-seat-reservation", responseFetcher);
    }

    @Override
    public Single<FaqItem> getOvercastBenefit(ResponseFetcher responseFetcher) {
        return findFaqById("why-do-i-need-to-give-my-passport-or-national-id-number", responseFetcher);
    }

    @Override
    public Single<List<FaqItem>> getAllPages(ResponseFetcher responseFetcher) {
        // Pages are collected in request order, because concatMap only starts the next page after
        // the previous one completes; they are then flattened and mapped in one pass.
        return fetchFaqPages(responseFetcher, 0)
                .toList()
                .map(FaqRepository::flattenFaqItems)
                .map(faqItems -> organizeFaqs(faqItems));
    }

    public Single<FaqItem> findFaqById(String searchId, ResponseFetcher responseFetcher) {
        // firstOrError fails with NoSuchElementException when no item's index equals searchId;
        // when several match, the first in page order wins.
        return getAllPages(responseFetcher)
                .flattenAsObservable(faqItems -> Arrays.asList(faqItems))
                .flatMapIterable(list -> list)
                .filter(faqItem -> matchesId(searchId, faqItem))
                .firstOrError();
    }

    /**
     * Matching is left to FaqItem.matchesSearch; no hits give an empty list.
     */
    public Single<List<FaqItem>> searchFaqsByKeyword(String searchKey, ResponseFetcher responseFetcher) {
        return getAllPages(responseFetcher)
                .flattenAsObservable(faqItems -> Arrays.asList(faqItems))
                .flatMapIterable(list -> list)
                .filter(faqItem -> matchesKeyword(searchKey, faqItem))
                .toList();
    }

    /**
     * Starting at offset 0, each page is emitted before the page at its getNextFrom() offset is
     * requested. If the first reply carries nextFrom 100 and the second carries 0, two pages are
     * emitted and paging stops.
     */
    private Observable<PassManager.GetAllFaqs> fetchFaqPages(ResponseFetcher responseFetcher, int index) {
        return fetchFaqPage(responseFetcher, index)
                .concatMap(result -> fetchFollowingFaqPages(responseFetcher, result));
    }

    private ObservableSource<PassManager.GetAllFaqs> fetchFollowingFaqPages(ResponseFetcher responseFetcher, PassManager.GetAllFaqs result) {
        // A nextFrom of 0 is the only stop signal; any other value, including a repeat of an
        // earlier one, triggers another request.
        return result.getNextFrom() == 0 ? Observable.just(result) :
                Observable.just(result)
                        .concatWith(fetchFaqPages(responseFetcher, result.getNextFrom()));
    }

    private Observable<PassManager.GetAllFaqs> fetchFaqPage(ResponseFetcher responseFetcher, int index) {
        // Observable.create defers the query until subscription, so each subscriber sends its own
        // request.
        return Observable.create(emitter -> {
            queryFaqPage(index, responseFetcher, emitter);
        });
    }

    private void queryFaqPage(int i, ResponseFetcher responseFetcher, ObservableEmitter<PassManager.GetAllFaqs> emitter) {
        // Each request asks for at most 100 entries in the default language from CountryNames,
        // starting at offset i.
        PassManager query = PassManager.builder()
                .requestLanguage(CountryNames.getDefaultLanguage())
                .limit(100)
                .nextFrom(i)
                .build();
        FaqCallback callback = new FaqCallback(emitter);
        appSyncClient.query(query)
                .responseFetcher(responseFetcher)
                .enqueue(callback);
    }

    /**
     * Bridges the callback-based query into the emitter: a usable reply becomes one onNext
     * followed by onComplete, and every other outcome becomes onError.
     */
    static final class FaqCallback extends
            com.apollographql.apollo.GraphQLCall.Callback<PassManager.Data> {

        private final ObservableEmitter<PassManager.GetAllFaqs> emitter;

        public FaqCallback(ObservableEmitter<PassManager.GetAllFaqs> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onFailure(ApolloException e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

        @Override
        public void onResponse(Response<PassManager.Data> response) {
            // A reply with GraphQL errors, no data or no getAllFaqs field counts as not found and
            // ends the whole paging chain with NotFoundException.
            if (!response.hasErrors() && response.data() != null && response.data().getAllFaqs() != null) {
                PassManager.GetAllFaqs data = response.data().getAllFaqs();
                emitter.onNext(data);
                emitter.onComplete();
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new NotFoundException("No FAQs found."));
                }
            }
        }
    }

    /**
     * Null pages and pages with a null FAQ list are skipped, so the remaining pages' entries keep
     * their order.
     */
    private static List flattenFaqItems(List<PassManager.GetAllFaqs> faqsList) {
        List<PassManager.Faq> acc = new ArrayList<>();
        for (PassManager.GetAllFaqs getAllFaqs : faqsList) {
            if (getAllFaqs != null && getAllFaqs.getFaqs() != null) {
                acc.addAll(getAllFaqs.getFaqs());
            }
        }
        return acc;
    }

    private static List organizeFaqs(List faqItems) {
        // A new TicketMapper per call turns the raw PassManager.Faq entries into FaqItem objects.
        return new TicketMapper().mapAll(faqItems);
    }

    private static boolean matchesId(String searchId, FaqItem faqItem) {
        // Compares searchId with getIndex() exactly, case included; searchId must not be null.
        return searchId.equals(faqItem.getIndex());
    }

    private static boolean matchesKeyword(String searchKey, FaqItem faqItem) {
        return faqItem.matchesSearch(searchKey);
    }
}
