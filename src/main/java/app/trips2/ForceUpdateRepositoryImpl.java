/*
 * Fetches force update data with an AppSync GraphQL query and returns it as a Single of
 * ForceUpdateModel. getStationDetail wraps the query in an Observable. Subscribing to it enqueues
 * the call with the caller's response fetcher. ForceUpdateCallback sends the response's
 * forceUpdate2 item or an error to the emitter, and AddressMapper turns the item into the model.
 * client and config must be set, as ForceUpdateRepositoryInjector does, before the first
 * subscription.
 */
package app.trips2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import com.apollographql.apollo.api.Response;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;
import app.exception.NotFoundException;
import app.graphql.GetForceUpdateQuery;
import app.locale.CountryNames;
import app.mapper.AddressMapper;
import app.data.StationDetailSource;

import nl.obrorex.eurail.data.source.models.ForceUpdateModel;

public class ForceUpdateRepositoryImpl implements StationDetailSource {
    AWSAppSyncClient client;
    AppConfig config;

    // Runs the force update query and forwards its result to the emitter.
    private void execute(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher, ObservableEmitter<GetForceUpdateQuery.ForceUpdate> emitter) {
        // The query is rebuilt on every call from the android os value, the account-enabled flag
        // and the current default language, so changes to config or language apply to the next
        // subscription.
        this.client.query(GetForceUpdateQuery.newBuilder().setOs("android").setDeu(this.config.isAccountEnabled()).setRequestLanguage(CountryNames.getDefaultLanguage()).build()).responseFetcher(responseFetcher).enqueue(new ForceUpdateCallback(emitter));
    }

    private Observable<GetForceUpdateQuery.ForceUpdate> defer(final com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher) {
        // Observable.create runs execute only on subscribe, so nothing is sent until then, and
        // each subscriber sends its own query.
        return Observable.create(emitter -> execute(responseFetcher, emitter));
    }

    private static ForceUpdateModel toModel(GetForceUpdateQuery.ForceUpdate forceUpdateSource) {
        return new AddressMapper().map(forceUpdateSource);
    }

    @Override
    public Single<ForceUpdateModel> getStationDetail(com.apollographql.apollo.fetcher.ResponseFetcher responseFetcher) {
        // firstOrError makes the single onNext value the Single's success and passes any onError
        // through unchanged.
        return defer(responseFetcher).map(forceUpdate -> toModel(forceUpdate)).firstOrError();
    }

    static final class ForceUpdateCallback extends com.apollographql.apollo.GraphQLCall.Callback<GetForceUpdateQuery.GetForceUpdateData> {
        private final ObservableEmitter<GetForceUpdateQuery.ForceUpdate> emitter;

        ForceUpdateCallback(ObservableEmitter<GetForceUpdateQuery.ForceUpdate> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onResponse(Response<GetForceUpdateQuery.GetForceUpdateData> response) {
            // Success needs no GraphQL errors, non-null data and a non-null forceUpdate2. Any
            // other response becomes a NotFoundException, including one that has both errors and
            // data.
            if (!response.hasErrors() && response.data() != null && response.data().getForceUpdate2() != null) {
                GetForceUpdateQuery.ForceUpdate forceUpdate = response.data().getForceUpdate2();
                this.emitter.onNext(forceUpdate);
                this.emitter.onComplete();
            } else if (!this.emitter.isDisposed()) {
                this.emitter.onError(new NotFoundException("No force update data found."));
            }
        }

        @Override
        public void onFailure(com.apollographql.apollo.exception.ApolloException error) {
            if (!this.emitter.isDisposed()) {
                this.emitter.onError(error);
            }
        }
    }
}
