package nl.obrorex.eurail.ui.onboarding;

import app.data.remote.AwsFeedbackDelegate;

/**
 * Each get() call builds a new FeedbackViewModelFactory from a fresh dependencyProvider.get(); no
 * instance is cached.
 */
public final class OnboardingPresenterFactory implements ya.d_2<FeedbackViewModelFactory> {
  private final ac.a_2<AwsFeedbackDelegate> dependencyProvider;

  public OnboardingPresenterFactory(ac.a_2<AwsFeedbackDelegate> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static OnboardingPresenterFactory create(
      ac.a_2<AwsFeedbackDelegate> dependencyProvider) {
    return new OnboardingPresenterFactory(dependencyProvider);
  }

  /**
   * Builds the factory directly from a dependency, without going through dependencyProvider.
   */
  public static FeedbackViewModelFactory newInstance(AwsFeedbackDelegate dependency) {
    return new FeedbackViewModelFactory(dependency);
  }

  @Override
  public FeedbackViewModelFactory get() {
    return newInstance(dependencyProvider.get());
  }
}
