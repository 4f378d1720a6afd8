/*
 * Dagger Android injector for StationBoardFragment, with the nested factory that creates it.
 */
package app.search.results;

import dagger.android.AndroidInjector;

public interface SearchStateMembersInjector extends AndroidInjector<StationBoardFragment> {
  interface SearchStateMembersInjectorFactory extends
      AndroidInjector.Factory<StationBoardFragment> {
  }
}
