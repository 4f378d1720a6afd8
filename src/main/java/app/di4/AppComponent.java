package app.di4;

import web.ReleaseNotesWebFragment;

import dagger.android.AndroidInjector;

/**
 * Narrows AndroidInjector to ReleaseNotesWebFragment as its result type.
 */
public interface AppComponent extends AndroidInjector<ReleaseNotesWebFragment> {

    /**
     * The factory's callbacks are typed to the same fragment as the component.
     */
    interface Factory extends AndroidInjector.Factory<ReleaseNotesWebFragment> {
    }

}
