package app.di5;

import nl.obrorex.eurail.service.OvercastBenefitDownloadJobService;
import wa.b_2;

/**
 * Builder must use OvercastBenefitDownloadJobService, the same type argument as this interface.
 */
public interface OvercastBenefitDownloadJobServiceInjector extends b_2<OvercastBenefitDownloadJobService> {
  interface Builder extends b_2.a_2<OvercastBenefitDownloadJobService> {
  }
}
