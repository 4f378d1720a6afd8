package app.mytrip2;

import ui.faq.FaqDialog;

import injector.ResultListener;

/**
 * Adds no members; it only fixes the type argument to FaqDialog.
 */
public interface TripListMembersInjector extends ResultListener<FaqDialog> {

  @SuppressWarnings("WeakerAccess")
  interface TripListMembersInjectorHolder extends ResultListener.ListenerCallbacks<FaqDialog> {

  }
}
