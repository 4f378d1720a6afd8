/*
 * Dagger Android injector for ContactSelectionFragment, whose nested Factory creates an injector
 * bound to a given fragment instance.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.contact.ContactSelectionFragment;

public interface OnboardingPageView extends dagger.android.AndroidInjector<ContactSelectionFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<ContactSelectionFragment> {}
}
