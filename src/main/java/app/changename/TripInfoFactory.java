package app.changename;

import ac.a_2;
import app.account.MyAccountUserUseCase;
import app.network.graphql.NetworkUtils;
import ya.d_2;

/**
 * get() builds a fresh ChangeNameUsecase on each call and asks both providers for their values
 * every time. Nothing is cached here.
 */
public final class TripInfoFactory implements d_2<ChangeNameUsecase> {
  private final a_2<NetworkUtils> sourceProvider;

  private final a_2<MyAccountUserUseCase> settingsProvider;

  public TripInfoFactory(
      a_2<NetworkUtils> sourceProvider, a_2<MyAccountUserUseCase> settingsProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TripInfoFactory create(
      a_2<NetworkUtils> sourceProvider, a_2<MyAccountUserUseCase> settingsProvider) {
    return new TripInfoFactory(sourceProvider, settingsProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static ChangeNameUsecase provideInstance(NetworkUtils source, MyAccountUserUseCase settings) {
    return new ChangeNameUsecase(source, settings);
  }

  @Override
  public ChangeNameUsecase get() {
    return provideInstance(sourceProvider.get(), settingsProvider.get());
  }
}
