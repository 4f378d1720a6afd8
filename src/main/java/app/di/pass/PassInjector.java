/*
 * Sets a ResetPasswordFragment's viewModelFactory field to the given ResetPasswordViewModel
 * factory.
 */
package app.di.pass;

public final class PassInjector {
  public static void setPassCallback(final ResetPasswordFragment instance,
                                     final ResetPasswordViewModel.ViewModelFactory callback) {
    instance.viewModelFactory = callback;
  }
}
