package app.di5;

import nl.obrorex.eurail.ui.benefits.search.SearchOvercastBenefitActivity;
import wa.b_2;

/**
 * Builder must use SearchOvercastBenefitActivity, the same type argument as this interface.
 */
public interface SearchOvercastBenefitActivityInjector extends b_2<SearchOvercastBenefitActivity> {
  interface Builder extends b_2.a_2<SearchOvercastBenefitActivity> {
  }
}
