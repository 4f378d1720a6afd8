/*
 * Field setters for WhatsNewFragment: each static method writes one dependency (the new-features
 * fragment, the release-notes web fragment or the view-model factory) into its matching field.
 * Each touches a different field, so they can be called in any order.
 */
package ui.injection.whatsnew;

import web.ReleaseNotesWebFragment;

public final class WhatsNewDependencyInjector {
  public static void injectFirstDependency(WhatsNewFragment instance,
      NewFeaturesFragment firstDependency) {
    instance.newFeaturesFragment = firstDependency;
  }

  public static void injectSecondDependency(WhatsNewFragment instance,
      ReleaseNotesWebFragment secondDependency) {
    instance.releaseNotesWebFragment = secondDependency;
  }

  public static void injectThirdDependency(WhatsNewFragment instance,
      WhatsNewViewModelFactory thirdDependency) {
    instance.viewModelFactory = thirdDependency;
  }
}
