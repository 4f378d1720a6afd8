/*
 * Declares the Dagger Android injector for FaqQuestionFragment, along with its factory-style
 * Builder.
 */
package app.faq;

import dagger.android.AndroidInjector;

public interface FaqQuestionFragmentComponent extends AndroidInjector<FaqQuestionFragment> {
  interface Builder extends AndroidInjector.Factory<FaqQuestionFragment> { }
}
