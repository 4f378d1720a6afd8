/*
 * Binds the planner options layout, with its option list and two buttons, to a
 * SearchOptionsViewModel, and routes both button clicks through one callback. The constructor maps
 * the view tree into a five-slot array and hands the buttons, button frame and list to the
 * superclass. It then builds listeners numbered 1 and 2 and calls invalidateAll. Changes raise
 * bits in mDirtyFlags under the object lock, and executeBindings takes and clears them.
 * onItemClicked turns a listener number into clearVia or applyOptions on the current view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

import app.listeners.IndexedClickListener;

import app.searchoptions.SearchOptionsViewModel;

public class PlannerOptionsBinding extends SearchFilterOptionsBinding implements IndexedClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the list and the button frame are listed, at slots 3 and 4; slots 0 to 2 hold the root
    // and the two buttons read by the private constructor.
    sViewsWithIds.put(R.id.recyclerviewPlannerOptions, 3);
    sViewsWithIds.put(R.id.plannerOptionsButtonFrame, 4);
  }
  // 0x1: view model changed, 0x2: click listeners need to be set
  private long mDirtyFlags = -1;

  private final ConstraintLayout rootView;

  @NonNull
  private final View.OnClickListener firstClickListener;

  @NonNull
  private final View.OnClickListener secondClickListener;

  public PlannerOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
    // 13 is the only variable id handled here; any other id returns false.
    if (13 == variableId) {
      setViewModel((SearchOptionsViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable SearchOptionsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public final void onItemClicked(int onClickCallbackId, @Nullable View view) {
    // Given the mapping set in executeBindings, a tap on the reset button calls clearVia and a tap
    // on the apply button calls applyOptions. Other ids do nothing, and so does any tap while the
    // view model is null.
    switch (onClickCallbackId) {
      case 1: {
        // localize variables for thread safety
        SearchOptionsViewModel ViewModel = viewModel;
        if (ViewModel != null) {
          ViewModel.clearVia();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        SearchOptionsViewModel ViewModel = viewModel;
        if (ViewModel != null) {
          ViewModel.applyOptions();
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
    // Callback 2 goes on applyButton and callback 1 on resetButton. A view model change alone
    // (0x1) touches no view.
    if ((dirtyFlags & 0x2L) != 0) {
      this.applyButton.setOnClickListener(secondClickListener);
      this.resetButton.setOnClickListener(firstClickListener);
    }
  }

  private PlannerOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (RecyclerView) bindings[3]
            );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    // applyButton and resetButton are fields set by the superclass constructor above, so they can
    // be read only after that call.
    this.applyButton.setTag(null);
    this.resetButton.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new IndexedClickListener(this, 1);
    secondClickListener = new IndexedClickListener(this, 2);
    // invalidate
    invalidateAll();
  }
}
