package nl.obrorex.eurail.service;

import app.factory.UserLoginPreference;

import login.config.AppConfig;

/**
 * Sets the two fields of BootReceiver directly, so they must stay visible within this package.
 */
public final class BootReceiverMembersInjector {
  public static void injectAppConfig(BootReceiver instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectUserSession(BootReceiver instance, UserLoginPreference userSession) {
    instance.userSession = userSession;
  }
}
