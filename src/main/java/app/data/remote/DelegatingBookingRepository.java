/*
 * A JourneyRepository that forwards every page request unchanged to a wrapped JourneyRepository
 * and returns the delegate's Single as it is. It adds no caching, mapping or error handling, so
 * threading, timing and failures all come from the delegate. The Apollo ResponseFetcher, which
 * picks the fetch policy, and the accountMode flag are passed on untouched.
 */
package app.data.remote;

import io.reactivex.Single;
import app.data.JourneyRepository;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;
import nl.obrorex.eurail.data.source.models.Announcement;

public class DelegatingBookingRepository implements JourneyRepository {

    /**
     * Set once in the constructor and never checked for null here, so a null delegate fails only
     * when a method is first called.
     */
    private final JourneyRepository delegate;

    public DelegatingBookingRepository(JourneyRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<Announcement> getTravelGuidePage(ResponseFetcher fetcher, boolean accountMode) {
        return delegate.getTravelGuidePage(fetcher, accountMode);
    }

    @Override
    public Single<Announcement> getAboutPage(ResponseFetcher fetcher, boolean accountMode) {
        return delegate.getAboutPage(fetcher, accountMode);
    }

    @Override
    public Single<List<Announcement>> getGuideTipPages(ResponseFetcher fetcher) {
        return delegate.getGuideTipPages(fetcher);
    }

    @Override
    public Single<Announcement> getAppTermsPage(ResponseFetcher fetcher) {
        return delegate.getAppTermsPage(fetcher);
    }

    @Override
    public Single<Announcement> getTimetablePage(ResponseFetcher fetcher, boolean accountMode) {
        return delegate.getTimetablePage(fetcher, accountMode);
    }

    @Override
    public Single<Announcement> getQuickStartGuidePage(ResponseFetcher fetcher, boolean accountMode) {
        return delegate.getQuickStartGuidePage(fetcher, accountMode);
    }

    @Override
    public Single<Announcement> getPassTravelGuidePage(ResponseFetcher fetcher) {
        return delegate.getPassTravelGuidePage(fetcher);
    }

    /**
     * The delegate decides how the list of pages is filtered and ordered, since the Single is
     * returned without change.
     */
    @Override
    public Single<List<Announcement>> getAllPages(ResponseFetcher fetcher) {
        return delegate.getAllPages(fetcher);
    }

    @Override
    public Single<Announcement> getPassTermsPage(ResponseFetcher fetcher) {
        return delegate.getPassTermsPage(fetcher);
    }

    @Override
    public Single<Announcement> getAppPrivacyPolicyPage(ResponseFetcher fetcher) {
        return delegate.getAppPrivacyPolicyPage(fetcher);
    }

    @Override
    public Single<Announcement> getPassPrivacyPolicyPage(ResponseFetcher fetcher) {
        return delegate.getPassPrivacyPolicyPage(fetcher);
    }

}
