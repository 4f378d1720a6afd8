/*
 * Dagger injector for SearchOvercastBenefitActivity; the nested Builder factory creates it from
 * the given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.benefits.search.SearchOvercastBenefitActivity;
import dagger.android.AndroidInjector;

public interface SearchOvercastBenefitActivityInjector extends AndroidInjector<SearchOvercastBenefitActivity> {
  interface Builder extends AndroidInjector.Factory<SearchOvercastBenefitActivity> {
  }
}
