/*
 * Dagger Android injector contract for a LocationSearchFragment, with a nested factory type that
 * creates such injectors.
 */
package app.di.benefits;

import dagger.android.AndroidInjector;

public interface BenefitsComponent extends AndroidInjector<LocationSearchFragment> {
  interface BenefitsComponentBuilder extends AndroidInjector.Factory<LocationSearchFragment> {
  }
}
