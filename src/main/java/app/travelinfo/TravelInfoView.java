/*
 * View contract for the travel info list: loading state, the country list, the empty and no-data
 * states, and the mobile data dialog.
 */
package app.travelinfo;

import java.util.List;

import app.resources.BaseView;

import app.tripmodel.TripItem;

public interface TravelInfoView extends BaseView {
  void showTravelInfo(List<TripItem> travelCategories);

  void showEmptyState();

  void setLoading(boolean isLoading);

  void showNoDataMessage();

  void showMobileUsageDialog();
}
