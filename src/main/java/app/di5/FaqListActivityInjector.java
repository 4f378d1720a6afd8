/*
 * Dagger injector for FaqListActivity; its Builder factory creates the injector per activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.faq.main.FaqListActivity;
import dagger.android.AndroidInjector;

public interface FaqListActivityInjector extends AndroidInjector<FaqListActivity> {
  interface Builder extends AndroidInjector.Factory<FaqListActivity> {
  }
}
