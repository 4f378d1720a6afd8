package app.di.benefits;

import wa.b_2;

/**
 * Adds no methods of its own; its whole contract is inherited and typed to LocationSearchFragment.
 */
public interface BenefitsComponent extends b_2<LocationSearchFragment> {
  /**
   * Also empty. It only fixes the type argument.
   */
  interface BenefitsComponentBuilder extends b_2.a_2<LocationSearchFragment> {
  }
}
