/*
 * Declares the binding type for fragment_travel_guide_detail. It keeps references to a button, two
 * line views and a FrameLayout container, plus two bindable values, a title and a visibility flag,
 * that an implementing subclass receives through setTitle and setVisible. The inflate methods let
 * the data binding runtime create the binding for that layout and cast it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

public abstract class TravelGuideDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final FrameLayout container;

  protected String mTitle;

  /**
   * A boxed Boolean, so null is a third state separate from true and false.
   */
  protected Boolean mVisible;

  protected TravelGuideDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, View leftLine, View rightLine, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.container = container;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setVisible(@Nullable Boolean visible);

  @NonNull
  public static TravelGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TravelGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the runtime's binding for this layout extends this class.
    return (TravelGuideDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_travel_guide_detail, root, attachToRoot, component);
  }
}
