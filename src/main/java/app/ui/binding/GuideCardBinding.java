/*
 * Connects a card layout to a guide item. Setting the item marks the binding dirty and schedules a
 * rebind, and executeBindings later copies the item's title, description and subtitle visibility
 * onto the views. Pending work is a bitmask guarded by the instance lock: invalidateAll and
 * setViewModel set bits, and executeBindings reads and clears them in one step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;

public class GuideCardBinding extends ItemGuideHorizontalBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image view has an id but no bound expression; mapBindings places it at index 4 of the
    // five-slot array it fills.
    sViewsWithIds.put(R.id.image, 4);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  // 0x1: viewModel, 0x2: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public GuideCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private GuideCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the all-ones start value with the full-rebind bit, so the first
    // executeBindings runs every branch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any pending bit, whether from a new item or a full rebind, counts as work that has not yet
      // reached the views.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count passed to super is 0, so no
    // field change ever triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 8 is accepted; the cast throws ClassCastException if the object is not a
    // GuideItem. Any other id returns false to show it was not handled.
    if (8 == variableId) {
      setViewModel((guide.GuideItem) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable guide.GuideItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 falls under the 0x3 mask in executeBindings, so the next pass rereads every value
      // from the new item.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags together under the lock means a setViewModel that arrives
    // during binding sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelSubtitleVisible = false;
    java.lang.String viewModelTitle = null;
    guide.GuideItem viewModel = this.mViewModel;
    java.lang.String viewModelDescription = null;

    if ((dirtyFlags & 0x3L) != 0) {




        // With a null item the locals keep their defaults, so title and description are set to
        // null and the subtitle is given false.
        if (viewModel != null) {
          // read viewModel.subtitleVisible
          viewModelSubtitleVisible = viewModel.isSubtitleVisible();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.description
          viewModelDescription = viewModel.getDescription();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
      // Only the visibility of subtitleText is driven by the item; its text is never set in this
      // method.
      app.ui.ViewExtensionsKt.setVisibleOrGone(this.subtitleText, viewModelSubtitleVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
    }
  }
}
