/*
 * Dagger factory that builds a ChangeNameUsecase from a NetworkUtils and a MyAccountUserUseCase.
 * The two providers come in through create or the constructor. Each get call pulls values from
 * both providers and passes them through provideInstance, so every call constructs a new use case.
 */
package app.changename;

import javax.inject.Provider;
import app.account.MyAccountUserUseCase;
import app.network.graphql.NetworkUtils;
import dagger.internal.Factory;

public final class TripInfoFactory implements Factory<ChangeNameUsecase> {
  private final Provider<NetworkUtils> sourceProvider;

  private final Provider<MyAccountUserUseCase> settingsProvider;

  public TripInfoFactory(
      Provider<NetworkUtils> sourceProvider, Provider<MyAccountUserUseCase> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TripInfoFactory create(
      Provider<NetworkUtils> sourceProvider, Provider<MyAccountUserUseCase> settingsProvider) {
    return new TripInfoFactory(sourceProvider, settingsProvider);
  }

  public static ChangeNameUsecase provideInstance(NetworkUtils source, MyAccountUserUseCase settings) {
    return new ChangeNameUsecase(source, settings);
  }

  @Override
  public ChangeNameUsecase get() {
    return provideInstance(sourceProvider.get(), settingsProvider.get());
  }
}
