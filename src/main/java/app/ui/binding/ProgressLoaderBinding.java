/*
 * Binds a loader layout in which a FrameLayout root holds a LottieAnimationView. bind finds the
 * animation view below the root and throws, naming its id, if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import eu.interrail.tortevia.R;

public final class ProgressLoaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView progressLoader;

  @NonNull
  public final FrameLayout progressContainer;

  private ProgressLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView progressLoader, @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.progressLoader = progressLoader;
    this.progressContainer = progressContainer;
  }

  @NonNull
  public static ProgressLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_loader;
      LottieAnimationView progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      // The container is the root view itself rather than the result of a child lookup, because
      // findChildViewById never matches the root. progressContainer and rootView therefore hold
      // the same FrameLayout.
      FrameLayout progressContainer = (FrameLayout) rootView;

      return new ProgressLoaderBinding((FrameLayout) rootView, progressLoader, progressContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
