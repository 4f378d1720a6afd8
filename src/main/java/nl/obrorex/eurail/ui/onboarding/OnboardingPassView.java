/*
 * Dagger Android injector for BrandSelectionFragment, whose nested Factory creates an injector
 * bound to a given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.fragments.BrandSelectionFragment;

public interface OnboardingPassView extends dagger.android.AndroidInjector<BrandSelectionFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<BrandSelectionFragment> {}
}
