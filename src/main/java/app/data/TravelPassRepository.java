package app.data;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.model.booking.TicketGroup;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.List;

/**
 * Passes are handled as TicketGroup; writes return Completable and need no fetcher, while reads take one.
 */
public interface TravelPassRepository {

    Single<List<TicketGroup>> getTravelPasses(ResponseFetcher responseFetcher);

    Single<TicketGroup> getTravelPass(ResponseFetcher responseFetcher, String id);

    Completable savePass(TicketGroup group);

    Completable updatePass(TicketGroup group);

    Completable clearPasses();

    Completable deletePass(TicketGroup group);
}
