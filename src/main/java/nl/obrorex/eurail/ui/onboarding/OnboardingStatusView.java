package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.YouAreSetFragment;

/**
 * Dagger Android injector for YouAreSetFragment, whose nested Factory creates an injector bound to
 * a given fragment instance.
 */
public interface OnboardingStatusView extends dagger.android.AndroidInjector<YouAreSetFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<YouAreSetFragment> {}
}
