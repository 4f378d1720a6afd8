package app.di5;

import nl.obrorex.eurail.ui.whatsnew.WhatsNewActivity;
import wa.b_2;

/**
 * Builder must use WhatsNewActivity, the same type argument as this interface.
 */
public interface WhatsNewActivityInjector extends b_2<WhatsNewActivity> {
  interface Builder extends b_2.a_2<WhatsNewActivity> {
  }
}
