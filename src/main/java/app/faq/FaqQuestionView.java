/*
 * View contract for the FAQ question list: loading state, showing or clearing rows, and opening a
 * question's details or a link resource.
 */
package app.faq;

import app.faq2.FaqItem;

import app.resources.BaseView;

import java.util.List;

import ui.itemlist.AdapterItem;

public interface FaqQuestionView extends BaseView {

  void openLink(int linkRes);

  void openDetails(FaqItem faqItem);

  void setLoading(boolean isLoading);

  void showQuestions(List<AdapterItem> faqList);

  void clearContent();
}
