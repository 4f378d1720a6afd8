/*
 * Dagger Android injector contract for TrainDetailListFragment, with its nested injector factory
 * type.
 */
package app.journey.ui;

import dagger.android.AndroidInjector;

public interface TrainDetailListFragmentInjector extends AndroidInjector<TrainDetailListFragment> {
    interface Builder extends AndroidInjector.Factory<TrainDetailListFragment> {
    }
}
