package app.di5;

import nl.obrorex.eurail.ui.faq.main.FaqListActivity;
import wa.b_2;

/**
 * Builder must use FaqListActivity, the same type argument as this interface.
 */
public interface FaqListActivityInjector extends b_2<FaqListActivity> {
  interface Builder extends b_2.a_2<FaqListActivity> {
  }
}
