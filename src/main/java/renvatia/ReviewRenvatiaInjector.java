package renvatia;

import nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass.ReviewScannedRenvatiaActivity;

public final class ReviewRenvatiaInjector {
  /**
   * Assigns the router straight to the activity's viewModelFactory field.
   */
  public static void injectPresenter(ReviewScannedRenvatiaActivity instance, ScanRenvatiaViewModelFactory presenter) {
    instance.viewModelFactory = presenter;
  }
}
