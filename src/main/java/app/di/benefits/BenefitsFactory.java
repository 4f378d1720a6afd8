/*
 * Builds a NearbyLocationPresenter directly from the given ProviderPreferences, without going
 * through a Provider.
 */
package app.di.benefits;

import app.ui2.ProviderPreferences;
import dagger.internal.Factory;

public final class BenefitsFactory {
  public static NearbyLocationPresenter create(ProviderPreferences preferences) {
    return new NearbyLocationPresenter(preferences);
  }
}
