/*
 * Dagger Android injector for ReleaseNotesWebFragment, plus the nested factory type that creates
 * it.
 */
package app.mypass.viewmodel;

import dagger.android.AndroidInjector;

import web.ReleaseNotesWebFragment;

public interface ActivitySubcomponent extends AndroidInjector<ReleaseNotesWebFragment> {
    interface Builder extends AndroidInjector.Factory<ReleaseNotesWebFragment> {
    }
}
