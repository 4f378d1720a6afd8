/*
 * Asks for fine location permission, checks the device location settings, then streams location
 * updates to one listener. requestLocation stores the listener and runs the permission check, and
 * a grant leads to checkSettings. checkSettings builds the request and asks the settings client;
 * when settings pass, subscribeLocation starts RxLocation updates and forwards each fix through
 * notifyLocation. If settings need a change, a resolution dialog is started on the activity. stop
 * cancels updates, and isStarted reports whether a stream was started and has not failed.
 */
package app.journey.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.text.format.DateUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.patloew.rxlocation.RxLocation;

import app.ui2.Logger;

import io.reactivex.disposables.CompositeDisposable;

public class LocationTracker {

  public interface LocationListener {
    void onLocationChanged(Location location);
  }

  /**
   * Rebuilt on every settings check; the same instance is used both for the settings check and for
   * the update subscription.
   */
  private LocationRequest locationRequest;

  /**
   * Set by requestLocation and read on every fix; notifyLocation skips delivery while it is null.
   */
  private LocationListener listener;

  private final CompositeDisposable disposables = new CompositeDisposable();

  private SettingsClient settingsClient;

  private LocationSettingsRequest.Builder settingsRequestBuilder;

  private boolean started;

  @SuppressLint("MissingPermission")
  private void checkSettings(final Activity activity) {
    buildLocationRequest(activity);

    // Both listeners are bound to the activity, so the Play services task drops them once that
    // activity stops.
    settingsClient.checkLocationSettings(settingsRequestBuilder.build())
        .addOnSuccessListener(activity, result -> onSettingsSatisfied(activity, result))
        .addOnFailureListener(activity, it -> onSettingsFailed(activity, it));
  }

  private void onSettingsSatisfied(Activity activity, LocationSettingsResponse result) {
    Logger.info("All location settings are satisfied.");

    subscribeLocation(activity);
  }

  // Location update errors are logged; the stream ends after an error.
  private static void onLocationError(Throwable throwable) {
    Logger.error("Location updates failed: " + throwable);
  }

  private static void onSettingsFailed(Activity activity, Exception e) {
    int statusCode = ((ApiException) e).getStatusCode();
    // Only RESOLUTION_REQUIRED and SETTINGS_CHANGE_UNAVAILABLE are handled; any other status code
    // is ignored.
    switch (statusCode) {
      case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
        // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
        Logger.info("Location settings are not satisfied. Attempting to upgrade location settings ");
        try {
          // Show the dialog by calling startResolutionForResult().
          ResolvableApiException rae = (ResolvableApiException) e;
          // The dialog's outcome goes to the activity's onActivityResult, and nothing in this
          // class reads it. Updates start here only after a settings check succeeds.
          rae.startResolutionForResult(activity, 9487);
        } catch (IntentSender.SendIntentException sie) {
          Logger.info("PendingIntent unable to execute request.");
        }
        break;
      case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
        String errorMessage = "Location settings are inadequate, and cannot be " +
            "fixed here. Fix in Settings.";
        Logger.error(errorMessage);
        break;
    }
  }

  private void notifyLocation(Location location) {
    if (listener != null) {
      listener.onLocationChanged(location);
    }
  }

  private void buildLocationRequest(Context context) {
    locationRequest = new LocationRequest();
    // Updates are requested every 5000 ms but may arrive as often as every 1000 ms, at
    // high-accuracy priority.
    locationRequest.setInterval(5 * DateUtils.SECOND_IN_MILLIS);
    locationRequest.setFastestInterval(DateUtils.SECOND_IN_MILLIS);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    // 获取位置设置请求对象
    settingsRequestBuilder = new LocationSettingsRequest.Builder();
    settingsRequestBuilder.addLocationRequest(locationRequest);
    // The settings client is tied to the given context and recreated on each check.
    settingsClient = LocationServices.getSettingsClient(context);
  }

  @SuppressLint("MissingPermission")
  private void subscribeLocation(Context context) {
    // Drops an earlier update stream, so a second successful settings check does not deliver each
    // fix twice.
    disposables.clear();

    RxLocation rxLocation = new RxLocation(context);
    // Only a stream error sets this back to false; stop() keeps it, so a resumed screen restarts
    // updates.
    started = true;
    disposables.add(rxLocation.location()
        .updates(locationRequest)
        .subscribe(location -> notifyLocation(location), throwable -> {
          started = false;
          onLocationError(throwable);
        })
    );
  }

  public void requestLocation(final Activity activity, LocationListener listener) {

    // Each call replaces the listener, and a stream that is already running delivers to the new
    // one, because notifyLocation reads this field per fix.
    this.listener = listener;

    PermissionListener permissionListener = new PermissionListener() {
      @Override
      public void onPermissionGranted(PermissionGrantedResponse response) {
        checkSettings(activity);
       }

      @Override
      public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response.isPermanentlyDenied()) {
        }
      }

      @Override
      public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing any rationale to the user.
        token.continuePermissionRequest();
      }
    };

    // Dexter reports back through permissionListener; only a grant moves on to the settings check.
    Dexter.withActivity(activity)
        .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        .withListener(permissionListener)
        .check();
  }

  public boolean isStarted() {
    return started;
  }

  public void stop() {
    // Cancels the update stream but keeps the listener, so a later successful settings check
    // resumes delivery to it.
    disposables.clear();
  }
}
