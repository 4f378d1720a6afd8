/*
 * Fixes AndroidInjector and its nested Factory to PassVerificationDialog; neither interface
 * declares members of its own.
 */
package app.mytrip2;

import app.overcast.benefits.PassVerificationDialog;

import dagger.android.AndroidInjector;

public interface DayInjectorMembers extends AndroidInjector<PassVerificationDialog> {

  @SuppressWarnings("WeakerAccess")
  interface DayInjectorMembersHolder extends AndroidInjector.Factory<PassVerificationDialog> {

  }
}
