package nl.obrorex.eurail.ui.reservation.details;

import web.ReleaseNotesWebFragment;

public final class ReservationDetailsActivityInjector {
  /**
   * Must run before onCreate, which calls fragmentProvider.get(); left unset, that call throws a
   * NullPointerException.
   */
  public static void setFragmentProvider(ReservationDetailsActivity instance,
      va.a_2<ReleaseNotesWebFragment> fragmentProvider) {
    instance.fragmentProvider = fragmentProvider;
  }
}
