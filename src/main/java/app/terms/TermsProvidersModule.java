/*
 * Static provider methods that each build a new preferences object from the given Context.
 * Factories such as TermsCacheFactory and TermsVersionStoreFactory call them on every get(), so
 * nothing here is cached and each call returns a separate instance.
 */
package app.terms;

import android.content.Context;

import app.bravito.HafasPreferences;
import app.preferences.GeneralPreferences;
import app.preferences.MigrationPreferences;
import app.preferences.PopupPreferences;
import app.preferences.SecurePreferences;
import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * Abstract with only static methods, so the class itself is never instantiated.
 */
public abstract class TermsProvidersModule {

    static MigrationPreferences provideTermsApi(Context context) {
        return new MigrationPreferences(context);

    }

    static GeneralPreferences provideTermsRepository(Context context) {
        return new GeneralPreferences(context);
    }

    static HafasPreferences provideTermsService(Context context) {
        return new HafasPreferences(context);
    }

    /**
     * isAccountEnabled is read once here, and its value is fixed into the ProviderPreferences at
     * construction.
     */
    static ProviderPreferences provideTermsNetwork(Context context, AppConfig config) {
        return new ProviderPreferences(context, config.isAccountEnabled());
    }

    static PopupPreferences provideTermsCache(Context context) {
        return new PopupPreferences(context);
    }

    static SecurePreferences provideTermsLoader(Context context) {
        return new SecurePreferences(context);
    }

    static TermsVersionStore provideTermsVersionStore(Context context) {
        return new TermsVersionStore(context);
    }
}
