package app.travelguide;

import te.ReleaseNotesWebFragment;
import wa.ResultListener;

/**
 * Binds ResultListener to ReleaseNotesWebFragment and adds no members of its own.
 */
public interface SettingsMembersInjector extends
    ResultListener<ReleaseNotesWebFragment> {
  interface Factory extends
      ResultListener.Factory<ReleaseNotesWebFragment> {
  }
}
