package app.faq;

import xa.j_2;

import ac.a_2;

import wa.e_2;

import ya.d_2;

public final class FaqQuestionFragmentFactory implements d_2<FaqQuestionFragment> {
  private final a_2<e_2<Object>> eventBus;

  private final a_2<FaqQuestionPresenter> presenter;

  public FaqQuestionFragmentFactory(a_2<e_2<Object>> eventBus,
      a_2<FaqQuestionPresenter> presenter) {
    this.eventBus = eventBus;
    this.presenter = presenter;
  }

  public static FaqQuestionFragmentFactory create(a_2<e_2<Object>> eventBus,
      a_2<FaqQuestionPresenter> presenter) {
    return new FaqQuestionFragmentFactory(eventBus, presenter);
  }

  public static FaqQuestionFragment newInstance() {
    return new FaqQuestionFragment();
  }

  /**
   * Creates a fresh fragment, then passes eventBus to j_2.a and the presenter to the injector;
   * providers are asked again on every get().
   */
  @Override
  public FaqQuestionFragment get() {
    FaqQuestionFragment instance = newInstance();
    j_2.a(instance, eventBus.get());
    FaqQuestionFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }
}
