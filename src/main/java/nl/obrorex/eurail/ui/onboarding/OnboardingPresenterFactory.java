/*
 * Dagger factory that builds a FeedbackViewModelFactory from an AwsFeedbackDelegate held behind a
 * Provider. create only wraps the provider, and get() asks that provider for a delegate on each
 * call and hands it to newInstance, so every get() returns a new FeedbackViewModelFactory.
 */
package nl.obrorex.eurail.ui.onboarding;

import app.data.remote.AwsFeedbackDelegate;

public final class OnboardingPresenterFactory implements dagger.internal.Factory<FeedbackViewModelFactory> {
  private final javax.inject.Provider<AwsFeedbackDelegate> dependencyProvider;

  public OnboardingPresenterFactory(javax.inject.Provider<AwsFeedbackDelegate> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static OnboardingPresenterFactory create(
      javax.inject.Provider<AwsFeedbackDelegate> dependencyProvider) {
    return new OnboardingPresenterFactory(dependencyProvider);
  }

  /**
   * Static path that needs no provider, for callers that already hold a delegate.
   */
  public static FeedbackViewModelFactory newInstance(AwsFeedbackDelegate dependency) {
    return new FeedbackViewModelFactory(dependency);
  }

  @Override
  public FeedbackViewModelFactory get() {
    return newInstance(dependencyProvider.get());
  }
}
