package app.search.results;

import wa.b_2;

/**
 * Declares no members; both types only fix the type argument to StationBoardFragment.
 */
public interface SearchStateMembersInjector extends b_2<StationBoardFragment> {
  interface SearchStateMembersInjectorFactory extends
      b_2.a_2<StationBoardFragment> {
  }
}
