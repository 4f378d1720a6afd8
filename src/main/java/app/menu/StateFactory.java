/*
 * Builds MoreFragment for injection: get delegates to newInstance, which creates a new fragment on
 * every call.
 */
package app.menu;

import dagger.internal.Factory;

public final class StateFactory implements Factory<MoreFragment> {

    @Override
    public MoreFragment get() {
        return newInstance();
    }

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }
}
