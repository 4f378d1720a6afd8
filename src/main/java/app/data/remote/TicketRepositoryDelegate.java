/*
 * Implements ContentApi by forwarding each content query, with its ResponseFetcher and any
 * category, to a wrapped ContentApi and returning that Single unchanged. Fetch policy, errors and
 * threading therefore belong to the wrapped instance, and this class adds no caching, mapping or
 * checks.
 */
package app.data.remote;

import io.reactivex.Single;
import app.data.ContentApi;
import app.faq2.FaqItem;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;

public class TicketRepositoryDelegate implements ContentApi {

    /**
     * The only state; every method reads it and none replaces it.
     */
    private final ContentApi delegate;

    public TicketRepositoryDelegate(ContentApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<FaqItem> getPage(ResponseFetcher fetcher) {
        return delegate.getPage(fetcher);
    }

    @Override
    public Single<FaqItem> getImage(ResponseFetcher fetcher) {
        return delegate.getImage(fetcher);
    }

    @Override
    public Single<List<FaqItem>> getAllPages(ResponseFetcher fetcher) {
        return delegate.getAllPages(fetcher);
    }

    @Override
    public Single<FaqItem> getFaq(ResponseFetcher fetcher) {
        return delegate.getFaq(fetcher);
    }

    @Override
    public Single<FaqItem> getTravelInfo(ResponseFetcher fetcher) {
        return delegate.getTravelInfo(fetcher);
    }

    @Override
    public Single<FaqItem> getGreenRoute(ResponseFetcher fetcher) {
        return delegate.getGreenRoute(fetcher);
    }

    @Override
    public Single<FaqItem> getOvercastBenefit(ResponseFetcher fetcher) {
        return delegate.getOvercastBenefit(fetcher);
    }

    @Override
    public Single<List<FaqItem>> getPagesByCategory(String category, ResponseFetcher fetcher) {
        // The category string is passed on as given; any filtering or validation happens in the
        // wrapped instance.
        return delegate.getPagesByCategory(category, fetcher);
    }

    @Override
    public Single<FaqItem> getImageById(ResponseFetcher fetcher) {
        return delegate.getImageById(fetcher);
    }

    @Override
    public Single<List<FaqItem>> getImagesByCategory(String category, ResponseFetcher fetcher) {
        // Like getPagesByCategory, the category and fetcher go through unchanged.
        return delegate.getImagesByCategory(category, fetcher);
    }

    @Override
    public Single<FaqItem> getEntity(ResponseFetcher fetcher) {
        return delegate.getEntity(fetcher);
    }

}
