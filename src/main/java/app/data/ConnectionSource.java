/*
 * Loads TripItem lists as an RxJava Single, fetched under the given Apollo ResponseFetcher.
 */
package app.data;

import io.reactivex.Single;

import app.tripmodel.TripItem;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.List;

public interface ConnectionSource {
    public Single<List<TripItem>> getConnections(ResponseFetcher channel);
}
