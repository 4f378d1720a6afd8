/*
 * Declares the Dagger Android injector for SearchListFragment; the bare name Factory resolves to
 * the inherited AndroidInjector.Factory.
 */
package app.subcomponents;

import app.di.searchdetails.SearchListFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link SearchListFragment}.
 */
public interface FragmentSubcomponent extends AndroidInjector<SearchListFragment>
{

    interface FragmentSubcomponentBuilder extends Factory<SearchListFragment> {}
}
