/*
 * Declares the Dagger Android injector for SearchDetailsFragment; the bare name Factory resolves
 * to the inherited AndroidInjector.Factory.
 */
package app.subcomponents;

import searchdetails.SearchDetailsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link SearchDetailsFragment}.
 */
public interface HomeSubcomponent extends AndroidInjector<SearchDetailsFragment>
{
    interface HomeSubcomponentBuilder extends Factory<SearchDetailsFragment> {}
}
