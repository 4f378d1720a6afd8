/*
 * Dagger injector for WhatsNewActivity; the nested Builder factory creates it for a given activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.whatsnew.WhatsNewActivity;
import dagger.android.AndroidInjector;

public interface WhatsNewActivityInjector extends AndroidInjector<WhatsNewActivity> {
  interface Builder extends AndroidInjector.Factory<WhatsNewActivity> {
  }
}
