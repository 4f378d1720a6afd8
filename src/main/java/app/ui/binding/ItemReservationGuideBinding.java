/*
 * Holds the views of a reservation guide list item (a layout, a text and a button) and the
 * ReservationItem bound to them. Subclasses implement setGuideModel. The inflate overloads pass
 * creation to the data binding library, using the default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.interrail.tortevia.R;

import reservation.ReservationItem;

public abstract class ItemReservationGuideBinding extends ViewDataBinding {
  public final LinearLayout guideLayout;

  public final TextView guideText;

  public final MaterialButton guideButton;

  protected ReservationItem mGuideModel;

  /**
   * Each view is assigned once here from what the subclass mapped.
   */
  protected ItemReservationGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout guideLayout, TextView guideText, MaterialButton guideButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLayout = guideLayout;
    this.guideText = guideText;
    this.guideButton = guideButton;
  }

  public abstract void setGuideModel(ReservationItem guideModel);

  public static ItemReservationGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReservationGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.item_reservation_guide and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_reservation_guide, root, attachToRoot, component);
  }
}
