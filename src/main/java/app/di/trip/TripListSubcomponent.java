/*
 * Dagger Android injector for ui.faq.FaqDialog, plus a factory that creates it.
 */
package app.di.trip;

import dagger.android.AndroidInjector;

public interface TripListSubcomponent extends AndroidInjector<ui.faq.FaqDialog> {

    interface Builder extends AndroidInjector.Factory<ui.faq.FaqDialog> {}
}
