/*
 * Callbacks the FAQ presenter drives: the loading, error, empty and list states, the mobile-data
 * permission dialog, and navigation to a category or the community platform.
 */
package community.help;

import app.faq2.FaqCategory;

import app.resources.BaseView;

import java.util.List;

import ui.itemlist.AdapterItem;

public interface FaqListView extends BaseView {
    void setLoading(boolean loading);
    void showPermissionDialog();

    void showError();
    void showNoData();
    void showFaqs(List<AdapterItem> list);
    void openQuestion(FaqCategory faqCategory);
    void openCommunityPlatform();
}
