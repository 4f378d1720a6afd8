/*
 * Stores a lazy ReleaseNotesWebFragment provider in a ReservationDetailsActivity's field; it must
 * run before that activity's onCreate, which calls get() on it.
 */
package nl.obrorex.eurail.ui.reservation.details;

import web.ReleaseNotesWebFragment;

public final class ReservationDetailsActivityInjector {
  public static void setFragmentProvider(ReservationDetailsActivity instance,
      dagger.Lazy<ReleaseNotesWebFragment> fragmentProvider) {
    instance.fragmentProvider = fragmentProvider;
  }
}
