package app.view;

import result.ResultListener;

import releasenotes.ReleaseNotesWebFragment;

/**
 * Binds ResultListener to ReleaseNotesWebFragment and declares no methods of its own.
 */
public interface ContentView extends ResultListener<ReleaseNotesWebFragment> {

    interface Listener extends ResultListener.ListenerCallbacks<ReleaseNotesWebFragment> {
    }
}
