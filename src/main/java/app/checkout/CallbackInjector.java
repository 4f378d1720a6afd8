package app.checkout;

public final class CallbackInjector {
  /**
   * Sets the fragment's viewModelFactory field to the given view-model factory.
   */
  public static void injectCallback(RegisterUserFragment instance,
      RegisterUserViewModel.RegisterUserViewModelFactory callback) {
    instance.viewModelFactory = callback;
  }
}
