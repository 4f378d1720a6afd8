package app.di4;

import app.releasenotes.ReleaseNotesWebFragment;

import app.injector.ResultListener;

/**
 * Narrows ResultListener to ReleaseNotesWebFragment as its result type.
 */
public interface AppComponent extends ResultListener<ReleaseNotesWebFragment> {

    /**
     * The factory's callbacks are typed to the same fragment as the component.
     */
    interface Factory extends ResultListener.ListenerCallbacks<ReleaseNotesWebFragment> {
    }

}
