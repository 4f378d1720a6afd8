package app.di.benefits;

import app.ui2.ProviderPreferences;
import ya.d_2;

/**
 * Builds a new NearbyLocationPresenter on every call. Nothing is cached here.
 */
public final class BenefitsFactory implements d_2<NearbyLocationPresenter> {
  public static NearbyLocationPresenter create(ProviderPreferences preferences) {
    return new NearbyLocationPresenter(preferences);
  }
}
