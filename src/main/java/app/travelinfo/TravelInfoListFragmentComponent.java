package app.travelinfo;

import wa.b_2;

/**
 * Component type for TravelInfoListFragment, with its builder declared inside.
 */
public interface TravelInfoListFragmentComponent extends b_2<TravelInfoListFragment> {
  interface Builder extends b_2.a_2<TravelInfoListFragment> { }
}
