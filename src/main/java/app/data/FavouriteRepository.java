package app.data;

import ab.b_2;
import ab.l_2;
import ab.v_2;

import j3.a_2;

import java.util.List;

import nl.obrorex.eurail.data.source.models.PassRef;

/**
 * Methods taking an id or a PassRef need no fetcher; every other method takes an a_2 first.
 * getFavourite alone returns l_2 and takes a search trip string instead of a code.
 */
public interface FavouriteRepository {

    v_2<List<PassRef>> getFavourites(a_2 responseFetcher);

    v_2<PassRef> getFavouriteByCode(a_2 responseFetcher, String code);

    v_2<List<PassRef>> getRecentFavourites(a_2 responseFetcher);

    v_2<Boolean> isFavourite(String id);

    b_2 addFavourite(PassRef ref);

    b_2 removeFavourite(String id);

    v_2<PassRef> updateFavourite(PassRef ref);

    v_2<PassRef> getFavouriteName(a_2 responseFetcher, String code);

    v_2<PassRef> replaceFavourite(PassRef ref);

    v_2<Boolean> hasFavourite(String id);

    v_2<Boolean> isLoggedIn(a_2 responseFetcher);

    l_2<PassRef> getFavourite(a_2 loginCheck, String searchTrip);

    v_2<PassRef> findFavourite(a_2 responseFetcher, String code);

    v_2<List<PassRef>> getAllFavourites(a_2 responseFetcher);

    v_2<List<PassRef>> getPendingFavourites(a_2 responseFetcher);
}
