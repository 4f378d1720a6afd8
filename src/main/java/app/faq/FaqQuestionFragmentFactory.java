/*
 * Dagger factory that assembles FaqQuestionFragment instances from two providers, one for the
 * Android injector and one for the presenter. Generated component code can use the static create
 * and newInstance methods to build the factory or a bare fragment directly. get() joins them with
 * the two injector helpers, so each fragment it returns has both members set.
 */
package app.faq;

import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import dagger.internal.Factory;

public final class FaqQuestionFragmentFactory implements Factory<FaqQuestionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> eventBus;

  private final Provider<FaqQuestionPresenter> presenter;

  public FaqQuestionFragmentFactory(Provider<DispatchingAndroidInjector<Object>> eventBus,
      Provider<FaqQuestionPresenter> presenter) {
    this.eventBus = eventBus;
    this.presenter = presenter;
  }

  public static FaqQuestionFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> eventBus,
      Provider<FaqQuestionPresenter> presenter) {
    return new FaqQuestionFragmentFactory(eventBus, presenter);
  }

  /**
   * Returns a fragment with no injection done; its presenter stays null until injectPresenter
   * runs.
   */
  public static FaqQuestionFragment newInstance() {
    return new FaqQuestionFragment();
  }

  /**
   * Creates a fresh fragment, then passes eventBus to DaggerFragment_MembersInjector.injectAndroidInjector and the presenter to the injector;
   * providers are asked again on every get().
   */
  @Override
  public FaqQuestionFragment get() {
    FaqQuestionFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, eventBus.get());
    FaqQuestionFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }
}
