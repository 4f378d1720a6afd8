package nl.obrorex.eurail.ui.onboarding;

import app.onboarding.deuaddpass.AddPassFragment;

/**
 * Dagger Android injector for AddPassFragment, whose nested Factory creates an injector bound to
 * one given fragment instance.
 */
public interface OnboardingTipsView extends dagger.android.AndroidInjector<AddPassFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<AddPassFragment> {}
}
