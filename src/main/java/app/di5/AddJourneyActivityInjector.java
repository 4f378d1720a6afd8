package app.di5;

import nl.obrorex.eurail.ui.pelravan.manuatravel.AddJourneyActivity;
import wa.b_2;

/**
 * Builder must use AddJourneyActivity, the same type argument as this interface.
 */
public interface AddJourneyActivityInjector extends b_2<AddJourneyActivity> {
  interface Builder extends b_2.a_2<AddJourneyActivity> {
  }
}
