/*
 * Loads the FAQ items of one category and turns them into list rows for the view. setCategory
 * stores the id and name, and onValue attaches the view and starts a load. The load picks its
 * repository query by which category field is set, sorts the result by position and delivers it on
 * the main-thread scheduler. The view reference is shared state that onClose clears, and
 * isViewAttached gates the result callbacks.
 */
package app.faq;

import io.reactivex.Single;

import app.data.remote.TicketRepositoryDelegate;

import app.faq2.FaqItem;

import app.scheduler.SchedulerProvider;

import kotlin.Unit;

import community.CommunityLinkItem;

import community.help.CommunityCategories;

import nav.NavHeaderExtendedItem;

import nav.NavRegularItem;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.itemlist.AdapterItem;

public class FaqQuestionPresenterImpl
    implements
    FaqQuestionPresenter {

  private FaqQuestionView view;

  private final TicketRepositoryDelegate repository;
  private final SchedulerProvider schedulers;
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private String categoryName;
  private String categoryId;

  public FaqQuestionPresenterImpl(SchedulerProvider schedulerProvider,
      TicketRepositoryDelegate repository) {
    this.schedulers = schedulerProvider;
    this.repository = repository;
  }

  private boolean isViewAttached() {
    return view != null && view.isActive();
  }

  @Override
  public void onValue(FaqQuestionView view) {
    this.view = view;
    loadQuestions();
  }

  private void loadQuestions() {
    // Disposes any earlier load first, so only the latest request can reach the view.
    disposables.clear();
    view.setLoading(true);

    Single<List<FaqItem>> source;
    // The id takes precedence over the name; when both are null or empty the list is empty and the
    // view ends up cleared.
    if (categoryId != null && !categoryId.isEmpty()) {
      source = repository.getImagesByCategory(categoryId, AppSyncResponseFetchers.CACHE_FIRST);
    }else if(categoryName != null && !categoryName.isEmpty()){
      source = repository.getPagesByCategory(categoryName,AppSyncResponseFetchers.CACHE_FIRST);
    }else{
      source = Single.just(new ArrayList<FaqItem>());
    }

    Single<List<FaqItem>> clearCacheAndLoad = source
        .map(this::sortQuestions);

    var d = clearCacheAndLoad.subscribeOn(schedulers.trampolineScheduler())
        .observeOn(schedulers.mainThreadScheduler())
        .subscribe(this::showQuestions, this::onLoadError);
    disposables.add(d);
  }

  @Override
  public void setCategory(String name, String id) {
    categoryName = name;
    categoryId = id;
  }

  private List<FaqItem> sortQuestions(List<FaqItem> faqList) {

    // Sorts in place by ascending position; positions 3, 1, 2 become 1, 2, 3.
    Collections.sort(faqList,((o1, o2) -> o1.getPosition() -o2.getPosition()));
    return faqList;
  }

  private void showQuestions(List<FaqItem> faqList) {
    if (!isViewAttached()) return;
    FaqQuestionView view1 = this.view;
    view.setLoading(false);
    if (view1 == null) return;

    if (faqList.isEmpty()) {
      view.clearContent();
    } else {
      ArrayList<AdapterItem> items = new ArrayList<>();
      String _categName = categoryName;
      if (_categName == null || _categName.isEmpty()) {
        // When no name was given, the header falls back to the category name of the first item.
        _categName = faqList.isEmpty() ? "" : faqList.get(0).getCategory().getName();
      }
      // Rows are one header, one row per question and a closing community link, so three questions
      // give five items.
      items.add(new NavHeaderExtendedItem(_categName, null, null));

      for (FaqItem i : faqList) {
        items.add(new NavRegularItem(i.getTitle(), () -> {
          view1.openDetails(i);
          return Unit.INSTANCE;
        }, null));
      }
      items.add(new CommunityLinkItem(() -> {
        view1.openLink(CommunityCategories.categoryLabel(categoryId));
        return Unit.INSTANCE;
      }));

      view.showQuestions(items);
    }
  }

  /**
   * Any error only stops the spinner and clears the content; the throwable itself is not looked
   * at.
   */
  private void onLoadError(Throwable throwable) {
    hideLoadingAndClear();
  }

  private void hideLoadingAndClear() {
    if (isViewAttached()) {
      view.setLoading(false);
      view.clearContent();
    }
  }

  @Override
  public void onClose() {
    disposables.clear();
    view = null;
  }
}
