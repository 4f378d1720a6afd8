/*
 * Dagger injector for SearchFilterOptionsActivity; the nested Builder factory creates it from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.pelravan.options.SearchFilterOptionsActivity;
import dagger.android.AndroidInjector;

public interface SearchFilterOptionsActivityInjector extends AndroidInjector<SearchFilterOptionsActivity> {
  interface Builder extends AndroidInjector.Factory<SearchFilterOptionsActivity> {
  }
}
