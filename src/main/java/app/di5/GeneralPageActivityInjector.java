package app.di5;

import nl.obrorex.eurail.ui.pages.GeneralPageActivity;
import wa.b_2;

/**
 * Builder must use GeneralPageActivity, the same type argument as this interface.
 */
public interface GeneralPageActivityInjector extends b_2<GeneralPageActivity> {
  interface Builder extends b_2.a_2<GeneralPageActivity> {
  }
}
