/*
 * Builds a new UserLoginPreference around the GeneralPreferences that the provider yields, one for
 * each get() call.
 */
package app.factory;

import javax.inject.Provider;
import app.preferences.GeneralPreferences;
import dagger.internal.Factory;

public final class UserLoginPreferenceFactory implements Factory<UserLoginPreference> {
  private final Provider<GeneralPreferences> provider;

  public UserLoginPreferenceFactory(Provider<GeneralPreferences> provider) {
    this.provider = provider;
  }

  public static UserLoginPreferenceFactory create(Provider<GeneralPreferences> provider) {
    return new UserLoginPreferenceFactory(provider);
  }

  /**
   * Static path for building the preference from an existing GeneralPreferences without a
   * provider; get() delegates here.
   */
  public static UserLoginPreference newInstance(GeneralPreferences prefs) {
    return new UserLoginPreference(prefs);
  }

  @Override
  public UserLoginPreference get() {
    return newInstance(provider.get());
  }
}
