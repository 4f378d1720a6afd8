/*
 * Assigns the given WhatsNewFragment to a WhatsNewActivity's whatsNewFragment field, overwriting
 * any prior reference.
 */
package ui.injection.whatsnew;

import nl.obrorex.eurail.ui.whatsnew.WhatsNewActivity;

public final class WhatsNewActivityInjector {
  public static void injectPresenter(WhatsNewActivity instance, WhatsNewFragment presenter) {
    instance.whatsNewFragment = presenter;
  }
}
