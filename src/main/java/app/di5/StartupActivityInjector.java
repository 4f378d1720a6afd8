package app.di5;

import nl.obrorex.eurail.ui.startup.StartupActivity;
import wa.b_2;

/**
 * Builder must use StartupActivity, the same type argument as this interface.
 */
public interface StartupActivityInjector extends b_2<StartupActivity> {
  interface Builder extends b_2.a_2<StartupActivity> {
  }
}
