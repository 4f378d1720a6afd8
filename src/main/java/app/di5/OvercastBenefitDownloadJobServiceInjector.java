/*
 * Dagger injector for OvercastBenefitDownloadJobService; its Builder factory creates the injector
 * from the given service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.OvercastBenefitDownloadJobService;
import dagger.android.AndroidInjector;

public interface OvercastBenefitDownloadJobServiceInjector extends AndroidInjector<OvercastBenefitDownloadJobService> {
  interface Builder extends AndroidInjector.Factory<OvercastBenefitDownloadJobService> {
  }
}
