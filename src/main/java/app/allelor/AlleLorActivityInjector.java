/*
 * Assigns the given view-model factory to the activity's viewModelFactory field, so the activity
 * has it before it needs one.
 */
package app.allelor;

import nl.obrorex.eurail.ui.allelor.AlleLorActivity;

public final class AlleLorActivityInjector {

    public static void injectPresenter(AlleLorActivity alleLorActivity, EycaViewModelFactory viewModelFactory) {
        alleLorActivity.viewModelFactory = viewModelFactory;
    }

}
