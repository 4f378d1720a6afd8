package data.appsync;

import ab.b_2;
import ab.c_2;
import ab.o_2;
import ab.r_2;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import app.preferences.MigrationPreferences;

import app.model.booking.TicketGroup;

/**
 * Rebuilds local pass data from AppSync only while the stored schema needs an upgrade.
 */
public class AppSyncLoader {

    private MigrationPreferences store;
    private DelegatingTicketRepository appSync;
    private DelegatingItemRepository converter;

    public AppSyncLoader(DelegatingTicketRepository appSync, MigrationPreferences store, DelegatingItemRepository converter) {
        this.appSync = appSync;
        this.store = store;
        this.converter = converter;
    }

    private r_2 convert(TicketGroup ticketGroup) {
        return converter.saveStationGroup(ticketGroup).d(o_2.S(ticketGroup));
    }

    /**
     * The schema version is recorded before the emitter is signalled.
     */
    private void clearStore(c_2 emitter) {
        store.setSchemaVersion();
        emitter.a();
    }

    /**
     * The chain starts with clearPasses, then fetches the travel passes and hands each TicketGroup
     * to convert.
     */
    private b_2 fetchRemote() {
        return appSync.clearPasses()
                .q()
                .c(appSync.getTravelPasses(AppSyncResponseFetchers.a)
                .C()
                .M(list -> list)
                .F(this::convert)
                .n0()
                .p()
                .q());
    }

    private b_2 clearOnCompletion() {
        return b_2.h(this::clearStore);
    }

    public b_2 load() {
        if (store.needsSchemaUpgrade()) {
            return fetchRemote().c(clearOnCompletion());
        }
        // When no upgrade is needed, the remote fetch is never started.
        return b_2.g();
    }
}
