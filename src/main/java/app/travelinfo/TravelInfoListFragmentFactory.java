/*
 * Dagger factory that wires the travel info list fragment from two providers. Generated component
 * code can use the static create and newInstance helpers to build the factory or a bare fragment.
 * On a bare fragment the presenter field stays null until TravelInfoListFragmentInjector sets it,
 * and onResume calls that presenter.
 */
package app.travelinfo;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.DaggerFragment_MembersInjector;

import dagger.internal.Factory;

/**
 * Each get() creates a new fragment, passes eventBus to DaggerFragment_MembersInjector.injectAndroidInjector and sets the presenter from a fresh
 * provider call.
 */
public final class TravelInfoListFragmentFactory implements Factory<TravelInfoListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> eventBus;

  private final Provider<TravelInfoPresenter> presenter;

  public TravelInfoListFragmentFactory(Provider<DispatchingAndroidInjector<Object>> eventBus,
      Provider<TravelInfoPresenter> presenter) {
    this.eventBus = eventBus;
    this.presenter = presenter;
  }

  public static TravelInfoListFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> eventBus,
      Provider<TravelInfoPresenter> presenter) {
    return new TravelInfoListFragmentFactory(eventBus, presenter);
  }

  public static TravelInfoListFragment newInstance() {
    return new TravelInfoListFragment();
  }

  @Override
  public TravelInfoListFragment get() {
    TravelInfoListFragment instance = newInstance();
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, eventBus.get());
    // Presenter injection follows the Android injector, and both must be done before the fragment
    // reaches onResume.
    TravelInfoListFragmentInjector.injectPresenter(instance, presenter.get());
    return instance;
  }
}
