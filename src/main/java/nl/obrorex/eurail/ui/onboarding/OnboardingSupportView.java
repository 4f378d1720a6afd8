package nl.obrorex.eurail.ui.onboarding;

import web.ReleaseNotesWebFragment;

/**
 * Declares no members of its own; it only fixes the inherited type argument to
 * ReleaseNotesWebFragment.
 */
public interface OnboardingSupportView extends wa.b_2<ReleaseNotesWebFragment> {
  interface Factory extends wa.b_2.a_2<ReleaseNotesWebFragment> {}
}
