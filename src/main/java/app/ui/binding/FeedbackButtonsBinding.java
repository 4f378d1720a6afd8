/*
 * Binds a layout with two buttons and a feedback block to an ActivatePassViewModel, and routes
 * both button clicks through one callback. The constructor maps the view tree into a four-slot
 * array, keeps the buttons, builds two IndexedClickListener objects numbered 1 and 2, and calls
 * invalidateAll. Setting the view model or invalidating raises bits in mDirtyFlags under the
 * object lock. executeBindings later takes and clears those bits and attaches the listeners only
 * when bit 0x2 is set. onItemClicked turns the listener number into a view model call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

import draratia.ActivatePassViewModel;

import app.listeners.IndexedClickListener;

public class FeedbackButtonsBinding extends DraraTiaStartBinding implements IndexedClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the feedback view is listed here, at slot 3; slots 0 to 2 hold the root and the two
    // buttons that the private constructor reads.
    sViewsWithIds.put(R.id.feedback, 3);
  }
  // 0x1: view model changed, 0x2: click listeners need to be set
  private long mDirtyFlags = -1;

  private final LinearLayout rootView;

  @NonNull
  private final MaterialButton firstButton;

  @NonNull
  private final MaterialButton secondButton;

  @NonNull
  private final View.OnClickListener firstClickListener;

  @NonNull
  private final View.OnClickListener secondClickListener;

  public FeedbackButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 13 is the only variable id this binding accepts, for its view model; any other id returns
    // false to report it as not handled.
    if (13 == variableId) {
      setViewModel((ActivatePassViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable ActivatePassViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public final void onItemClicked(int onClickCallbackId, @Nullable View view) {
    // Unknown callback ids match no case and do nothing, and so does any click while no view model
    // is set.
    switch (onClickCallbackId) {
      case 1: {
        // localize variables for thread safety
        ActivatePassViewModel ViewModel = viewModel;
        if (ViewModel != null) {
          ViewModel.onActivateClicked();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ActivatePassViewModel ViewModel = viewModel;
        if (ViewModel != null) {
          ViewModel.resetEvent();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 2, and a setViewModel call makes them 3.
    // This run takes 3 and clears the field to 0, and since 3 & 2 is nonzero both listeners are
    // set. A later setViewModel alone leaves 1, and 1 & 2 is zero, so no view changes.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstButton.setOnClickListener(firstClickListener);
      this.secondButton.setOnClickListener(secondClickListener);
    }
  }

  private FeedbackButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (FeedbackBlock) bindings[3]
            );
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.firstButton = (MaterialButton) bindings[1];
    this.firstButton.setTag(null);
    this.secondButton = (MaterialButton) bindings[2];
    this.secondButton.setTag(null);
    setRootTag(root);
    // listeners
    secondClickListener = new IndexedClickListener(this, 2);
    firstClickListener = new IndexedClickListener(this, 1);
    // invalidate
    invalidateAll();
  }
}
