/*
 * Dagger factory with no dependencies; get() delegates to create(), so every request returns a new
 * WhatsNewFragment.
 */
package ui.injection.whatsnew;

import dagger.internal.Factory;

public final class WhatsNewViewModelProvider implements Factory<WhatsNewFragment> {

  @Override
  public WhatsNewFragment get() {
    return create();
  }

  public static WhatsNewFragment create() {
    return new WhatsNewFragment();
  }
}
