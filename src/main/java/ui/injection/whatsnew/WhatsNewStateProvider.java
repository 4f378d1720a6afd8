/*
 * Dagger factory with no dependencies; get() delegates to create(), so every request returns a new
 * NewFeaturesFragment.
 */
package ui.injection.whatsnew;

import dagger.internal.Factory;

public final class WhatsNewStateProvider implements Factory<NewFeaturesFragment> {

  @Override
  public NewFeaturesFragment get() {
    return create();
  }

  public static NewFeaturesFragment create() {
    return new NewFeaturesFragment();
  }
}
