package app.di5;

import nl.obrorex.eurail.ui.pelravan.train.TrainDetailActivity;
import wa.b_2;

/**
 * Builder must use TrainDetailActivity, the same type argument as this interface.
 */
public interface TrainDetailActivityInjector extends b_2<TrainDetailActivity> {
  interface Builder extends b_2.a_2<TrainDetailActivity> {
  }
}
