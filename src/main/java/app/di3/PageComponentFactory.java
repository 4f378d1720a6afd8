/*
 * Builds a PageFragment by constructing it with no arguments and then filling its members from
 * seven providers, taking one value from each provider on every get call. The static create method
 * only stores the providers, and nothing is resolved until get. Each call can therefore receive
 * fresh or shared dependencies, depending on what each provider returns. Injection runs in a fixed
 * sequence: the Android injector first, then the two ConfigInjector setters, then the three
 * DependencyInjector setters, and finally the presenter through ComponentInjector.
 */
package app.di3;

import javax.inject.Provider;
import te.ConfigInjector;
import te.DependencyInjector;
import app.injection.ImageCache;
import app.network.graphql.NetworkUtils;
import app.preferences.GeneralPreferences;
import app.ui2.DrawableEncoder;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;
import login.config.AppConfig;

/**
 * Creates {@link PageFragment} instances and injects their members.
 */
public final class PageComponentFactory implements Factory<PageFragment> {
    /**
     * The field names do not describe their types. Each provider is paired with its injection
     * target only by its position in get, so any renaming or reordering of constructor parameters
     * must keep that pairing intact.
     */
    private final Provider<DispatchingAndroidInjector<Object>> eventBusProvider;
    private final Provider<GeneralPreferences> generalPreferencesProvider;
    private final Provider<AppConfig> apiProvider;
    private final Provider<ImageCache> retrofitProvider;
    private final Provider<DrawableEncoder> sessionProvider;
    private final Provider<NetworkUtils> analyticsProvider;
    private final Provider<PagePresenter> subcomponentProvider;
    public PageComponentFactory(Provider<DispatchingAndroidInjector<Object>> eventBusProvider, Provider<GeneralPreferences> generalPreferencesProvider,
                                       Provider<AppConfig> apiProvider, Provider<ImageCache> retrofitProvider, Provider<DrawableEncoder> sessionProvider,
                                       Provider<NetworkUtils> analyticsProvider, Provider<PagePresenter> subcomponentProvider)
    {
        this.eventBusProvider = eventBusProvider;
        this.generalPreferencesProvider = generalPreferencesProvider;
        this.apiProvider = apiProvider;
        this.retrofitProvider = retrofitProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.subcomponentProvider = subcomponentProvider;
    }

    public static PageComponentFactory create(Provider<DispatchingAndroidInjector<Object>> eventBusProvider, Provider<GeneralPreferences> generalPreferencesProvider,
                                              Provider<AppConfig> apiProvider, Provider<ImageCache> retrofitProvider, Provider<DrawableEncoder> sessionProvider,
                                              Provider<NetworkUtils> analyticsProvider, Provider<PagePresenter> subcomponentProvider)
    {
        return new PageComponentFactory(eventBusProvider, generalPreferencesProvider, apiProvider, retrofitProvider, sessionProvider, analyticsProvider,
                                        subcomponentProvider);
    }

    /**
     * Returns a bare fragment with none of its members set. A caller that uses this directly must
     * inject every field itself.
     */
    public static PageFragment newComponent() {
        return new PageFragment();
    }

    @Override
    public PageFragment get() {
        PageFragment instance = newComponent();
        // This uses Dagger's DaggerFragment members injector, so the call only compiles if
        // PageFragment is a DaggerFragment subclass.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, eventBusProvider.get());
        ConfigInjector.injectGeneralPreferences(instance, generalPreferencesProvider.get());
        ConfigInjector.injectAppConfig(instance, apiProvider.get());
        DependencyInjector.injectImageCache(instance, retrofitProvider.get());
        DependencyInjector.injectDrawableEncoder(instance, sessionProvider.get());
        DependencyInjector.injectNetworkUtils(instance, analyticsProvider.get());
        // ComponentInjector.injectNavigator assigns the presenter field directly, with no further
        // checks.
        ComponentInjector.injectNavigator(instance, subcomponentProvider.get());
        return instance;
    }
}
