package app.di5;

import nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass.ReviewScannedRenvatiaActivity;
import dagger.android.AndroidInjector;

/**
 * Builder must use ReviewScannedRenvatiaActivity, the same type argument as this interface.
 */
public interface ReviewScannedRenvatiaActivityInjector extends AndroidInjector<ReviewScannedRenvatiaActivity> {
  interface Builder extends AndroidInjector.Factory<ReviewScannedRenvatiaActivity> {
  }
}
