package app.data;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.List;

import nl.obrorex.eurail.data.source.models.PassRef;

/**
 * Methods taking an id or a PassRef need no fetcher; every other method takes an ResponseFetcher first.
 * getFavourite alone returns Maybe and takes a search trip string instead of a code.
 */
public interface FavouriteRepository {

    Single<List<PassRef>> getFavourites(ResponseFetcher responseFetcher);

    Single<PassRef> getFavouriteByCode(ResponseFetcher responseFetcher, String code);

    Single<List<PassRef>> getRecentFavourites(ResponseFetcher responseFetcher);

    Single<Boolean> isFavourite(String id);

    Completable addFavourite(PassRef ref);

    Completable removeFavourite(String id);

    Single<PassRef> updateFavourite(PassRef ref);

    Single<PassRef> getFavouriteName(ResponseFetcher responseFetcher, String code);

    Single<PassRef> replaceFavourite(PassRef ref);

    Single<Boolean> hasFavourite(String id);

    Single<Boolean> isLoggedIn(ResponseFetcher responseFetcher);

    Maybe<PassRef> getFavourite(ResponseFetcher loginCheck, String searchTrip);

    Single<PassRef> findFavourite(ResponseFetcher responseFetcher, String code);

    Single<List<PassRef>> getAllFavourites(ResponseFetcher responseFetcher);

    Single<List<PassRef>> getPendingFavourites(ResponseFetcher responseFetcher);
}
