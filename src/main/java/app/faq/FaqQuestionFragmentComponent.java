package app.faq;

import wa.b_2;

/**
 * Component type for FaqQuestionFragment, with its builder declared inside.
 */
public interface FaqQuestionFragmentComponent extends b_2<FaqQuestionFragment> {
  interface Builder extends b_2.a_2<FaqQuestionFragment> { }
}
