package app.di5;

import nl.obrorex.eurail.ui.mypass.paper.reviewscannedpaperpass.ReviewScannedRenvatiaActivity;
import wa.b_2;

/**
 * Builder must use ReviewScannedRenvatiaActivity, the same type argument as this interface.
 */
public interface ReviewScannedRenvatiaActivityInjector extends b_2<ReviewScannedRenvatiaActivity> {
  interface Builder extends b_2.a_2<ReviewScannedRenvatiaActivity> {
  }
}
