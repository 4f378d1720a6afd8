/*
 * Static setters that put an AppConfig into DraraTiaActivity's variantConfigs field and an
 * ActivationViewModelFactory into its viewModelFactory field, with no checks.
 */
package draratia;

import login.config.AppConfig;

import nl.obrorex.eurail.ui.mypass.activate.DraraTiaActivity;

public final class DraraTiaInjector {

    public static void setSessionManager(DraraTiaActivity instance, AppConfig sessionManager) {
        instance.variantConfigs = sessionManager;
    }

    public static void setPresenter(DraraTiaActivity instance, ActivationViewModelFactory presenter) {
        instance.viewModelFactory = presenter;
    }

}
