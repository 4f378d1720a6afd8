/*
 * Dagger factory whose get call takes a ReleaseNotesRepository from the injected provider and
 * wraps it in a new AwsStringRepository each time. The static create method builds the factory
 * from a provider, and newInstance performs the construction directly when the caller already
 * holds a ReleaseNotesRepository.
 */
package app.data.remote;

import javax.inject.Provider;
import app.trips2.ReleaseNotesRepository;
import dagger.internal.Factory;

public final class DelegatingNotificationRepository_Factory implements Factory<AwsStringRepository> {
  private final Provider<ReleaseNotesRepository> providerProvider;

  public DelegatingNotificationRepository_Factory(
      Provider<ReleaseNotesRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public AwsStringRepository get() {
    return newInstance(providerProvider.get());
  }

  public static DelegatingNotificationRepository_Factory create(
      Provider<ReleaseNotesRepository> providerProvider) {
    return new DelegatingNotificationRepository_Factory(providerProvider);
  }

  public static AwsStringRepository newInstance(ReleaseNotesRepository provider) {
    return new AwsStringRepository(provider);
  }
}
