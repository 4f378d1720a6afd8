/*
 * Dagger injector for SearchMultiDetailsActivity; its Builder factory creates the injector from
 * the given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import dagger.android.AndroidInjector;

public interface SearchMultiDetailsActivityInjector extends AndroidInjector<SearchMultiDetailsActivity> {
  interface Builder extends AndroidInjector.Factory<SearchMultiDetailsActivity> {
  }
}
