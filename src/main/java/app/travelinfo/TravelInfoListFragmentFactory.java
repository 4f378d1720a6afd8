package app.travelinfo;

import ac.a_2;

import wa.e_2;

import xa.j_2;

import ya.d_2;

/**
 * Each get() creates a new fragment, passes eventBus to j_2.a and sets the presenter from a fresh
 * provider call.
 */
public final class TravelInfoListFragmentFactory implements d_2<TravelInfoListFragment> {
  private final a_2<e_2<Object>> eventBus;

  private final a_2<TravelInfoPresenter> presenter;

  public TravelInfoListFragmentFactory(a_2<e_2<Object>> eventBus,
      a_2<TravelInfoPresenter> presenter) {
    this.eventBus = eventBus;
    this.presenter = presenter;
  }

  public static TravelInfoListFragmentFactory create(a_2<e_2<Object>> eventBus,
      a_2<TravelInfoPresenter> presenter) {
    return new TravelInfoListFragmentFactory(eventBus, presenter);
  }

  public static TravelInfoListFragment newInstance() {
    return new TravelInfoListFragment();
  }

  @Override
  public TravelInfoListFragment get() {
    TravelInfoListFragment instance = newInstance();
    j_2.a(instance, eventBus.get());
    TravelInfoListFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }
}
