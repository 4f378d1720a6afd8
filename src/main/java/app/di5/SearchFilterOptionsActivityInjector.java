package app.di5;

import nl.obrorex.eurail.ui.pelravan.options.SearchFilterOptionsActivity;
import wa.b_2;

/**
 * Builder must use SearchFilterOptionsActivity, the same type argument as this interface.
 */
public interface SearchFilterOptionsActivityInjector extends b_2<SearchFilterOptionsActivity> {
  interface Builder extends b_2.a_2<SearchFilterOptionsActivity> {
  }
}
