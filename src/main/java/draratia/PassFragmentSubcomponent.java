/*
 * Dagger Android injector for PassFragment, plus a factory that creates it.
 */
package draratia;

import dagger.android.AndroidInjector;

public interface PassFragmentSubcomponent extends AndroidInjector<PassFragment> {

    interface Builder extends AndroidInjector.Factory<PassFragment> {}
}
