/*
 * A FavouriteRepository that forwards each method directly to a wrapped FavouriteRepository and
 * returns the delegate's Completable, Maybe or Single unchanged. Reads that take a ResponseFetcher
 * pass the fetch policy along. Writes such as add, remove, update and replace hand the PassRef or
 * key straight through, so persistence, lookup rules and errors all belong to the delegate.
 */
package app.data.remote;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import app.data.FavouriteRepository;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import java.util.List;
import nl.obrorex.eurail.data.source.models.PassRef;

public class DelegatingFavoriteRepository implements FavouriteRepository {

    /**
     * Unlike the delegate fields in the other delegating classes here, this field is
     * package-private and not final, so code in app.data.remote can reassign it after
     * construction.
     */
    FavouriteRepository delegate;

    public DelegatingFavoriteRepository(FavouriteRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<Boolean> isLoggedIn(ResponseFetcher pendingFirst) {
        return delegate.isLoggedIn(pendingFirst);
    }

    @Override
    public Maybe<PassRef> getFavourite(ResponseFetcher forceCheck, String supplierP2) {
        return delegate.getFavourite(forceCheck, supplierP2);
    }

    @Override
    public Completable addFavourite(PassRef entity) {
        return delegate.addFavourite(entity);
    }

    @Override
    public Completable removeFavourite(String newReference) {
        return delegate.removeFavourite(newReference);
    }

    /**
     * isFavourite and hasFavourite take only a string and no fetcher, so the delegate alone
     * chooses where the answer comes from.
     */
    @Override
    public Single<Boolean> isFavourite(String id) {
        return delegate.isFavourite(id);
    }

    @Override
    public Single<PassRef> findFavourite(ResponseFetcher fetcher, String id) {
        return delegate.findFavourite(fetcher, id);
    }

    @Override
    public Single<List<PassRef>> getFavourites(ResponseFetcher fetcher) {
        return delegate.getFavourites(fetcher);
    }

    @Override
    public Single<PassRef> getFavouriteByCode(ResponseFetcher fetcher, String code) {
        return delegate.getFavouriteByCode(fetcher, code);
    }

    @Override
    public Single<List<PassRef>> getRecentFavourites(ResponseFetcher forceRefresh) {
        return delegate.getRecentFavourites(forceRefresh);
    }

    @Override
    public Single<PassRef> updateFavourite(PassRef entity) {
        return delegate.updateFavourite(entity);
    }

    @Override
    public Single<PassRef> getFavouriteName(ResponseFetcher fetcher, String newName) {
        return delegate.getFavouriteName(fetcher, newName);
    }

    @Override
    public Single<List<PassRef>> getAllFavourites(ResponseFetcher getAllFavoritesResponder) {
        return delegate.getAllFavourites(getAllFavoritesResponder);
    }

    @Override
    public Single<PassRef> replaceFavourite(PassRef pass) {
        return delegate.replaceFavourite(pass);
    }

    @Override
    public Single<List<PassRef>> getPendingFavourites(ResponseFetcher fetcher) {
        return delegate.getPendingFavourites(fetcher);
    }

    @Override
    public Single<Boolean> hasFavourite(String lastName) {
        return delegate.hasFavourite(lastName);
    }

}
