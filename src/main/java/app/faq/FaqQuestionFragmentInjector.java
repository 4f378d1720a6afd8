/*
 * Writes the presenter into the fragment's package-visible field, which must be set before
 * onResume.
 */
package app.faq;

public final class FaqQuestionFragmentInjector {
  public static void injectPresenter(FaqQuestionFragment instance, FaqQuestionPresenter presenter) {
    instance.presenter = presenter;
  }
}
