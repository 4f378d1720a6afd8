package draratia;

import dagger.android.AndroidInjector;

/**
 * Targets ReleaseNotesWebFragment; Builder creates the injector for each instance.
 */
public interface SearchSubcomponent extends AndroidInjector<app.releasenotes.ReleaseNotesWebFragment> {

    interface Builder extends AndroidInjector.Factory<app.releasenotes.ReleaseNotesWebFragment> {}
}
