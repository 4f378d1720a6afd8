/*
 * Dagger Android injector for StartActivationFragment, plus a factory that creates it.
 */
package draratia;

import dagger.android.AndroidInjector;

public interface MapSubcomponent extends AndroidInjector<StartActivationFragment> {

    interface Builder extends AndroidInjector.Factory<StartActivationFragment> {}
}
