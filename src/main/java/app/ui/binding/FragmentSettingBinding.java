/*
 * Gives typed access to the views of the settings screen layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by resource id, one after another, and
 * either constructs the binding with all of them or throws, so a returned instance never holds a
 * null view. The private constructor only stores what bind found, and every field is final, so a
 * binding stays tied to the single view tree it was built from; binding a fresh tree gives a new
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.GenericToast;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;

public final class FragmentSettingBinding {
  /**
   * This is the view passed to bind, narrowed to ConstraintLayout, and getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buildDate;

  @NonNull
  public final TextView clearAllData;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView enableGps;

  @NonNull
  public final LoadingIndicator loadingIndicator;

  @NonNull
  public final TextView manageDataUsage;

  @NonNull
  public final Button regionSelection;

  @NonNull
  public final LinearLayout regionSelectionFrame;

  @NonNull
  public final TextView resetUserId;

  @NonNull
  public final ImageView settingBrand;

  @NonNull
  public final LinearLayout shareDeviceId;

  @NonNull
  public final LinearLayout shareDeviceIdContainer;

  @NonNull
  public final TextView shareStaticsLabel;

  @NonNull
  public final TextView shortDeviceId;

  @NonNull
  public final TextView sideLoadApp;

  @NonNull
  public final TextView survey;

  @NonNull
  public final SwitchMaterial switchAdditionalNotification;

  @NonNull
  public final SwitchMaterial switchServiceNotification;

  @NonNull
  public final SwitchMaterial switchStatistics;

  @NonNull
  public final SwitchMaterial switchSupport;

  @NonNull
  public final GenericToast toastNotification;

  @NonNull
  public final TextView txtPushNotificationSettings;

  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buildDate, @NonNull TextView clearAllData, @NonNull TextView deviceId,
      @NonNull TextView enableGps, @NonNull LoadingIndicator loadingIndicator,
      @NonNull TextView manageDataUsage, @NonNull Button regionSelection,
      @NonNull LinearLayout regionSelectionFrame, @NonNull TextView resetUserId,
      @NonNull ImageView settingBrand, @NonNull LinearLayout shareDeviceId,
      @NonNull LinearLayout shareDeviceIdContainer, @NonNull TextView shareStaticsLabel,
      @NonNull TextView shortDeviceId, @NonNull TextView sideLoadApp, @NonNull TextView survey,
      @NonNull SwitchMaterial switchAdditionalNotification,
      @NonNull SwitchMaterial switchServiceNotification,
      @NonNull SwitchMaterial switchStatistics, @NonNull SwitchMaterial switchSupport,
      @NonNull GenericToast toastNotification, @NonNull TextView txtPushNotificationSettings) {
    this.rootView = rootView;
    this.buildDate = buildDate;
    this.clearAllData = clearAllData;
    this.deviceId = deviceId;
    this.enableGps = enableGps;
    this.loadingIndicator = loadingIndicator;
    this.manageDataUsage = manageDataUsage;
    this.regionSelection = regionSelection;
    this.regionSelectionFrame = regionSelectionFrame;
    this.resetUserId = resetUserId;
    this.settingBrand = settingBrand;
    this.shareDeviceId = shareDeviceId;
    this.shareDeviceIdContainer = shareDeviceIdContainer;
    this.shareStaticsLabel = shareStaticsLabel;
    this.shortDeviceId = shortDeviceId;
    this.sideLoadApp = sideLoadApp;
    this.survey = survey;
    this.switchAdditionalNotification = switchAdditionalNotification;
    this.switchServiceNotification = switchServiceNotification;
    this.switchStatistics = switchStatistics;
    this.switchSupport = switchSupport;
    this.toastNotification = toastNotification;
    this.txtPushNotificationSettings = txtPushNotificationSettings;
  }

  /**
   * Returns the exact view given to bind, which is the layout root when the binding came from
   * inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root. parent, when not null, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it; the
    // view is added only after inflation so that bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that could
    // not be found. For example, if buildDate is found but clearAllData is not, id is
    // R.id.clearAllData when the exception is built and no later lookup runs.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. The block itself
    // ends in a return, so reaching the throw always means a view was missing.
    missingId: {
      id = R.id.buildDate;
      // findChildViewById searches only the descendants of rootView, so the root itself never
      // matches these ids. A view of a different class under the same id fails at this assignment
      // with ClassCastException rather than yielding null.
      TextView buildDate = ViewBindings.findChildViewById(rootView, id);
      if (buildDate == null) {
        break missingId;
      }

      id = R.id.clearAllData;
      TextView clearAllData = ViewBindings.findChildViewById(rootView, id);
      if (clearAllData == null) {
        break missingId;
      }

      // The field name and the layout id differ in case here (deviceId versus deviceID), as
      // shareStaticsLabel and shareStaticsLbl differ further down; renaming an id in the layout
      // means changing the matching lookup.
      id = R.id.deviceID;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.enable_gps;
      TextView enableGps = ViewBindings.findChildViewById(rootView, id);
      if (enableGps == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.manage_data_usage;
      TextView manageDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (manageDataUsage == null) {
        break missingId;
      }

      id = R.id.region_selection;
      Button regionSelection = ViewBindings.findChildViewById(rootView, id);
      if (regionSelection == null) {
        break missingId;
      }

      id = R.id.regionSelectionFrame;
      LinearLayout regionSelectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectionFrame == null) {
        break missingId;
      }

      id = R.id.resetUserId;
      TextView resetUserId = ViewBindings.findChildViewById(rootView, id);
      if (resetUserId == null) {
        break missingId;
      }

      id = R.id.settingBrand;
      ImageView settingBrand = ViewBindings.findChildViewById(rootView, id);
      if (settingBrand == null) {
        break missingId;
      }

      id = R.id.shareDeviceId;
      LinearLayout shareDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceId == null) {
        break missingId;
      }

      id = R.id.shareDeviceIdContainer;
      LinearLayout shareDeviceIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceIdContainer == null) {
        break missingId;
      }

      id = R.id.shareStaticsLbl;
      TextView shareStaticsLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareStaticsLabel == null) {
        break missingId;
      }

      id = R.id.shortDeviceId;
      TextView shortDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (shortDeviceId == null) {
        break missingId;
      }

      id = R.id.sideLoadApp;
      TextView sideLoadApp = ViewBindings.findChildViewById(rootView, id);
      if (sideLoadApp == null) {
        break missingId;
      }

      id = R.id.survey;
      TextView survey = ViewBindings.findChildViewById(rootView, id);
      if (survey == null) {
        break missingId;
      }

      id = R.id.switch_additional_notification;
      SwitchMaterial switchAdditionalNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAdditionalNotification == null) {
        break missingId;
      }

      id = R.id.switch_service_notification;
      SwitchMaterial switchServiceNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchServiceNotification == null) {
        break missingId;
      }

      id = R.id.switch_statistics;
      SwitchMaterial switchStatistics = ViewBindings.findChildViewById(rootView, id);
      if (switchStatistics == null) {
        break missingId;
      }

      id = R.id.switch_support;
      SwitchMaterial switchSupport = ViewBindings.findChildViewById(rootView, id);
      if (switchSupport == null) {
        break missingId;
      }

      id = R.id.toastNotification;
      GenericToast toastNotification = ViewBindings.findChildViewById(rootView, id);
      if (toastNotification == null) {
        break missingId;
      }

      id = R.id.txtPushNotificationSettings;
      TextView txtPushNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtPushNotificationSettings == null) {
        break missingId;
      }

      // Reached only after all lookups have succeeded. The root's type is checked only now, by
      // this cast, which throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, buildDate, clearAllData,
          deviceId, enableGps, loadingIndicator, manageDataUsage, regionSelection,
          regionSelectionFrame, resetUserId, settingBrand, shareDeviceId, shareDeviceIdContainer,
          shareStaticsLabel, shortDeviceId, sideLoadApp, survey, switchAdditionalNotification,
          switchServiceNotification, switchStatistics, switchSupport, toastNotification,
          txtPushNotificationSettings);
    }
    // getResourceName turns the integer id into the resource's full name, so the message
    // identifies the missing view; the exception thrown is NullPointerException even though
    // nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
