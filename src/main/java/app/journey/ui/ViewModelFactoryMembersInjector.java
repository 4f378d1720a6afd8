/*
 * Assigns the journey repository field of ViewModelFactory during Dagger member injection.
 */
package app.journey.ui;

import app.data.remote.JourneyRepository;

public final class ViewModelFactoryMembersInjector {
  public static void injectRepository(ViewModelFactory instance, JourneyRepository repository) {
    instance.repository = repository;
  }
}
