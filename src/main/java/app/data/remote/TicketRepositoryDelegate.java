package app.data.remote;

import ab.v_2;
import app.data.ContentApi;
import app.faq2.FaqItem;
import j3.a_2;
import java.util.List;

/**
 * Passes each ContentApi call straight to the wrapped source with the same arguments and returns
 * its result untouched. Fetcher and category are forwarded as given, null included.
 */
public class TicketRepositoryDelegate implements ContentApi {

    private final ContentApi delegate;

    public TicketRepositoryDelegate(ContentApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public v_2<FaqItem> getPage(a_2 fetcher) {
        return delegate.getPage(fetcher);
    }

    @Override
    public v_2<FaqItem> getImage(a_2 fetcher) {
        return delegate.getImage(fetcher);
    }

    @Override
    public v_2<List<FaqItem>> getAllPages(a_2 fetcher) {
        return delegate.getAllPages(fetcher);
    }

    @Override
    public v_2<FaqItem> getFaq(a_2 fetcher) {
        return delegate.getFaq(fetcher);
    }

    @Override
    public v_2<FaqItem> getTravelInfo(a_2 fetcher) {
        return delegate.getTravelInfo(fetcher);
    }

    @Override
    public v_2<FaqItem> getGreenRoute(a_2 fetcher) {
        return delegate.getGreenRoute(fetcher);
    }

    @Override
    public v_2<FaqItem> getOvercastBenefit(a_2 fetcher) {
        return delegate.getOvercastBenefit(fetcher);
    }

    /**
     * Nothing here checks or changes the category.
     */
    @Override
    public v_2<List<FaqItem>> getPagesByCategory(String category, a_2 fetcher) {
        return delegate.getPagesByCategory(category, fetcher);
    }

    @Override
    public v_2<FaqItem> getImageById(a_2 fetcher) {
        return delegate.getImageById(fetcher);
    }

    @Override
    public v_2<List<FaqItem>> getImagesByCategory(String category, a_2 fetcher) {
        return delegate.getImagesByCategory(category, fetcher);
    }

    @Override
    public v_2<FaqItem> getEntity(a_2 fetcher) {
        return delegate.getEntity(fetcher);
    }

}
