package app.ui.terms;

/**
 * Both this interface and its nested one take TermsAndConditionsFragment as their type argument.
 */
public interface TermsFragmentProvider extends wa.b_2<TermsAndConditionsFragment> {
  interface TermsFragmentFactory extends wa.b_2.a_2<TermsAndConditionsFragment> {
  }
}
