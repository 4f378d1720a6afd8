/*
 * Gives typed access to a station-board screen: date and time controls, a station field, filter
 * tags, a result list and its container, buttons, two toast views, and three nested bindings for
 * included layouts (bottom banner, no-trains view and progress loader). inflate() builds the
 * layout and hands it to bind(). bind() looks up each child in a fixed order and throws a
 * NullPointerException naming the first absent id, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.pelravan.options.FilterTagsView;
import nl.obrorex.eurail.utils.graphic.GenericToast;

public final class StationBoardBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutTimetableLink;

  /**
   * Nested binding for the bottom banner; the views inside it are reached through its own fields
   * rather than directly.
   */
  @NonNull
  public final FeedbackBlockBinding bottomBanner;

  /**
   * Not a child view: it holds the same object as the root, cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout dateTimeRoot;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ConstraintLayout dateTimeContainer;

  @NonNull
  public final FilterTagsView filterTagsView;

  @NonNull
  public final TextView fromToLabel;

  /**
   * Binding for the no-trains include, built by LinearRootBinding.bind from the view with id
   * no_trains.
   */
  @NonNull
  public final LinearRootBinding noTrains;

  @NonNull
  public final MaterialButton nowButton;

  /**
   * Binding for the included progress loader, found by id progress_loader_layout.
   */
  @NonNull
  public final ProgressLoaderBinding progressLoader;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView station;

  @NonNull
  public final FrameLayout stationContainer;

  @NonNull
  public final GenericToast toastNotification;

  @NonNull
  public final GenericToast toastOffline;

  private StationBoardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aboutTimetableLink, @NonNull FeedbackBlockBinding bottomBanner,
      @NonNull CoordinatorLayout dateTimeRoot, @NonNull TextView dateTime,
      @NonNull ConstraintLayout dateTimeContainer, @NonNull FilterTagsView filterTagsView,
      @NonNull TextView fromToLabel, @NonNull LinearRootBinding noTrains,
      @NonNull MaterialButton nowButton, @NonNull ProgressLoaderBinding progressLoader,
      @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout resultContainer,
      @NonNull RecyclerView resultList, @NonNull Button searchButton, @NonNull TextView station,
      @NonNull FrameLayout stationContainer, @NonNull GenericToast toastNotification,
      @NonNull GenericToast toastOffline) {
    this.rootView = rootView;
    this.aboutTimetableLink = aboutTimetableLink;
    this.bottomBanner = bottomBanner;
    this.dateTimeRoot = dateTimeRoot;
    this.dateTime = dateTime;
    this.dateTimeContainer = dateTimeContainer;
    this.filterTagsView = filterTagsView;
    this.fromToLabel = fromToLabel;
    this.noTrains = noTrains;
    this.nowButton = nowButton;
    this.progressLoader = progressLoader;
    this.relativeLayout = relativeLayout;
    this.resultContainer = resultContainer;
    this.resultList = resultList;
    this.searchButton = searchButton;
    this.station = station;
    this.stationContainer = stationContainer;
    this.toastNotification = toastNotification;
    this.toastOffline = toastOffline;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new layout root rather than the
    // parent, while parent still supplies layout parameters. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_stationboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aboutTimetableLink;
      // findChildViewById searches the views below rootView; the root itself is never matched.
      TextView aboutTimetableLink = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.aboutTimetableLink);
      if (aboutTimetableLink == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      // Included layouts are first found as plain Views and then bound by their own binding
      // classes. A missing include throws here, while a missing view inside it throws from that
      // nested bind() before the remaining lookups run.
      View bottomBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_banner);
      if (bottomBanner == null) {
        break missingId;
      }
      FeedbackBlockBinding bindingBottomBanner = FeedbackBlockBinding.bind(bottomBanner);

      // No lookup is needed here, so this step cannot fail and records no id.
      CoordinatorLayout dateTimeRoot = (CoordinatorLayout) rootView;

      id = R.id.dateTime;
      TextView dateTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dateTime);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.dateTimeContainer;
      ConstraintLayout dateTimeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dateTimeContainer);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = R.id.filter_tags_view;
      FilterTagsView filterTagsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.filter_tags_view);
      if (filterTagsView == null) {
        break missingId;
      }

      id = R.id.from_to_label;
      TextView fromToLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.from_to_label);
      if (fromToLabel == null) {
        break missingId;
      }

      id = R.id.no_trains;
      View noTrains = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.no_trains);
      if (noTrains == null) {
        break missingId;
      }
      LinearRootBinding bindingNoTrains = LinearRootBinding.bind(noTrains);

      id = R.id.now_button;
      MaterialButton nowButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.now_button);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.progress_loader_layout;
      View progressLoader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress_loader_layout);
      if (progressLoader == null) {
        break missingId;
      }
      ProgressLoaderBinding bindingProgressLoader = ProgressLoaderBinding.bind(progressLoader);

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.result_container;
      FrameLayout resultContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.result_container);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.result_list);
      if (resultList == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is taken from another package's R class.
      id = com.karumi.dexter.R.id.search_button;
      Button searchButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.karumi.dexter.R.id.search_button);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.station;
      TextView station = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.station);
      if (station == null) {
        break missingId;
      }

      id = R.id.station_container;
      FrameLayout stationContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.station_container);
      if (stationContainer == null) {
        break missingId;
      }

      id = R.id.toastNotification;
      GenericToast toastNotification = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toastNotification);
      if (toastNotification == null) {
        break missingId;
      }

      id = R.id.toastOffline;
      GenericToast toastOffline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toastOffline);
      if (toastOffline == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several of them share a type
      // (TextView, FrameLayout, GenericToast), so a swap would still compile but would bind the
      // wrong views.
      return new StationBoardBinding((CoordinatorLayout) rootView, aboutTimetableLink, bindingBottomBanner,
          dateTimeRoot, dateTime, dateTimeContainer, filterTagsView, fromToLabel, bindingNoTrains,
          nowButton, bindingProgressLoader, relativeLayout, resultContainer, resultList,
          searchButton, station, stationContainer, toastNotification, toastOffline);
    }
    // id holds the last value assigned before the break. For example, if result_list is missing,
    // id is R.id.result_list and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
