/*
 * Stores a lazy TravelInfoListFragment provider in a TravelInfoListActivity's field; it must run
 * before that activity's onCreate, which may call get() on it.
 */
package nl.obrorex.eurail.ui.travelinfo.main;

import app.travelinfo.TravelInfoListFragment;

public final class TravelInfoListActivityInjector {
  public static void setListProvider(TravelInfoListActivity instance,
      dagger.Lazy<TravelInfoListFragment> listProvider) {
    instance.listProvider = listProvider;
  }
}
