package app.di5;

import nl.obrorex.eurail.ui.pelravan.searchdetails.SearchMultiDetailsActivity;
import wa.b_2;

/**
 * Builder must use SearchMultiDetailsActivity, the same type argument as this interface.
 */
public interface SearchMultiDetailsActivityInjector extends b_2<SearchMultiDetailsActivity> {
  interface Builder extends b_2.a_2<SearchMultiDetailsActivity> {
  }
}
