/*
 * Package-private static builders used by the two provider factories beside it; each call creates
 * a new instance from the given Context, so calls share no state.
 */
package app.injection.providers;

import android.content.Context;

import app.countries.CountryRepository;
import app.countries.ResourceCountryRepository;
import app.locale.LocalizedResources;
import app.locale.ResourceProvider;

public abstract class ProviderModule {

    static CountryRepository provideStationsProvider(Context context){
        return new ResourceCountryRepository(context.getResources());
    }


    static ResourceProvider provideCacheProvider(Context context){
        return new LocalizedResources(context);
    }

}
