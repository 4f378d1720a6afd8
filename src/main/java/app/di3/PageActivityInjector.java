package app.di3;

import nl.obrorex.eurail.ui.pages.GeneralPageActivity;

import dagger.Lazy;

/**
 * Injects the lazily created {@link PageFragment} into a {@link GeneralPageActivity}.
 */
public final class PageActivityInjector
{
    /**
     * Stores the Lazy holder itself, so the fragment is only built when the activity first calls
     * get() on it.
     */
    public static void injectPresenter(final GeneralPageActivity _api, final Lazy<PageFragment> _presenter)
    {
        _api.generalPageFragmentLazy = _presenter;
    }
}
