/*
 * Presenter contract for the travel info list: the view callback, answers from the mobile data
 * dialog, and loads from the cache or the network.
 */
package app.travelinfo;

import app.resources.ResultCallback;

public interface TravelInfoPresenter
    extends ResultCallback<TravelInfoView> {
  void setMobileUsagePermission(boolean doAskAgain);

  void onDialogCancelled();

  void loadTravelInfo(boolean findInCache);
}
