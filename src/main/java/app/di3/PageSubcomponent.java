/*
 * Declares the Dagger Android injector for PageFragment together with its factory type.
 */
package app.di3;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link PageFragment}.
 */
public interface PageSubcomponent extends AndroidInjector<PageFragment>
{
    interface PageSubcomponentBuilder extends AndroidInjector.Factory<PageFragment> {}
}
