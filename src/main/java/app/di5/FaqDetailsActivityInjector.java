/*
 * Dagger injector for FaqDetailsActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.faq.details.FaqDetailsActivity;
import dagger.android.AndroidInjector;

public interface FaqDetailsActivityInjector extends AndroidInjector<FaqDetailsActivity> {
  interface Builder extends AndroidInjector.Factory<FaqDetailsActivity> {
  }
}
