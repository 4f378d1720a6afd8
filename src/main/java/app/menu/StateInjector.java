/*
 * Static setters that write each injected dependency straight into a field of MoreFragment. Each
 * setter takes the fragment first and the value second, and assigns it with no checks, so those
 * fields cannot be private.
 */
package app.menu;

import app.analytics.AnalyticsTracker;
import app.factory.UserLoginPreference;
import app.factory.UserSessionManager;
import app.ui2.ProviderPreferences;
import login.config.AppConfig;

public final class StateInjector {

    /**
     * Stores the AnalyticsTracker in the fragment's analyticsService field. The setter names here
     * do not match the fields they write, so go by the body of each setter.
     */
    public static void setTripStateProvider(MoreFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsService = analyticsTracker;
    }

    public static void setTripStateStore(MoreFragment instance, ProviderPreferences passManager) {
        instance.passManager = passManager;
    }

    public static void setTripStateListener(MoreFragment instance, UserLoginPreference userLoginPreference) {
        instance.userLoginPreference = userLoginPreference;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setTripStateCallback(MoreFragment instance, UserSessionManager userSessionManager) {
        instance.userSwitchingUseCase = userSessionManager;
    }

    public static void setTripStateRepository(MoreFragment instance, AppConfig appConfig) {
        instance.variantConfigs = appConfig;
    }

    public static void setTripStateNavigator(MoreFragment instance, MoreViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
