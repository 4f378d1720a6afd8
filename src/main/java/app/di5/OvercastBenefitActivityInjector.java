package app.di5;

import nl.obrorex.eurail.ui.benefits.main.OvercastBenefitActivity;
import wa.b_2;

/**
 * Builder must use OvercastBenefitActivity, the same type argument as this interface.
 */
public interface OvercastBenefitActivityInjector extends b_2<OvercastBenefitActivity> {
  interface Builder extends b_2.a_2<OvercastBenefitActivity> {
  }
}
