/*
 * Dagger Android injector for FaqDialog, plus its nested factory type.
 */
package app.mypass.viewmodel;

import dagger.android.AndroidInjector;

import ui.faq.FaqDialog;

public interface FragmentSubcomponent extends AndroidInjector<FaqDialog> {
    interface Builder extends AndroidInjector.Factory<FaqDialog> {
    }
}
