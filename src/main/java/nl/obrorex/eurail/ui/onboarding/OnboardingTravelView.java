package nl.obrorex.eurail.ui.onboarding;

import app.errorlog.settings.EnableErrorLoggingFragment;

/**
 * Dagger Android injector for EnableErrorLoggingFragment, whose nested Factory creates an injector
 * bound to a given fragment instance.
 */
public interface OnboardingTravelView extends dagger.android.AndroidInjector<EnableErrorLoggingFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<EnableErrorLoggingFragment> {}
}
