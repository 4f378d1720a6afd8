/*
 * Dagger factory that supplies AppConfig. Each get call delegates to provideApiConfig, which calls
 * the module's create method and rejects a null result.
 */
package app.di5;

import login.config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiConfigProvider implements Factory<AppConfig> {
  private final ConfigFactory module;

  public ApiConfigProvider(ConfigFactory module) {
    this.module = module;
  }

  public static ApiConfigProvider create(ConfigFactory module) {
    return new ApiConfigProvider(module);
  }

  public static AppConfig provideApiConfig(ConfigFactory module) {
    // checkNotNullFromProvides throws a NullPointerException when create returns null, so get
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(module.create());
  }

  @Override
  public AppConfig get() {
    return provideApiConfig(module);
  }
}
