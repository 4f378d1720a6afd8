/*
 * Dagger-style provider that builds a new SearchListFragment on every create() or get() call and
 * caches nothing.
 */
package app.di.searchdetails;

import dagger.internal.Factory;

public final class SearchDetailsFactory implements Factory<SearchListFragment> {
    public static SearchListFragment create() {
        return new SearchListFragment();
    }

    @Override
    public SearchListFragment get() {
        return create();
    }
}
