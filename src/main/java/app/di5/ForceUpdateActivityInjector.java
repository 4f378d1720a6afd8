package app.di5;

import nl.obrorex.eurail.ui.blocking.update.ForceUpdateActivity;
import wa.b_2;

/**
 * Builder must use ForceUpdateActivity, the same type argument as this interface.
 */
public interface ForceUpdateActivityInjector extends b_2<ForceUpdateActivity> {
  interface Builder extends b_2.a_2<ForceUpdateActivity> {
  }
}
