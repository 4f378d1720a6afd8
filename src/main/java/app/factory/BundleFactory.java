package app.factory;

import ac.a_2;
import app.preferences.GeneralPreferences;
import ya.d_2;

/**
 * Builds a UserLoginPreference from GeneralPreferences and caches nothing between calls.
 */
public final class BundleFactory implements d_2<UserLoginPreference> {
  private final a_2<GeneralPreferences> provider;

  public BundleFactory(a_2<GeneralPreferences> provider) {
    this.provider = provider;
  }

  public static BundleFactory create(a_2<GeneralPreferences> provider) {
    return new BundleFactory(provider);
  }

  public static UserLoginPreference newInstance(GeneralPreferences prefs) {
    return new UserLoginPreference(prefs);
  }

  @Override
  public UserLoginPreference get() {
    // Each call fetches GeneralPreferences again and returns a new object.
    return newInstance(provider.get());
  }
}
