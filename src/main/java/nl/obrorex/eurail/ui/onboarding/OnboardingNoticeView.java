/*
 * Dagger Android injector for CountrySelectionFragment, whose nested Factory creates an injector
 * bound to a given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.CountrySelectionFragment;

public interface OnboardingNoticeView extends dagger.android.AndroidInjector<CountrySelectionFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<CountrySelectionFragment> {}
}
