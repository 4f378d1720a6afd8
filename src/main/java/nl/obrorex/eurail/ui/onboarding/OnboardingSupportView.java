package nl.obrorex.eurail.ui.onboarding;

import web.ReleaseNotesWebFragment;

/**
 * Dagger Android injector for ReleaseNotesWebFragment, whose nested Factory creates an injector
 * bound to a given fragment instance.
 */
public interface OnboardingSupportView extends dagger.android.AndroidInjector<ReleaseNotesWebFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<ReleaseNotesWebFragment> {}
}
