package nl.obrorex.eurail.ui.onboarding;

import app.ui.login.LoginSelectFragment;

/**
 * Dagger Android injector for LoginSelectFragment, whose nested Factory creates an injector bound
 * to a given fragment instance.
 */
public interface OnboardingSummaryView extends dagger.android.AndroidInjector<LoginSelectFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<LoginSelectFragment> {}
}
