/*
 * Dagger injector for TrainDetailActivity; the nested Builder factory creates it for a given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.pelravan.train.TrainDetailActivity;
import dagger.android.AndroidInjector;

public interface TrainDetailActivityInjector extends AndroidInjector<TrainDetailActivity> {
  interface Builder extends AndroidInjector.Factory<TrainDetailActivity> {
  }
}
