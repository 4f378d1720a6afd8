/*
 * Member injector for PassDetailsActivity: injectPresenter writes its languageProvider field and
 * injectRouter writes its viewModelFactory field.
 */
package app.mypass.viewmodel;

import app.locale.ResourceProvider;
import nl.obrorex.eurail.ui.mypass.details.PassDetailsActivity;

public final class PassDetailsActivityInjector {
    public static void injectPresenter(PassDetailsActivity passDetailsActivity, ResourceProvider languageResourceProvider) {
        passDetailsActivity.languageProvider = languageResourceProvider;
    }

    public static void injectRouter(PassDetailsActivity passDetailsActivity, PassViewModelFactory factory) {
        passDetailsActivity.viewModelFactory = factory;
    }
}
