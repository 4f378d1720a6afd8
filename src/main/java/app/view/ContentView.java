package app.view;

import dagger.android.AndroidInjector;

import web.ReleaseNotesWebFragment;

/**
 * Binds AndroidInjector to ReleaseNotesWebFragment and declares no methods of its own.
 */
public interface ContentView extends AndroidInjector<ReleaseNotesWebFragment> {

    interface Listener extends AndroidInjector.Factory<ReleaseNotesWebFragment> {
    }
}
