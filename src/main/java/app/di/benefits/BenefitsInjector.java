/*
 * Static setters that write dependencies into an existing NearbyLocationPresenter: a benefits
 * repository, a location repository and a scheduler provider. Each setter is a single assignment
 * that replaces any earlier value. The three setters are independent, so their order does not
 * matter. A field keeps its previous value until its setter runs.
 */
package app.di.benefits;

import app.data.remote.BenefitsRepository;
import app.data.remote.LocationRepository;
import app.scheduler.SchedulerProvider;

public final class BenefitsInjector {
  public static void setLoader(final NearbyLocationPresenter instance,
                               final BenefitsRepository benefitsLoader) {
    instance.benefitRepository = benefitsLoader;
  }

  public static void setRepository(final NearbyLocationPresenter instance,
                                   final LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void setController(final NearbyLocationPresenter instance,
                                   final SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
