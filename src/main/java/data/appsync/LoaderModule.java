/*
 * Holds the static method that builds an AppSyncLoader, passing its three dependencies straight
 * into the constructor.
 */
package data.appsync;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

import app.preferences.MigrationPreferences;

public abstract class LoaderModule {

    static AppSyncLoader newLoader(DelegatingTicketRepository appSync, MigrationPreferences store, DelegatingItemRepository converter) {
        return new AppSyncLoader(appSync, store, converter);
    }
}
