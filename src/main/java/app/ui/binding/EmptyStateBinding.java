/*
 * Data-binds an empty-state panel to a BookingViewModel. The content layout is shown only while
 * both the UI state's load LiveData and its no-bookings LiveData are true; the action button
 * triggers a refresh, and the feedback block's link toggles rail pass info. Changes arrive through
 * setViewModel and the LiveData observers, which set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies only the affected
 * view state. Clicks come back through onItemClicked from an IndexedClickListener and through the
 * reusable LinkClickAction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import nl.obrorex.eurail.ui.utils.FeedbackBlock;

import app.booking2.BookingViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.listeners.IndexedClickListener;
import app.ui.ViewExtensionsKt;

public class EmptyStateBinding extends FeedbackFormBinding implements IndexedClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Maps views that have an id but no binding tag to their slots in the bindings array; slots 0
    // to 2 are located by tag instead.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.empty_title, 3);
    viewsWithIds.put(R.id.empty_description, 4);
  }
  // listeners
  @Nullable
  private final View.OnClickListener callback5;
  // variables
  @Nullable
  private EmptyStateBinding.LinkClickAction mcallback6;

  /**
   * Dirty bits are 0x1 load LiveData changed, 0x2 no-bookings LiveData changed, 0x4 view model
   * replaced and 0x8 full invalidate; 0x10 and 0x20 only record the load value locally in
   * executeBindings. The field starts as all ones until the constructor's invalidateAll narrows it
   * to 0x8.
   */
  private long mDirtyFlags = -1L;

  public EmptyStateBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the size of the bindings array, one slot per tracked view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private EmptyStateBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observed field slots: slot 0 holds the load LiveData and slot 1 the
    // no-bookings LiveData, matching onFieldChange.
    super(bindingComponent, root, 2
      , (MaterialButton) bindings[2]
      , (TextView) bindings[4]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[3]
      , (FeedbackBlock) bindings[1]
      );
    // Clears the tags that mapBindings used to locate these views.
    this.btnAction.setTag(null);
    this.contentLayout.setTag(null);
    this.feedbackBlock.setTag(null);
    setRootTag(root);
    // listeners
    this.callback5 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone is enough, because every mask in executeBindings (0xf, 0xc, 0x8) includes that
        // bit, so a full pass reattaches listeners and recomputes visibility.
        mDirtyFlags = 8L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration; fieldId 0 means the LiveData
    // value itself changed.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeFlagData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFlagData(androidx.lifecycle.LiveData<java.lang.Boolean> FlagData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (13 == variableId) {
      setViewModel((BookingViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable BookingViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BookingViewModel viewModel = this.viewModel;
    long dirtyState = dirtyFlags & 0xfL;
    boolean contentVisible = false;
    EmptyStateBinding.LinkClickAction linkClickAction;
    BookingViewModel.BookingUiState uiState;
    boolean loadingValue;

    if (dirtyState != 0) {
        // A link action is built only when the view model is set or everything is invalidated, and
        // only for a non-null view model; otherwise the link listener becomes null.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // one action instance is reused across rebinds
            EmptyStateBinding.LinkClickAction action = mcallback6;
            if (action == null) {
                action = new EmptyStateBinding.LinkClickAction();
                mcallback6 = action;
            }
            linkClickAction = action.withViewModel(viewModel);
        } else {
            linkClickAction = null;
        }

        // read viewModel.getUiState()
        uiState = ((viewModel != null) ? viewModel.getState() : null);
        // read viewModel.getUiState().getLoading()
        LiveData loadingData = ((uiState != null) ? uiState.getCanLoad() : null);
        // Re-registers slot 0 on every pass, so a new view model or state object swaps the
        // observed LiveData, and passing null stops observing.
        updateLiveDataRegistration(0, loadingData);
        // read safeUnbox(viewModel.getUiState().getLoading().getValue())
        loadingValue = ViewDataBinding.safeUnbox((loadingData != null) ? (Boolean) loadingData.getValue() : null);

        if(dirtyState != 0) {
            if(loadingValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    } else {
        loadingValue = false;
        uiState = null;
        linkClickAction = null;
    }
    // the flag is only read while loading is true
    boolean flagValue;
    // For example, load true and no-bookings true give contentVisible true. Load false skips this
    // read and hides the content whatever the no-bookings value is.
    if ((dirtyFlags & 0x20L) != 0) {
        // read viewModel.getUiState().getFlag()
        LiveData<Boolean> flagData = ((uiState != null) ? uiState.getNoBookings() : null);
        updateLiveDataRegistration(1, flagData);
        // read safeUnbox(viewModel.getUiState().getFlag().getValue())
        flagValue = ViewDataBinding.safeUnbox((flagData != null) ? flagData.getValue() : null);
    } else {
        flagValue = false;
    }
    long dirtyVisibility = dirtyFlags & 0xfL;
    if (dirtyVisibility != 0 && loadingValue) {
        contentVisible = flagValue;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.btnAction.setOnClickListener(callback5);
    }
    if (dirtyVisibility != 0) {
        ViewExtensionsKt.setVisibleOrGone(this.contentLayout, contentVisible);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.feedbackBlock.setOnLinkClickListener(linkClickAction);
    }
  }
  // Listener Stub Implementations
  public static class LinkClickAction implements Function0<Unit> {
      private BookingViewModel value;
      @Override
      public Unit invoke() {
          this.value.toggleRailPassInfo();
          return null;
      }

      /**
       * Stores the view model and returns this, or returns null when given null, so the feedback
       * block then gets no listener at all.
       */
      public EmptyStateBinding.LinkClickAction withViewModel(BookingViewModel value) {
          this.value = value;
          return ((value == null) ? null : this);
      }
  }
  // callback impls
  @Override
  public final void onItemClicked(int sourceId , View callbackArg_0) {
    // Clicks that arrive before a view model is set are ignored.
    BookingViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.refresh();
    }
  }

}
