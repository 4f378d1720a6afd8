/*
 * Static setters that write four dependencies straight into BenefitMapFragment fields: an
 * AnalyticsTracker into analyticsService, an ImageCache into fileManagerService, a LocationTracker
 * into locationService and a BenefitsViewModelFactory into viewModelFactory. They do no null
 * checks, so whatever the caller passes is stored as is.
 */
package app.benefit.map;

import app.injection.ImageCache;

import app.analytics.AnalyticsTracker;

import app.overcast.benefits.BenefitsViewModelFactory;

import app.journey.ui.LocationTracker;

/**
 * Injects the dependencies of the {@link BenefitMapFragment}.
 */
public final class HostInjector {

    public static void setNavigator(BenefitMapFragment instance, AnalyticsTracker navigator) {
        instance.analyticsService = navigator;
    }

    public static void setTracker(BenefitMapFragment instance, ImageCache tracker) {
        instance.fileManagerService = tracker;
    }

    public static void setImageLoader(BenefitMapFragment instance, LocationTracker imageLoader) {
        instance.locationService = imageLoader;
    }

    public static void setResourceProvider(
            BenefitMapFragment instance, BenefitsViewModelFactory resourceProvider
    ) {
        instance.viewModelFactory = resourceProvider;
    }

}
