/*
 * Writes the presenter into the fragment's package-visible presenter field.
 */
package app.travelinfo;

public final class TravelInfoListFragmentInjector {
  public static void injectPresenter(TravelInfoListFragment instance,
      TravelInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
