package app.di5;

import login.config.AppConfig;
import ya.d_2;
import ya.h_2;

public final class ApiConfigProvider implements d_2<AppConfig> {
  private final ConfigFactory module;

  public ApiConfigProvider(ConfigFactory module) {
    this.module = module;
  }

  public static ApiConfigProvider create(ConfigFactory module) {
    return new ApiConfigProvider(module);
  }

  /**
   * Every call runs module.create() again, and this class keeps no AppConfig.
   */
  public static AppConfig provideApiConfig(ConfigFactory module) {
    return h_2.e(module.create());
  }

  @Override
  public AppConfig get() {
    return provideApiConfig(module);
  }
}
