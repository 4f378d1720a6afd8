package app.di5;

import nl.obrorex.eurail.ui.faq.details.FaqDetailsActivity;
import wa.b_2;

/**
 * Builder must use FaqDetailsActivity, the same type argument as this interface.
 */
public interface FaqDetailsActivityInjector extends b_2<FaqDetailsActivity> {
  interface Builder extends b_2.a_2<FaqDetailsActivity> {
  }
}
