/*
 * Presenter contract for the FAQ question list: a result callback on the view, plus setCategory,
 * which is called before attaching.
 */
package app.faq;

import app.resources.ResultCallback;

public interface FaqQuestionPresenter
    extends ResultCallback<FaqQuestionView> {
  void setCategory(String name, String topic);
}
