/*
 * Dagger Android injector for ListFragment, plus a factory that creates it.
 */
package draratia;

import dagger.android.AndroidInjector;

public interface ListFragmentSubcomponent extends AndroidInjector<ListFragment> {

    interface Builder extends AndroidInjector.Factory<ListFragment> {}
}
