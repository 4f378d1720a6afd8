/*
 * View binding for a search-details fragment whose root is a ConstraintLayout. The layout holds a
 * collapsing app bar, header texts and icons, a tab view, a save button, two toast views and two
 * included layouts. inflate inflates the layout and calls bind. bind looks up each child by id in
 * a fixed order and wraps the two included layouts in their own bindings. If any view is absent it
 * stops at the first gap and throws a NullPointerException naming that id; otherwise it passes
 * every view to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.utils.graphic.CustomTabView;
import nl.obrorex.eurail.utils.graphic.GenericToast;

public final class FragmentSearchDetailsBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView changesText;

  @NonNull
  public final TextView collapsedTitle;

  @NonNull
  public final LinearLayout collapsedTitleContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorSearch;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final FrameLayout expandedTitleContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout header2;

  @NonNull
  public final Toolbar innerToolbar;

  /**
   * Wraps the included loader layout, not a plain view, so its children come from
   * ProgressLoaderBinding.
   */
  @NonNull
  public final ProgressLoaderBinding loaderBinding;

  @NonNull
  public final View overlay;

  /**
   * Built from the view with id reservation_layout through ReservationBinding.bind.
   */
  @NonNull
  public final ReservationBinding reservationBinding;

  @NonNull
  public final MaterialButton saveJourneyButton;

  @NonNull
  public final GenericToast saveJourneyNotification;

  @NonNull
  public final CustomTabView tabView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final GenericToast toastOffline;

  @NonNull
  public final ImageView transferIcon;

  /**
   * Private, so instances come only from bind, which passes all views non-null. Parameter order
   * must match the call at the end of bind.
   */
  private FragmentSearchDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomContainer,
      @NonNull TextView changesText, @NonNull TextView collapsedTitle,
      @NonNull LinearLayout collapsedTitleContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorSearch, @NonNull TextView dateText,
      @NonNull TextView durationText, @NonNull ImageView durationIcon,
      @NonNull TextView expandedTitle, @NonNull FrameLayout expandedTitleContainer,
      @NonNull FrameLayout frame, @NonNull RelativeLayout header, @NonNull LinearLayout header2,
      @NonNull Toolbar innerToolbar, @NonNull ProgressLoaderBinding loaderBinding,
      @NonNull View overlay, @NonNull ReservationBinding reservationBinding,
      @NonNull MaterialButton saveJourneyButton, @NonNull GenericToast saveJourneyNotification,
      @NonNull CustomTabView tabView, @NonNull TextView timeText, @NonNull GenericToast toastOffline,
      @NonNull ImageView transferIcon) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.bottomContainer = bottomContainer;
    this.changesText = changesText;
    this.collapsedTitle = collapsedTitle;
    this.collapsedTitleContainer = collapsedTitleContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorSearch = coordinatorSearch;
    this.dateText = dateText;
    this.durationText = durationText;
    this.durationIcon = durationIcon;
    this.expandedTitle = expandedTitle;
    this.expandedTitleContainer = expandedTitleContainer;
    this.frame = frame;
    this.header = header;
    this.header2 = header2;
    this.innerToolbar = innerToolbar;
    this.loaderBinding = loaderBinding;
    this.overlay = overlay;
    this.reservationBinding = reservationBinding;
    this.saveJourneyButton = saveJourneyButton;
    this.saveJourneyNotification = saveJourneyNotification;
    this.tabView = tabView;
    this.timeText = timeText;
    this.toastOffline = toastOffline;
    this.transferIcon = transferIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSearchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the fragment root, which bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_search_details, parent, false);
    // Passing true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Everything inside the labelled block either returns a full binding or breaks out. After a
    // break, id holds the id of the first view that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.changes;
      TextView changesText = ViewBindings.findChildViewById(rootView, id);
      if (changesText == null) {
        break missingId;
      }

      id = R.id.collapsed_title;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.collapsed_title_container;
      LinearLayout collapsedTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitleContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_search;
      CoordinatorLayout coordinatorSearch = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSearch == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.expanded_title;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.expanded_title_container;
      FrameLayout expandedTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitleContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_2;
      LinearLayout header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.inner_toolbar;
      Toolbar innerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (innerToolbar == null) {
        break missingId;
      }

      // The loader is looked up as a plain View because ProgressLoaderBinding.bind resolves its
      // inner views itself.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the included binding never receives a null root.
      // Any failure inside it surfaces as an exception from that bind rather than through this
      // block.
      ProgressLoaderBinding loaderBinding = ProgressLoaderBinding.bind(loader);

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Same pattern as the loader: check for presence first, then let ReservationBinding bind the
      // included layout.
      id = R.id.reservation_layout;
      View reservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }
      ReservationBinding reservationBinding = ReservationBinding.bind(reservationLayout);

      id = R.id.saveJourneyBtn;
      MaterialButton saveJourneyButton = ViewBindings.findChildViewById(rootView, id);
      if (saveJourneyButton == null) {
        break missingId;
      }

      id = R.id.saveJourneyNotification;
      GenericToast saveJourneyNotification = ViewBindings.findChildViewById(rootView, id);
      if (saveJourneyNotification == null) {
        break missingId;
      }

      id = R.id.tab_view;
      CustomTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from com.karumi.dexter.R. The lookup succeeds only
      // if a view in this layout carries that id value.
      id = com.karumi.dexter.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toastOffline;
      GenericToast toastOffline = ViewBindings.findChildViewById(rootView, id);
      if (toastOffline == null) {
        break missingId;
      }

      id = R.id.transfer_icon;
      ImageView transferIcon = ViewBindings.findChildViewById(rootView, id);
      if (transferIcon == null) {
        break missingId;
      }

      // The root cast requires fragment_search_details to have a ConstraintLayout root. Argument
      // order must line up with the private constructor's parameters.
      return new FragmentSearchDetailsBinding((ConstraintLayout) rootView, appBarLayout,
          bottomContainer, changesText, collapsedTitle, collapsedTitleContainer,
          collapsingToolbarLayout, coordinatorSearch, dateText, durationText, durationIcon,
          expandedTitle, expandedTitleContainer, frame, header, header2, innerToolbar,
          loaderBinding, overlay, reservationBinding, saveJourneyButton, saveJourneyNotification,
          tabView, timeText, toastOffline, transferIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
