/*
 * Sets a NewFeaturesFragment's viewModelFactory field to the supplied WhatsNewViewModelFactory.
 */
package ui.injection.whatsnew;

public final class WhatsNewInterceptorInjector {
  public static void injectInterceptor(NewFeaturesFragment instance,
      WhatsNewViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
