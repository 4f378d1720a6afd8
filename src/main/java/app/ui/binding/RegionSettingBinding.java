package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.interrail.tortevia.R;

import app.listeners.IndexedClickListener;
import app.pass.RailNetwork;
import ui.settings.SettingRegionViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Two radio buttons mirror the selected RailNetwork. Tapping either layout selects that network,
 * and the save button calls save.
 */
public class RegionSettingBinding extends FragmentSetRegionSettingBinding implements IndexedClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Id-only views take slots 6 to 12, and slots 0 to 5 are bound, giving the 13 slots passed to
    // mapBindings.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.regionSettingTitle2, 6);
    viewsWithIds.put(R.id.eurailImageView, 7);
    viewsWithIds.put(R.id.eurailSelectionTitle, 8);
    viewsWithIds.put(R.id.sub_title, 9);
    viewsWithIds.put(R.id.interrailImageView, 10);
    viewsWithIds.put(R.id.interrailSelectionTitle, 11);
    viewsWithIds.put(R.id.sub_tittle_two, 12);
  }
  // views
  @NonNull
  private final ConstraintLayout eurailLayout;
  @NonNull
  private final ConstraintLayout interrailLayout;
  @NonNull
  private final LinearLayout mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener callback20;
  @Nullable
  private final View.OnClickListener callback21;
  @Nullable
  private final View.OnClickListener callback19;

  /**
   * Dirty bits: 0x1 selection changed, 0x2 view model set, 0x4 full invalidate.
   */
  private long mDirtyFlags = -1L;

  public RegionSettingBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }
  private RegionSettingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the single observed LiveData slot, the selection.
    super(bindingComponent, root, 1
      , (ImageView) bindings[7]
      , (AppCompatRadioButton) bindings[2]
      , (TextView) bindings[8]
      , (ImageView) bindings[10]
      , (AppCompatRadioButton) bindings[4]
      , (TextView) bindings[11]
      , (TextView) bindings[6]
      , (Button) bindings[5]
      , (TextView) bindings[9]
      , (TextView) bindings[12]
      );
    this.firstRegionRadio.setTag(null);
    // secondRegionLabel is the radio button in slot 4 and receives the INTERRAIL state below.
    this.secondRegionRadio.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.eurailLayout = (ConstraintLayout) bindings[1];
    this.eurailLayout.setTag(null);
    this.interrailLayout = (ConstraintLayout) bindings[3];
    this.interrailLayout.setTag(null);
    this.saveButton.setTag(null);
    // Listener source ids: 1 eurail layout, 2 interrail layout, 3 save button.
    setRootTag(root);
    // listeners
    this.callback20 = new IndexedClickListener(this, 2);
    this.callback21 = new IndexedClickListener(this, 3);
    this.callback19 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set, which is inside the 0x7 mask, so the selection is also recomputed on
        // the first pass.
        mDirtyFlags = 0x4L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeSelectionData((androidx.lifecycle.MutableLiveData<SettingRegionViewModel.RegionStateData>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectionData(androidx.lifecycle.MutableLiveData<SettingRegionViewModel.RegionStateData> SelectionData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (13 == variableId) {
      setViewModel((SettingRegionViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable SettingRegionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    SettingRegionViewModel viewModel = this.viewModel;
    // 0x7 covers every bit, so any change re-reads the selection.
    long dirtySelection = dirtyFlags & 0x7L;
    boolean eurailSelected = false;
    boolean interrailSelected;

    if (dirtySelection != 0) {
        RailNetwork selectedNetwork = null;
        // read viewModel.getStateProvider()
        SettingRegionViewModel.RegionStateProvider stateProvider = ((viewModel != null) ? viewModel.getStateProvider() : null);
        // read viewModel.getStateProvider().getSelection()
        LiveData selectionData = ((stateProvider != null) ? stateProvider.getSelection() : null);

        // Registered before reading so later selection changes reach onFieldChange; null drops the
        // observer.
        updateLiveDataRegistration(0, selectionData);

        // read viewModel.getStateProvider().getSelection().getValue()
        SettingRegionViewModel.RegionStateData selection = ((selectionData != null) ? (SettingRegionViewModel.RegionStateData) selectionData.getValue() : null);
        if (selection != null) {
            // read viewModel.getStateProvider().getSelection().getValue().getNetwork()
            selectedNetwork = selection.getNetwork();
        }
        // At most one is true. A null selection or network leaves both false and neither radio
        // checked; EURAIL checks only the first.
        eurailSelected = selectedNetwork == RailNetwork.EURAIL;
        interrailSelected = selectedNetwork == RailNetwork.INTERRAIL;
    } else {
        interrailSelected = false;
    }
    if (dirtySelection != 0) {
        // Both radios are written together so a change of network explicitly unchecks the other
        // one.
        CompoundButtonBindingAdapter.setChecked(this.firstRegionRadio, eurailSelected);
        CompoundButtonBindingAdapter.setChecked(this.secondRegionRadio, interrailSelected);
    }
    // Click listeners are attached only on a full invalidate.
    if ((dirtyFlags & 0x4L) != 0) {
        this.eurailLayout.setOnClickListener(this.callback19);
        this.interrailLayout.setOnClickListener(this.callback20);
        this.saveButton.setOnClickListener(this.callback21);
    }
  }
  // callback impls
  @Override
  public final void onItemClicked(int sourceId , View callbackArg_0) {
    // Clicks only call the view model. The radios change only when the observed selection updates,
    // never directly from a click.
    SettingRegionViewModel viewModel = this.viewModel;
    switch(sourceId) {
        case 1: {
            if (viewModel != null) {
                viewModel.selectNetwork(RailNetwork.EURAIL);
            }
            break;
        }
        case 2: {
            if (viewModel != null) {
                viewModel.selectNetwork(RailNetwork.INTERRAIL);
            }
            break;
        }
        case 3: {
            if (viewModel != null) {
                viewModel.save();
            }
            break;
        }
    }
  }
}
