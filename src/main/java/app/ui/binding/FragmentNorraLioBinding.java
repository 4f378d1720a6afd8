/*
 * Wraps the pass overview layout (fragment_pass_overview) in an object exposing its floating add
 * button, go-online notice, download state view, loading indicator, pass list and three included
 * sub-layouts. inflate creates the view tree and hands it to bind. bind looks up each required
 * child in a fixed order, wraps the included layouts in their own bindings, and stops at the first
 * id it cannot find, throwing an exception that names that id. getRoot gives callers the
 * FrameLayout to place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.mypass.DownloadImageStateView;
import nl.obrorex.eurail.utils.graphic.LoadingIndicator;

public final class FragmentNorraLioBinding {
  private final FrameLayout rootView;

  public final FloatingActionButton addPassButton;

  public final ImageView closeGoOnlineIcon;

  public final DownloadImageStateView downloadStateView;

  /**
   * Bindings of included layouts are built from the child view found under their id, so their own
   * required children must also exist.
   */
  public final EmptyStatePassesBinding emptyStateBinding;

  public final RetryBinding errorStateBinding;

  public final TextView goOnlineMessage;

  public final LinearLayout goOnlineNotification;

  public final LoadingIndicator loadingIndicator;

  public final SingleLinearLayoutBinding loadingSyncStateBinding;

  public final RecyclerView passRecyclerView;

  private FragmentNorraLioBinding(FrameLayout rootView, FloatingActionButton addPassButton,
      ImageView closeGoOnlineIcon, DownloadImageStateView downloadStateView,
      EmptyStatePassesBinding emptyStateBinding, RetryBinding errorStateBinding,
      TextView goOnlineMessage, LinearLayout goOnlineNotification, LoadingIndicator loadingIndicator,
      SingleLinearLayoutBinding loadingSyncStateBinding, RecyclerView passRecyclerView) {
    this.rootView = rootView;
    this.addPassButton = addPassButton;
    this.closeGoOnlineIcon = closeGoOnlineIcon;
    this.downloadStateView = downloadStateView;
    this.emptyStateBinding = emptyStateBinding;
    this.errorStateBinding = errorStateBinding;
    this.goOnlineMessage = goOnlineMessage;
    this.goOnlineNotification = goOnlineNotification;
    this.loadingIndicator = loadingIndicator;
    this.loadingSyncStateBinding = loadingSyncStateBinding;
    this.passRecyclerView = passRecyclerView;
  }

  /**
   * Returns the FrameLayout passed to bind, which is the top of the inflated tree.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentNorraLioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attaching forced off and added by hand afterwards, so bind
    // always receives the layout's own root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pass_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because lookups run in a fixed order, when several ids are missing the exception names only
   * the first. The root must be a FrameLayout, or the final cast fails.
   */
  public static FragmentNorraLioBinding bind(View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addPassBtn;
      FloatingActionButton addPassButton = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.addPassBtn);
      if (addPassButton == null) {
        break missingId;
      }

      id = R.id.closeGoOnlineNotification;
      ImageView closeGoOnlineIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.closeGoOnlineNotification);
      if (closeGoOnlineIcon == null) {
        break missingId;
      }

      id = R.id.downloadState;
      DownloadImageStateView downloadStateView = (DownloadImageStateView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.downloadState);
      if (downloadStateView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // The included layout is found as a plain View and then passed to
      // EmptyStatePassesBinding.bind. That call may throw for its own missing children before the
      // lookups below run.
      View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.emptyState);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStatePassesBinding emptyStateBinding = EmptyStatePassesBinding.bind(emptyState);

      id = R.id.errorState;
      View errorState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.errorState);
      if (errorState == null) {
        break missingId;
      }
      // RetryBinding.bind receives the error state view. A failure there also stops the remaining
      // lookups.
      RetryBinding errorStateBinding = RetryBinding.bind(errorState);

      id = R.id.goOnlineMessage;
      TextView goOnlineMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.goOnlineMessage);
      if (goOnlineMessage == null) {
        break missingId;
      }

      id = R.id.goOnlineNotification;
      LinearLayout goOnlineNotification = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.goOnlineNotification);
      if (goOnlineNotification == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingIndicator loadingIndicator = (LoadingIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loadingIndicator);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loadingSyncStatePasses;
      View loadingSyncStatePasses = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loadingSyncStatePasses);
      if (loadingSyncStatePasses == null) {
        break missingId;
      }
      // The loading sync state view is wrapped in a SingleLinearLayoutBinding, whose bind also
      // runs before the pass list lookup.
      SingleLinearLayoutBinding loadingSyncStateBinding = SingleLinearLayoutBinding.bind(loadingSyncStatePasses);

      id = R.id.passRecyclerview;
      RecyclerView passRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.passRecyclerview);
      if (passRecyclerView == null) {
        break missingId;
      }

      return new FragmentNorraLioBinding((FrameLayout) rootView, addPassButton,
          closeGoOnlineIcon, downloadStateView, emptyStateBinding, errorStateBinding,
          goOnlineMessage, goOnlineNotification, loadingIndicator, loadingSyncStateBinding,
          passRecyclerView);
    }
    // getResourceName turns the stored id into its full resource name for the message. This line
    // is reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
