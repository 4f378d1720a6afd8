package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.NotificationFragment;

/**
 * Dagger Android injector for NotificationFragment, whose nested Factory creates an injector bound
 * to a given fragment instance.
 */
public interface OnboardingPriceView extends dagger.android.AndroidInjector<NotificationFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<NotificationFragment> {}
}
