/*
 * Drives a travel guide screen from a TravelGuideViewModel. Two LiveData flags in its state,
 * loading and refreshing, decide which lists, placeholders and buttons are visible, and three
 * click listeners forward taps to view-model actions. Changes reach the views through a bitmask:
 * setViewModel, invalidateAll and the LiveData observers set bits under the instance lock, and
 * executeBindings clears them and runs only the branches whose bits are set. Each pass also
 * re-registers both LiveData slots, so observation follows whatever state the current view model
 * returns.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.IndexedClickListener;
import eu.interrail.tortevia.R;

public class HomeGuideBinding extends FragmentTravelGuideOverviewBinding implements IndexedClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // guide_header has an id but no expression; mapBindings puts it at index 12 of the
    // thirteen-slot array.
    sViewsWithIds.put(R.id.guide_header, 12);
  }
  // views
  @androidx.annotation.NonNull
  private final android.widget.ScrollView mboundView0;
  @androidx.annotation.Nullable
  private final app.ui.binding.ItemDoubleTitleBinding mboundView10;
  @androidx.annotation.NonNull
  private final com.facebook.shimmer.ShimmerFrameLayout mboundView2;
  @androidx.annotation.Nullable
  private final app.ui.binding.ItemDoubleTitleBinding mboundView11;
  @androidx.annotation.NonNull
  private final nl.obrorex.eurail.ui.menu.model.GeneralNavItemView mboundView9;
  /**
   * The three listeners are created once in the constructor and differ only in the source id they
   * pass to onItemClicked.
   */
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;
  // 0x1: state.isRefreshing, 0x2: state.isLoading, 0x4: viewModel, 0x8: full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public HomeGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private HomeGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
      , (com.google.android.material.button.MaterialButton) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[12]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.TextView) bindings[5]
      , (com.google.android.material.button.MaterialButton) bindings[6]
      );
    this.guideList.setTag(null);
    this.shimmerLayout.setTag(null);
    this.retryButton.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Each included layout is wrapped in its own binding only when mapBindings found its view;
    // otherwise the field stays null.
    this.mboundView10 = (bindings[10] != null) ? app.ui.binding.ItemDoubleTitleBinding.bind((android.view.View) bindings[10]) : null;
    // mboundView2 is filled from array slot 8.
    this.mboundView2 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[8];
    this.mboundView2.setTag(null);
    this.mboundView11 = (bindings[11] != null) ? app.ui.binding.ItemDoubleTitleBinding.bind((android.view.View) bindings[11]) : null;
    this.mboundView9 = (nl.obrorex.eurail.ui.menu.model.GeneralNavItemView) bindings[9];
    this.mboundView9.setTag(null);
    this.featuredList.setTag(null);
    this.emptyText.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new IndexedClickListener(this, 3);
    mCallback1 = new IndexedClickListener(this, 1);
    mCallback2 = new IndexedClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The full-rebind bit 0x8 alone is enough, because every mask tested in
            // executeBindings (0xf, 0xe, 0xd and 0x8) includes it.
            mDirtyFlags = 0x8L;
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

  /**
   * Reached for slot 0, which executeBindings registers to state.isRefreshing. It sets bit 0x1,
   * which the 0xd mask reads as a refreshing change; any fieldId other than 0 returns false and
   * schedules nothing.
   */
  private boolean onChangeStateLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> state, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reached for slot 1, registered to state.isLoading; bit 0x2 falls under the 0xe mask that
   * drives the loading visibility.
   */
  private boolean onChangeStateRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> state, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers here must match the first argument of the updateLiveDataRegistration calls
    // in executeBindings. A true result makes the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeStateLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeStateRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 13 is accepted; a value that is not a TravelGuideViewModel throws
    // ClassCastException, and other ids return false.
    if (13 == variableId) {
      setViewModel((app.travelguide.TravelGuideViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable app.travelguide.TravelGuideViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is part of both the 0xd and 0xe masks, so a new view model re-evaluates both flags
      // and re-registers both observers.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    app.travelguide.TravelGuideViewModel viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // An unknown source id matches no case and the tap is ignored; within each case, a null view
    // model also makes the tap do nothing.
    switch(sourceId) {
      case 3: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.retry();
        }
        break;
      }
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openMap();
        }
        break;
      }
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.openTravelTips();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under the lock keeps bits set by observers during this pass
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean stateLoadingGetValue = null;
    java.lang.Boolean StateRefreshingGetValue = null;
    boolean stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT1 = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> stateLoading = null;
    boolean stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT0 = false;
    boolean stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT1View = false;
    app.travelguide.TravelGuideViewModel viewModel = this.mViewModel;
    boolean stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT0View = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> stateRefreshing = null;
    app.travelguide.TravelGuideViewModel.TravelGuideState state = null;

    if ((dirtyFlags & 0xfL) != 0) {



        // A null view model leaves state null, so both LiveData locals stay null and both slots
        // are registered with null, which stops observing whatever they held before.
        if (viewModel != null) {
          // read viewModel.state
          state = viewModel.getState();
        }


        // Runs when the refreshing value changed (0x1), the view model changed (0x4) or a full
        // rebind was requested (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
          if (state != null) {
            // read state.isRefreshing
            stateRefreshing = state.isRefreshing();
          }
          // Re-registering on every pass moves the slot 0 observer to the current state's
          // refreshing LiveData and releases any previous one.
          updateLiveDataRegistration(0, stateRefreshing);


          // A missing LiveData or a null value ends as false through safeUnbox, so refreshing
          // counts as off and its negation becomes true.
          if (stateRefreshing != null) {
            // read state.isRefreshing.getValue()
            StateRefreshingGetValue = stateRefreshing.getValue();
          }


          // read safeUnbox(state.isRefreshing.getValue())
          stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT0 = androidx.databinding.ViewDataBinding.safeUnbox(StateRefreshingGetValue);
          // read !(safeUnbox(state.isRefreshing.getValue()))
          stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT1 = !stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT0;
        }
        // Runs for a loading change (0x2), a new view model or a full rebind; for example,
        // isLoading true gives the plain flag true and the negated flag false.
        if ((dirtyFlags & 0xeL) != 0) {
          if (state != null) {
            // read state.isLoading
            stateLoading = state.isLoading();
          }
          // Slot 1 holds the loading LiveData, which matches case 1 in onFieldChange.
          updateLiveDataRegistration(1, stateLoading);


          if (stateLoading != null) {
            // read state.isLoading.getValue()
            stateLoadingGetValue = stateLoading.getValue();
          }


          // read safeUnbox(state.isLoading.getValue())
          stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT0View = androidx.databinding.ViewDataBinding.safeUnbox(stateLoadingGetValue);
          // read !(safeUnbox(state.isLoading.getValue()))
          stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT1View = !stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT0View;
        }
    }
    // While loading, shimmerLayout receives true and guideList, retryButton, titleText, emptyText
    // and actionButton receive false. When loading ends, or the value is null, the two sets swap.
    if ((dirtyFlags & 0xeL) != 0) {

      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.guideList, stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT1View
);
      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.shimmerLayout, stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT0View
);
      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.retryButton, stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT1View
);
      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.titleText, stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT1View
);
      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.emptyText, stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT1View
);
      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.actionButton, stateLoadingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsLoadingToBooleanViewT1View
);
    }
    // Listeners are attached only on a full rebind because the callback objects never change after
    // construction.
    if ((dirtyFlags & 0x8L) != 0) {

      this.retryButton.setOnClickListener(mCallback1);
      this.mboundView9.setOnClickListener(mCallback3);
      this.actionButton.setOnClickListener(mCallback2);
    }
    // Refreshing true sends true to mboundView2 and false to mboundView9 and featuredList;
    // refreshing false or unknown does the reverse.
    if ((dirtyFlags & 0xdL) != 0) {

      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.mboundView2, stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT0
);
      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.mboundView9, stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT1
);
      app.ui.ViewExtensionsKt.setVisibleOrInvisible(this.featuredList, stateRefreshingGetValueViewExtensionsKtSetVisibleWithViewModelGetStateIsRefreshingToBooleanViewT1
);
    }
  }
}
