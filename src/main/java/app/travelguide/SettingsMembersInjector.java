package app.travelguide;

import web.ReleaseNotesWebFragment;
import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to ReleaseNotesWebFragment and adds no members of its own.
 */
public interface SettingsMembersInjector extends
    AndroidInjector<ReleaseNotesWebFragment> {
  interface Factory extends
      AndroidInjector.Factory<ReleaseNotesWebFragment> {
  }
}
