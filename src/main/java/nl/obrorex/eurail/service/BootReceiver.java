package nl.obrorex.eurail.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.factory.UserLoginPreference;

import login.config.AppConfig;

import android.util.Log;

public class BootReceiver extends BroadcastReceiver {

  AppConfig appConfig;
  UserLoginPreference userSession;

  /**
   * Every Throwable is caught and logged, so a failure, including a null field, stops the remaining
   * jobs from being scheduled without crashing the receiver.
   */
  @Override public void onReceive(Context context, Intent intent) {
    try {
      dagger.android.AndroidInjection.inject(this, context);
      // Skip scheduling when accounts are enabled but there is no user state.
      if (userSession.getUserState() != null || !appConfig.isAccountEnabled()) {
        SyncDataJobService.scheduleSyncJob(context);
        CheckUpdateJobService.schedule(context);
        GetConfigJobService.schedule(context);
        CleanupJobService.scheduleSyncJob(context);
      }
    } catch (Throwable ignore) {
      Log.e("BootReceiver", "Failed to schedule background jobs on boot", ignore);
    }
  }
}
