/*
 * Data binding for the create account layout, specialising LoginSelectBinding. The constructor
 * maps nine views out of the root into an array, hands eight of them to the parent class and keeps
 * the root LinearLayout. A single variable, the buttons-enabled flag, drives the layout. Setting
 * it marks a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the same lock and passes the flag to the visibility of three views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.ui.ViewExtensionsKt;

import eu.interrail.tortevia.R;

public class CreateAccountBinding extends LoginSelectBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids to array slots 4 to 8; slots 0 to 3 are not listed here.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.txt_title, 4);
    viewsWithIds.put(R.id.email, 5);
    viewsWithIds.put(R.id.facebook, 6);
    viewsWithIds.put(R.id.google, 7);
    viewsWithIds.put(R.id.create_account, 8);
  }

  private final LinearLayout rootLayout;

  public CreateAccountBinding(DataBindingComponent bindingComponent, View root) {
    // Nine is the size of the array that mapBindings fills; the private constructor then reads
    // indexes 0 to 8 from it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
  }
  private CreateAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable objects are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[6]
        , (MaterialButton) bindings[7]
        , (MaterialButton) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.imageView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.button5.setTag(null);
    this.textView1.setTag(null);
    setRootTag(root);
    // Starts with a full rebind, so the first executeBindings applies the current mButtonsEnabled
    // even if setButtonsEnabled is never called.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 11 is accepted. The cast unboxes the value, so a null or non-Boolean
    // argument throws instead of returning false.
    if (11 == variableId) {
      setButtonsEnabled((boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setButtonsEnabled(boolean ButtonsEnabled) {
      this.mButtonsEnabled = ButtonsEnabled;
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a setter running during this pass sets its
    // bit again and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean ButtonsEnabled = mButtonsEnabled;
    boolean ButtonsDisabled = false;

    // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and after
    // setButtonsEnabled they include 0x1, and either one triggers the update. With the flag false,
    // for example, imageView receives true while button5 and textView1 receive false.
    if ((dirtyFlags & 0x3L) != 0) {
        ButtonsDisabled = !ButtonsEnabled;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewExtensionsKt.setVisibleOrGone(this.imageView, ButtonsDisabled);
        ViewExtensionsKt.setVisibleOrGone(this.button5, ButtonsEnabled);
        ViewExtensionsKt.setVisibleOrGone(this.textView1, ButtonsEnabled);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // bit 0x1: buttons-enabled flag changed, bit 0x2: full rebind requested
  private  long dirtyFlags = 0xffffffffffffffffL;
}
