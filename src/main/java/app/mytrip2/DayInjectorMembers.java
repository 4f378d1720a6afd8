package app.mytrip2;

import app.overcast.benefits.PassVerificationDialog;

import injector.ResultListener;

/**
 * Adds no members; it only fixes the type argument to PassVerificationDialog.
 */
public interface DayInjectorMembers extends ResultListener<PassVerificationDialog> {

  @SuppressWarnings("WeakerAccess")
  interface DayInjectorMembersHolder extends ResultListener.ListenerCallbacks<PassVerificationDialog> {

  }
}
