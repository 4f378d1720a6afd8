package app.di.benefits;

import ya.d_2;

/**
 * Returns a new, empty LocationSearchFragment on each call. No instance is reused.
 */
public final class BenefitsProvider implements d_2<LocationSearchFragment> {
  public static LocationSearchFragment create() {
    return new LocationSearchFragment();
  }
}
