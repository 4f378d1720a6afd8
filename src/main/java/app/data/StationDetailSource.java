/*
 * Loads one ForceUpdateModel as an RxJava Single, fetched under the given Apollo ResponseFetcher.
 */
package app.data;

import io.reactivex.Single;

import com.apollographql.apollo.fetcher.ResponseFetcher;

import nl.obrorex.eurail.data.source.models.ForceUpdateModel;

public interface StationDetailSource {
    public Single<ForceUpdateModel> getStationDetail(ResponseFetcher channel);
}
