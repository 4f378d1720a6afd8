/*
 * Binds the help center search layout to a HelpCenterViewModel by observing four LiveData values
 * from its uiState and routing search-field and action-button events back to it. Each change is
 * recorded as a bit in dirtyFlags, and executeBindings later reads and clears those bits, touching
 * only the views whose bits are set. Events arrive through four indexed listener objects that call
 * back here with their source index. Until setViewModel is called, no values are read and every
 * callback does nothing.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.help.HelpCenterViewModel;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedFocusListener;
import app.listeners.IndexedTextWatcher;
import app.ui.ViewExtensionsKt;

/**
 * Implementing all three callback interfaces lets one object serve every listener. The index each
 * listener gets at construction is how the callbacks tell their sources apart.
 */
public class FeedbackFormBinding2 extends ActivityHelpcenterBinding implements IndexedFocusListener.FocusCallback, IndexedClickListener.ClickCallback, IndexedTextWatcher.TextChangedCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout topLayout;

  @NonNull
  private final LinearLayout bottomLayout;

  @Nullable
  private final View.OnFocusChangeListener focusChangeListener;

  @Nullable
  private final View.OnClickListener clickListener;

  @Nullable
  private final TextViewBindingAdapter.AfterTextChanged textWatcher;

  @Nullable
  private final View.OnClickListener secondClickListener;

  /**
   * The bits are 0x1 search query, 0x2 empty-FAQ flag, 0x4 search-visible flag, 0x8 empty-results
   * flag, 0x10 a new view model and 0x20 a full rebind. The field starts as -1, with every bit
   * set, until invalidateAll in the constructor replaces it.
   */
  private long dirtyFlags = -1L;

  public FeedbackFormBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FeedbackFormBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 4 as the count of observation slots, matching registration indexes 0 to 3 in
    // executeBindings. Array positions 3, 4, 2 and 5 give the button, list, search field and empty
    // text, while positions 0 and 1 are the two layouts held here.
    super(bindingComponent, root, 4, (Button) bindings[3],
            (RecyclerView) bindings[4], (EditText) bindings[2],
            (TextView) bindings[5]);
    this.actionButton.setTag(null);
    this.topLayout = (LinearLayout) bindings[0];
    this.topLayout.setTag(null);
    this.bottomLayout = (LinearLayout) bindings[1];
    this.bottomLayout.setTag(null);
    this.list.setTag(null);
    this.searchInput.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // listeners
    focusChangeListener = new IndexedFocusListener(this, 3);
    // Each listener is given the index its callback receives: the focus listener 3, the
    // search-field click 2, the text watcher 1 and the action-button click 4.
    clickListener = new IndexedClickListener(this, 2);
    textWatcher = new IndexedTextWatcher(this, 1);
    secondClickListener = new IndexedClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 0x20 lies inside every mask used in executeBindings
      // (0x31, 0x32, 0x34, 0x38). This one bit therefore already forces every read and every view
      // update.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot. Slot 0 (search query) sets 0x1, slot 1 (empty-FAQ
    // flag) sets 0x2, slot 2 (search-visible flag) sets 0x4 and slot 3 (empty-results flag) sets
    // 0x8. An unknown slot returns false and marks nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeData0((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeData2((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeData1((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeData3((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeData0(LiveData<String> data, int fieldId) {
    // Only fieldId 0 counts as a change. Returning true tells the base class to schedule a rebind,
    // while any other id leaves dirtyFlags untouched.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeData1(LiveData<Boolean> data, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeData2(LiveData<Boolean> data, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeData3(LiveData<Boolean> data, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 13 is accepted, the same id setViewModel reports through notifyPropertyChanged. Any
    // other id returns false, so the caller knows the variable was not taken.
    if (13 == variableId) {
      setViewModel((HelpCenterViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable HelpCenterViewModel viewModel) {
    // Sets 0x10, which lies in 0x31, 0x32, 0x34 and 0x38 but not in the listener mask 0x20. A new
    // view model therefore makes executeBindings re-read and re-register all four values without
    // attaching the listeners again.
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public final void onItemFocusChanged(int sourceIndex, View view, boolean hasFocus) {
    // The view model is read when the event fires, not when the listener was made. Events before
    // setViewModel, or after null is set, are therefore dropped.
    final HelpCenterViewModel callbackArg0 = viewModel;
    final boolean callbackArg1 = hasFocus;
    boolean viewModelJavaLangObjectNull;

    viewModelJavaLangObjectNull = (callbackArg0) != (null);
    if (viewModelJavaLangObjectNull) {

        callbackArg0.onSearchFocusChanged(callbackArg1);
    }
  }

  @Override
  public final void onTextChanged(int sourceIndex, Editable callbackArg0) {
    final HelpCenterViewModel callbackArg1 = viewModel;
    boolean viewModelJavaLangObjectNull;

    viewModelJavaLangObjectNull = (callbackArg1) != (null);
    if (viewModelJavaLangObjectNull) {

        callbackArg1.onSearchTextChanged(callbackArg0);
    }
  }

  @Override
  public final void onItemClicked(int sourceIndex, View callbackArg0) {
    // Index 2 is a click on the search field and index 4 a click on the action button; any other
    // index does nothing.
    switch(sourceIndex) {
      case 2: {
        final HelpCenterViewModel callbackArg1 = viewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (callbackArg1) != (null);
        if (viewModelJavaLangObjectNull) {

            callbackArg1.onSearchFocusLost();
        }
        break;
      }
      case 4: {
        final HelpCenterViewModel callbackArg2 = viewModel;
        boolean viewModelJavaLangObjectNull;

        viewModelJavaLangObjectNull = (callbackArg2) != (null);
        if (viewModelJavaLangObjectNull) {

            callbackArg2.resetSearch();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A change that arrives during this pass then sets
    // a fresh bit and gets its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    String viewModelUiStateSearchQueryData = null;
    LiveData<String> viewModelUiStateSearchQuery = null;
    LiveData<Boolean> viewModelEmptyFaqsPublic = null;
    HelpCenterViewModel.UiState viewModelUiState = null;
    LiveData<Boolean> viewModelSearchVisible = null;
    LiveData<Boolean> viewModelEmptySearchResultsPublic = null;
    boolean viewModelEmptyFaqsPublicValueFalse = false;
    boolean viewModelSearchVisibleValueBoolean = false;
    boolean viewModelEmptySearchResultsPublicValueBoolean = false;
    boolean viewModelEmptySearchResultsPublicValueFalse = false;

    HelpCenterViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3fL) != 0) {

        if (viewModel != null) {
            // read viewModel.uiState
            viewModelUiState = viewModel.getUiState();
        }

        if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.searchQuery
                        viewModelUiStateSearchQuery = viewModelUiState.getSearchQuery();
                    }

                    // Points slot 0 at the current search-query LiveData, so its later changes
                    // come back through onFieldChange with localFieldId 0. With no view model or
                    // uiState, the slot receives null.
                    updateLiveDataRegistration(0, viewModelUiStateSearchQuery);

                    if (viewModelUiStateSearchQuery != null) {
                        // read viewModel.uiState.searchQuery.value
                        viewModelUiStateSearchQueryData = viewModelUiStateSearchQuery.getValue();
                    }
        }
        // safeUnbox turns a null value into false, so a missing uiState, LiveData or value makes
        // the negated flag true and leaves bottomLayout visible.
        if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.emptyFaqsPublic
                        viewModelEmptyFaqsPublic = viewModelUiState.getEmptyFaqsPublic();
                    }

                    updateLiveDataRegistration(1, viewModelEmptyFaqsPublic);

                    // read !(viewModel.uiState.emptyFaqsPublic.value)
                    viewModelEmptyFaqsPublicValueFalse = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelEmptyFaqsPublic != null ? viewModelEmptyFaqsPublic.getValue() : null));
        }
        if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.searchVisible
                        viewModelSearchVisible = viewModelUiState.getSearchVisible();
                    }

                    updateLiveDataRegistration(2, viewModelSearchVisible);

                    // read viewModel.uiState.searchVisible.value
                    viewModelSearchVisibleValueBoolean = ViewDataBinding.safeUnbox(viewModelSearchVisible != null ? viewModelSearchVisible.getValue() : null);
        }
        // A null LiveData or value unboxes to false. The list is then shown and the empty text
        // hidden, and a true value does the reverse.
        if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelUiState != null) {
                        // read viewModel.uiState.emptySearchResultsPublic
                        viewModelEmptySearchResultsPublic = viewModelUiState.getEmptySearchResultsPublic();
                    }

                    updateLiveDataRegistration(3, viewModelEmptySearchResultsPublic);

                    // read viewModel.uiState.emptySearchResultsPublic.value
                    viewModelEmptySearchResultsPublicValueBoolean = ViewDataBinding.safeUnbox(viewModelEmptySearchResultsPublic != null ? viewModelEmptySearchResultsPublic.getValue() : null);

                    // read !(viewModel.uiState.emptySearchResultsPublic.value)
                    viewModelEmptySearchResultsPublicValueFalse = ViewDataBinding.safeUnbox(!viewModelEmptySearchResultsPublicValueBoolean);
        }
    }
    if ((dirtyFlags & 0x34L) != 0) {

        ViewExtensionsKt.setVisibleOrGone(this.actionButton, viewModelSearchVisibleValueBoolean);
    }
    // Only invalidateAll sets 0x20, so the click, focus and text listeners are attached on a full
    // rebind and not on each view-model or value change.
    if ((dirtyFlags & 0x20L) != 0) {

        this.actionButton.setOnClickListener(secondClickListener);
        this.searchInput.setOnClickListener(clickListener);
        this.searchInput.setOnFocusChangeListener(focusChangeListener);
        TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, textWatcher, null);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        ViewExtensionsKt.setVisibleOrGone(this.bottomLayout, viewModelEmptyFaqsPublicValueFalse);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        ViewExtensionsKt.setVisibleOrGone(this.list, viewModelEmptySearchResultsPublicValueFalse);
        ViewExtensionsKt.setVisibleOrGone(this.emptyText, viewModelEmptySearchResultsPublicValueBoolean);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Uses the query read under mask 0x31, so the text updates on a query change, a new view
        // model or a full rebind.
        TextViewBindingAdapter.setText(this.searchInput, viewModelUiStateSearchQueryData);
    }
  }
}
