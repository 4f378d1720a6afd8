/*
 * Declares the injector and its factory used to fill TravelInfoFragment members.
 */
package app.travel2;

import dagger.android.AndroidInjector;

public interface TravelInfoComponent extends AndroidInjector<TravelInfoFragment> {
	public interface Builder extends AndroidInjector.Factory<TravelInfoFragment> {
	}
}
