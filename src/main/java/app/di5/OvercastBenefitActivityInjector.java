/*
 * Dagger injector for OvercastBenefitActivity; the nested Builder factory creates it from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.benefits.main.OvercastBenefitActivity;
import dagger.android.AndroidInjector;

public interface OvercastBenefitActivityInjector extends AndroidInjector<OvercastBenefitActivity> {
  interface Builder extends AndroidInjector.Factory<OvercastBenefitActivity> {
  }
}
