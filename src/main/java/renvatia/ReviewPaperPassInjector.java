/*
 * Writes the given ScanPaperPassViewModelFactory into the viewModelFactory field of a
 * ReviewScannedRenvatiaActivity, overwriting whatever it held.
 */
package renvatia;

import nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass.ReviewScannedRenvatiaActivity;

public final class ReviewPaperPassInjector {
  public static void injectPresenter(ReviewScannedRenvatiaActivity instance, ScanPaperPassViewModelFactory presenter) {
    instance.viewModelFactory = presenter;
  }
}
