/*
 * Loads FAQ categories from the repository, groups and sorts them, and pushes list items to the
 * attached view on the main thread. onValue attaches a view and starts a cache-only load. If that
 * load fails with NotFoundException, checkConnection decides whether to retry from the network,
 * ask for mobile-data permission, or show an error or empty state. Every load and onClose clear
 * one shared CompositeDisposable, so only the newest load reports back.
 */
package community.help;

import app.data.remote.TicketRepositoryDelegate;
import app.exception.NotFoundException;
import app.faq2.ItemGroup;
import app.mapper.PassGrouper;
import app.network.graphql.NetworkUtils;
import app.preferences.GeneralPreferences;
import app.scheduler.SchedulerProvider;

import kotlin.Unit;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import community.CommunityLinkItem;

import nav.NavRegularItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FaqListPresenterImpl implements FaqListPresenter {
    private NetworkUtils connectivity;
    private final TicketRepositoryDelegate faqRepository;
    private GeneralPreferences permissions;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private final SchedulerProvider schedulerProvider;

    private FaqListView view;

    public FaqListPresenterImpl(
      SchedulerProvider schedulerProvider,
      TicketRepositoryDelegate repository,
      NetworkUtils connectivity,
      GeneralPreferences permissions) {

        this.schedulerProvider = schedulerProvider;
        this.faqRepository = repository;
        this.connectivity = connectivity;
        this.permissions = permissions;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onValue(FaqListView view) {
        this.view = view;
        loadFaqs(true);
    }

    @Override
    public void onClose() {
        disposables.clear();
        view = null;
    }

    @Override
    public void onRefresh(boolean dontAskAgain) {
        // Saving the choice lets checkConnection skip the dialog on later mobile-data loads.
        if(dontAskAgain){
            permissions.setDontAskAgainMobileDataUsage();
        }
        if (view != null) {
            loadFaqs(false);
        }
    }

    @Override
    public void onCancel() {
        if (view != null) {
            view.showNoData();
        }
    }

    private void handleError(Throwable error,boolean fromServer) {
        // A NotFoundException from the cache-only load (flag true) leads on to the connectivity
        // check. From a network load it shows no data, and any other error shows the error state.
        view.setLoading(false);
        if (error instanceof NotFoundException) {
            if(fromServer){
                checkConnection();
            }else {
                view.showNoData();
            }
        } else {
            view.showError();
        }
    }

    @Override
    public void loadFaqs(boolean forceServer) {
        // Needs an attached view, which is dereferenced here and in the result callbacks.
        view.setLoading(true);
        // Clearing first disposes any load still running, so two loads never both report.
        disposables.clear();
        // True selects CACHE_ONLY and false NETWORK_FIRST. The same flag reaches onLoadFailed and
        // picks the retry path.
        io.reactivex.disposables.Disposable disposable = faqRepository
                .getAllPages(forceServer? AppSyncResponseFetchers.CACHE_ONLY: AppSyncResponseFetchers.NETWORK_FIRST)
                .map(FaqListPresenterImpl::mapFaqs)
                .map(this::sortFaqList)
                .subscribeOn(schedulerProvider.trampolineScheduler())
                .observeOn(schedulerProvider.mainThreadScheduler())
                .subscribe(this::onFaqsLoaded, err -> onLoadFailed(forceServer,err));
        disposables.add(disposable);
    }

    /**
     * PassGrouper.groupByKey turns the raw rows into the ItemGroup list that sortFaqs expects.
     */
    private static List mapFaqs(List faqs) {
        return (new PassGrouper()).groupByKey(faqs);
    }

    private List sortFaqList(List faqs) {
        return this.sortFaqs(faqs);
    }

    private void onFaqsLoaded(List<ItemGroup> faqs) {
        view.setLoading(false);
        this.showFaqItems(faqs);
    }

    private void onLoadFailed(boolean fromServer,Throwable error) {
        handleError(error,fromServer);
    }

    /**
     * Sorts each group's items in place, then sorts the groups by their owner's order, and returns
     * the same list.
     */
    private List<ItemGroup> sortFaqs(List<ItemGroup> faqs) {
        Iterator<ItemGroup> iterator = faqs.iterator();

        while(iterator.hasNext()) {
            ItemGroup pair = iterator.next();
            pair.sortItems();
        }

        Collections.sort(faqs, (firstPass, secondPass) -> {
            return compareByOrder(firstPass, secondPass);
        });
        return faqs;
    }

    private static int compareByOrder(ItemGroup firstPass, ItemGroup secondPass) {
        // Ascending by order: orders 3 and 1 give 2, so the second group comes first.
        return firstPass.getOwner().getOrder() - secondPass.getOwner().getOrder();
    }

    /**
     * Returns Unit so the lambda matches the item's Unit-returning click callback.
     */
    private static Unit openQuestionAction(FaqListView targetView, ItemGroup pair) {
        targetView.openQuestion(pair.getOwner());
        return Unit.INSTANCE;
    }

    private static Unit openCommunityAction(FaqListView targetView) {
        targetView.openCommunityPlatform();
        return Unit.INSTANCE;
    }

    private void showFaqItems(List<ItemGroup> faqs) {
        FaqListView currentView = this.view;
        if (currentView == null) {
            return;
        }

        FaqListView targetView = currentView;
        // An empty result shows the no-data state rather than a list with only the community link.
        if (faqs.isEmpty()) {
            view.showNoData();
        } else {
            ArrayList viewItems = (new ArrayList());
            Iterator<ItemGroup> iterator = faqs.iterator();
            while(iterator.hasNext()) {
                final ItemGroup pair = iterator.next();

                viewItems.add(new NavRegularItem(pair.getOwner().getName(),()->{return openQuestionAction(targetView,pair);},null));
            }


            // The community link always goes after the categories.
            viewItems.add(new CommunityLinkItem(()->{return openCommunityAction(targetView);}));
            view.showFaqs(viewItems);
        }
    }

    private void checkConnection() {
        // Wi-Fi reloads from the network at once. Mobile data reloads only once the user has
        // allowed it, and otherwise asks. No connection shows the error state, and any other kind
        // of connection shows no data.
        if (connectivity.isWifiConnected()) {
            loadFaqs(false);
        } else {
            if (connectivity.isMobileDataConnected()) {
                if(permissions.isDontAskAgainMobileDataUsage()){
                    loadFaqs(false);
                }else {
                    view.showPermissionDialog();
                }
            } else if (!connectivity.isConnected()) {
                view.showError();
            } else {
                view.showNoData();
            }
        }
    }
}
