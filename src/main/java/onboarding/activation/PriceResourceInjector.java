/*
 * Member injection: stores the supplied view-model factory into the fragment's factory field.
 */
package onboarding.activation;

public final class PriceResourceInjector {
  public static void injectResource(OnboardingPassActivationFragment instance, OnboardingPassActivationViewModel.ViewModelFactory resourceProvider) {
    instance.factory = resourceProvider;
  }
}
