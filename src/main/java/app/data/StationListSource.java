/*
 * Loads a list of ImageModel as an RxJava Single, fetched under the given Apollo ResponseFetcher.
 */
package app.data;

import io.reactivex.Single;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import java.util.List;

import nl.obrorex.eurail.data.source.models.ImageModel;

public interface StationListSource {
    public Single<List<ImageModel>> getStationList(ResponseFetcher channel);
}
