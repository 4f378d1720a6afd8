/*
 * Dagger factory for BenefitMapFragment; get() delegates to create(), so every call returns a new
 * fragment with no fields set.
 */
package app.benefit.map;

import dagger.internal.Factory;

/**
 * A creator of the {@link BenefitMapFragment}.
 */
public final class HostProvider implements Factory<BenefitMapFragment> {

    public static BenefitMapFragment create() {
        return new BenefitMapFragment();
    }

    @Override
    public BenefitMapFragment get() {
        return create();
    }

}
