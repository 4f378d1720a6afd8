/*
 * Declares an AndroidInjector for TermsAndConditionsFragment with a nested Factory for creating
 * it.
 */
package app.ui.terms;

public interface TermsFragmentProvider extends dagger.android.AndroidInjector<TermsAndConditionsFragment> {
  interface TermsFragmentFactory extends dagger.android.AndroidInjector.Factory<TermsAndConditionsFragment> {
  }
}
