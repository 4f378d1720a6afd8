/*
 * Ties AndroidInjector and its nested Factory to FaqDialog; no members are added.
 */
package app.mytrip2;

import ui.faq.FaqDialog;

import dagger.android.AndroidInjector;

public interface TripListMembersInjector extends AndroidInjector<FaqDialog> {

  @SuppressWarnings("WeakerAccess")
  interface TripListMembersInjectorHolder extends AndroidInjector.Factory<FaqDialog> {

  }
}
