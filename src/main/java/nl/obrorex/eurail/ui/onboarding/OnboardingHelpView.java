/*
 * Dagger Android injector for RegisterUserFragment, whose nested Factory creates an injector bound
 * to a given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.checkout.RegisterUserFragment;

public interface OnboardingHelpView extends dagger.android.AndroidInjector<RegisterUserFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<RegisterUserFragment> {}
}
