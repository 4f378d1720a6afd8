package ui.injection.whatsnew;

import te.ReleaseNotesWebFragment;
import wa.ResultListener;

/**
 * Binds ResultListener to ReleaseNotesWebFragment and adds no members of its own.
 */
public interface DialogMembersInjector extends
    ResultListener<ReleaseNotesWebFragment> {
  interface Factory extends
      ResultListener.Factory<ReleaseNotesWebFragment> {
  }
}
