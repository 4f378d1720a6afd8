/*
 * Dagger Android subcomponent contract whose nested Builder is the factory Dagger uses to create
 * this injector.
 */
package app.benefit;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link BenefitBodyFragment}.
 */
public interface BenefitFragmentSubcomponent extends AndroidInjector<BenefitBodyFragment> {

    interface Builder extends AndroidInjector.Factory<BenefitBodyFragment> {}

}
