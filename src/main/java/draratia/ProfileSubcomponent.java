/*
 * Dagger Android injector for app.calendar2.CustomCalendarFragment, plus a nested factory that
 * creates it.
 */
package draratia;

import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<app.calendar2.CustomCalendarFragment> {

    interface Builder extends AndroidInjector.Factory<app.calendar2.CustomCalendarFragment> {}
}
