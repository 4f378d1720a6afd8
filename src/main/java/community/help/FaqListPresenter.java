/*
 * Presenter actions for the FAQ list, on top of ResultCallback's attach and detach.
 */
package community.help;

import app.resources.ResultCallback;

public interface FaqListPresenter extends ResultCallback<FaqListView> {

  void loadFaqs(boolean forceLoad);
  void onRefresh(boolean permission);
  void onCancel();
}
