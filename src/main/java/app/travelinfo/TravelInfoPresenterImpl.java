/*
 * Loads the travel info countries, filters and sorts them, and tells the view what to show.
 * onValue attaches the view and loads from the cache only. The result is filtered by the selected
 * index unless accounts are enabled, sorted by localized country name and delivered on the
 * main-thread scheduler. A not-found result from the cache leads to a network load, a mobile data
 * prompt, or an empty or no-data screen, depending on connectivity. onClose clears the shared view
 * field.
 */
package app.travelinfo;

import android.os.Build;

import app.data.remote.TimetableRepositoryDelegate;

import app.exception.NotFoundException;

import app.locale.CountryNames;
import app.locale.ResourceProvider;

import app.network.graphql.NetworkUtils;

import app.preferences.GeneralPreferences;

import app.scheduler.SchedulerProvider;

import app.tripmodel.TripItem;

import app.ui2.Logger;
import app.ui2.ProviderPreferences;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import login.config.AppConfig;

public class TravelInfoPresenterImpl
    implements
    TravelInfoPresenter {

  private final TimetableRepositoryDelegate travelInfoRepository;
  private final AppConfig settings;
  private final ProviderPreferences filterSettings;
  private final NetworkUtils networkState;
  private final GeneralPreferences mobileUsageSettings;
  private final ResourceProvider languageProvider;

  private final SchedulerProvider schedulers;
  /**
   * Holds the current load. It is cleared rather than disposed, both before each new load and on
   * close, so it stays usable afterwards.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables;

  /**
   * Null before onValue and after onClose; the load and result handlers call it without a check,
   * so loads must run while a view is attached.
   */
  private TravelInfoView view;

  public TravelInfoPresenterImpl(SchedulerProvider schedulerProvider,
      TimetableRepositoryDelegate travelInfoRepository,
      ProviderPreferences filterSettings,
      NetworkUtils networkState,
      GeneralPreferences mobileUsageSettings,
      ResourceProvider languageProvider,
      AppConfig settings) {
    this.schedulers = schedulerProvider;
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
    this.travelInfoRepository = travelInfoRepository;
    this.filterSettings = filterSettings;
    this.networkState = networkState;
    this.mobileUsageSettings = mobileUsageSettings;
    this.languageProvider = languageProvider;
    this.settings = settings;
  }

  /**
   * Shows the travel info, or the empty state when there is none
   *
   * @param travelInfo the travel info categories to be displayed
   */
  private void showTravelInfo(List<TripItem> travelInfo) {
    if (!travelInfo.isEmpty()) {
      view.showTravelInfo(travelInfo);
    } else {
      view.showEmptyState();
    }
  }

  private List<TripItem> sortTravelInfo(List<TripItem> travelInfo) {
    // Comparator.comparing needs API 24 (N), so older devices use a lambda that makes the same
    // comparison; both branches sort in place by String.compareTo of the localized names.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Collections.sort(travelInfo, Comparator.comparing(TripItem -> getLocalizedName(TripItem)));
    }else {
      Collections.sort(travelInfo, (o1, o2) -> compareLocalized(o1,o2));
    }
    return travelInfo;
  }

  private List<TripItem> filterTravelInfo(List<TripItem> travelInfo, int selectedPosition) {
    // With accounts enabled, the whole list passes through unfiltered.
    if (settings.isAccountEnabled()) return travelInfo;

    // Otherwise index 1 keeps only selected items and index 2 only enabled items; any other index
    // gives an empty list, which the view shows as the empty state.
    List<TripItem> filteredInfo = new ArrayList<>();
    for (TripItem item: travelInfo) {
      if (selectedPosition == 1 && item.selected) {
        filteredInfo.add(item);
      } else if (selectedPosition == 2 && item.enabled) {
        filteredInfo.add(item);
      }
    }

    return filteredInfo;
  }

  @Override
  public void onValue(TravelInfoView view) {
    this.view = view;
    loadTravelInfo(true);
  }

  @Override
  public void setMobileUsagePermission(boolean doAskAgain) {
    if (doAskAgain) {
      // A true flag stores the don't-ask-again setting; either way the data reloads from the
      // network.
      mobileUsageSettings.setDontAskAgainMobileDataUsage();
    }

    loadTravelInfo(false);
  }


  @Override
  public void onDialogCancelled() {
    // Checks for null because onClose may already have cleared the view.
    final var view1 = this.view;
    if (view1 != null) {
      view1.showEmptyState();
    }
  }

  /**
   * @param findInCache true to display data located in cache; false otherwise
   */
  @Override
  public void loadTravelInfo(boolean findInCache) {
    Logger.info("Loading TravelInfo from : %s", ((findInCache)
        ? "CACHE"
        : "NETWORK"));
    view.setLoading(true);
    disposables.clear();

    // true means cache only and false means network first; filtering runs before sorting, so only
    // the items that are kept get sorted.
    var d = travelInfoRepository.getConnections(findInCache
        ? AppSyncResponseFetchers.CACHE_ONLY
        : AppSyncResponseFetchers.NETWORK_FIRST)
        .map(travelInfo -> filterByCategory(travelInfo))
        .map(travelInfo -> sortTravelInfo(travelInfo))
        .subscribeOn(schedulers.trampolineScheduler())
        .observeOn(schedulers.mainThreadScheduler())
        .subscribe(
            travelInfo -> onLoaded(travelInfo),
            e -> onLoadError(findInCache,e)
        );

    disposables.add(d);
  }

  private void onLoaded(List<TripItem> travelInfo) {
    view.setLoading(false);
    showTravelInfo(travelInfo);
  }

  /**
   * Reads the selected index on every load, so a changed filter applies from the next load on.
   */
  private List filterByCategory(List travelInfo) {
    return filterTravelInfo(travelInfo, filterSettings.getSelectedIndex());
  }

  private void onLoadError(boolean findInCache, Throwable e) {
    onError(e, findInCache);
  }

  private String getLocalizedName(TripItem i) {
    return CountryNames.localizedCountryName(i.code, languageProvider.getResources2());
  }

  private int compareLocalized(TripItem t1, TripItem t2) {
    return CountryNames.localizedCountryName(t1.code, languageProvider.getResources2()).compareTo(
        CountryNames.localizedCountryName(t2.code, languageProvider.getResources2()));
  }

  private void onError(Throwable throwable, boolean findInCache) {
    view.setLoading(false);
    // Only NotFoundException counts as missing data; any other error shows the no-data message at
    // once.
    if (!(throwable instanceof NotFoundException)) {
      view.showNoDataMessage();
      return;
    }

    // Not found in the cache goes on to resolveEmptyState, which may fetch from the network; not
    // found on the network ends in the empty state, so at most one network attempt follows a cache
    // miss.
    if (findInCache) {
      resolveEmptyState();
    } else {
      view.showEmptyState();
    }
  }

  /**
   * Reloads from the network on Wi-Fi, asks for mobile data usage on a mobile
   * connection unless the user chose not to be asked again, and otherwise shows
   * the no data message when offline or the empty state
   */
  private void resolveEmptyState() {
    if (networkState.isWifiConnected()) {
      loadTravelInfo(false);
    } else if (networkState.isMobileDataConnected()) {
      final boolean dontAsk = mobileUsageSettings.isDontAskAgainMobileDataUsage();
      if (dontAsk) {
        loadTravelInfo(false);
      } else {
        view.showMobileUsageDialog();
      }
    } else if (!networkState.isConnected()) {
      view.showNoDataMessage();
    } else {
      view.showEmptyState();
    }
  }

  @Override
  public void onClose() {
    disposables.clear();
    // Clearing the disposables before dropping the view stops a pending load from calling back
    // into a detached view.
    view = null;
  }
}
