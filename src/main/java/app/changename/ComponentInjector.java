/*
 * Member injection: stores the supplied view-model factory into the fragment's viewModelFactory
 * field.
 */
package app.changename;

public final class ComponentInjector {
  public static void injectStatus(
      ChangeNameFragment instance, ChangeNameViewModel.ChangeNameViewModelFactory statusProvider) {
    instance.viewModelFactory = statusProvider;
  }
}
