/*
 * Dagger Android injector for web.ReleaseNotesWebFragment, plus a factory that creates it.
 */
package draratia;

import dagger.android.AndroidInjector;

public interface SearchSubcomponent extends AndroidInjector<web.ReleaseNotesWebFragment> {

    interface Builder extends AndroidInjector.Factory<web.ReleaseNotesWebFragment> {}
}
