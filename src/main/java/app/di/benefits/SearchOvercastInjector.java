/*
 * Gives a SearchOvercastBenefitActivity its LocationSearchFragment by assigning the activity's
 * fragment field, which replaces any earlier value.
 */
package app.di.benefits;

import nl.obrorex.eurail.ui.benefits.search.SearchOvercastBenefitActivity;

public final class SearchOvercastInjector {
  public static void injectActivity(final SearchOvercastBenefitActivity instance,
                                    final LocationSearchFragment fragment) {
    instance.fragment = fragment;
  }
}
