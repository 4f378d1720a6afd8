package app.di5;

import nl.obrorex.eurail.ui.benefits.details.BenefitDetailsActivity;
import wa.b_2;

/**
 * Builder must use BenefitDetailsActivity, the same type argument as this interface.
 */
public interface BenefitDetailsActivityInjector extends b_2<BenefitDetailsActivity> {
  interface Builder extends b_2.a_2<BenefitDetailsActivity> {
  }
}
