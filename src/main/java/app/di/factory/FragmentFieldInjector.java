package app.di.factory;

/** Member injector for {@link NorraLioFragment}. */
public final class FragmentFieldInjector {

  /**
   * Sets viewModelFactory, which stays null until this runs.
   */
  public static void setStorage(NorraLioFragment instance,
      PassesViewModelFactory storage) {
    instance.viewModelFactory = storage;
  }
}
