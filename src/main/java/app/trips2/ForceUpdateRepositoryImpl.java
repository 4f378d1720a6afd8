package app.trips2;

import ab.o_2;
import ab.p_2;
import ab.v_2;

import c3.k_2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;
import app.exception.NotFoundException;
import app.graphql.GetForceUpdateQuery;
import app.locale.CountryNames;
import app.mapper.AddressMapper;
import app.data.StationDetailSource;

import nl.obrorex.eurail.data.source.models.ForceUpdateModel;

/**
 * ForceUpdateRepositoryInjector fills in client and config after construction. Both must be set
 * before getStationDetail runs, or execute throws a NullPointerException.
 */
public class ForceUpdateRepositoryImpl implements StationDetailSource {
    AWSAppSyncClient client;
    AppConfig config;

    // Runs the force update query and forwards its result to the emitter.
    private void execute(j3.a_2 responseFetcher, p_2<GetForceUpdateQuery.ForceUpdate> emitter) {
        // The query is rebuilt on every run, so it uses the current account flag and default
        // language. The platform is always "android".
        this.client.n(GetForceUpdateQuery.newBuilder().platform("android").accountEnabled(this.config.isAccountEnabled()).language(CountryNames.getDefaultLanguage()).build()).c(responseFetcher).f(new ForceUpdateCallback(emitter));
    }

    private o_2<GetForceUpdateQuery.ForceUpdate> defer(final j3.a_2 responseFetcher) {
        return o_2.r(emitter -> execute(responseFetcher, emitter));
    }

    private static ForceUpdateModel toModel(GetForceUpdateQuery.ForceUpdate forceUpdateSource) {
        return new AddressMapper().map(forceUpdateSource);
    }

    @Override
    public v_2<ForceUpdateModel> getStationDetail(j3.a_2 responseFetcher) {
        // Each query result is mapped into a ForceUpdateModel through a new AddressMapper.
        return defer(responseFetcher).T(forceUpdate -> toModel(forceUpdate)).E();
    }

    static final class ForceUpdateCallback extends b3.c_2.a_2<GetForceUpdateQuery.GetForceUpdateData> {
        private final p_2<GetForceUpdateQuery.ForceUpdate> emitter;

        ForceUpdateCallback(p_2<GetForceUpdateQuery.ForceUpdate> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void f(k_2<GetForceUpdateQuery.GetForceUpdateData> response) {
            // Only a response whose d() is false and that carries a non-null force update is
            // passed on. Any other response becomes a NotFoundException.
            if (!response.d() && response.b() != null && response.b().getForceUpdate2() != null) {
                GetForceUpdateQuery.ForceUpdate forceUpdate = response.b().getForceUpdate2();
                this.emitter.d(forceUpdate);
                this.emitter.a();
            } else if (!this.emitter.isDisposed()) {
                this.emitter.onError(new NotFoundException("No force update data found."));
            }
        }

        @Override
        public void b(i3.a_2 error) {
            // The error is dropped if the emitter is already disposed.
            if (!this.emitter.isDisposed()) {
                this.emitter.onError(error);
            }
        }
    }
}
