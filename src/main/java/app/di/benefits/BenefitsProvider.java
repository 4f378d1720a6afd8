/*
 * Creates a new LocationSearchFragment on each call, using its no-argument constructor.
 */
package app.di.benefits;

import dagger.internal.Factory;

public final class BenefitsProvider {
  public static LocationSearchFragment create() {
    return new LocationSearchFragment();
  }
}
