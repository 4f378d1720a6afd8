/*
 * Dagger Android injector for web.ReleaseNotesWebFragment, plus a factory that creates it.
 */
package app.di.trip;

import dagger.android.AndroidInjector;

public interface TripSearchSubcomponent extends AndroidInjector<web.ReleaseNotesWebFragment> {

    interface Builder extends AndroidInjector.Factory<web.ReleaseNotesWebFragment> {}
}
