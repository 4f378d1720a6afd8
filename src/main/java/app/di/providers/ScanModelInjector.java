/*
 * Sets the fragment's factoryCreator field to the given creator, replacing any earlier value.
 */
package app.di.providers;

public final class ScanModelInjector {
  public static void injectResult(ContactUsFormInfoFragment instance,
      ContactUsViewModel.ViewModelFactoryCreator result) {
    instance.factoryCreator = result;
  }
}
