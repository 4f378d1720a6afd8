/*
 * Dagger injector for BenefitDetailsActivity; its Builder factory creates the injector from the
 * given activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity;
import dagger.android.AndroidInjector;

public interface BenefitDetailsActivityInjector extends AndroidInjector<BenefitDetailsActivity> {
  interface Builder extends AndroidInjector.Factory<BenefitDetailsActivity> {
  }
}
