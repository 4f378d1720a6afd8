/*
 * Declares the data-binding holder for the activity_helpcenter layout. It keeps references to the
 * action button, list, empty text and search input, plus a HelpCenterViewModel variable. Its
 * static inflate methods build a concrete subclass from that layout through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.interrail.tortevia.R;

import app.help.HelpCenterViewModel;

public abstract class ActivityHelpcenterBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  /**
   * Protected so a concrete subclass can store it in setViewModel; null until one is set.
   */
  protected HelpCenterViewModel viewModel;

  /**
   * Callers pass the views as action button, list, search input, empty text; the search input
   * comes before the empty text here, unlike the field order.
   */
  protected ActivityHelpcenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, RecyclerView list, EditText searchInput, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.list = list;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
  }

  public abstract void setViewModel(@Nullable HelpCenterViewModel viewModel);

  public static ActivityHelpcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated layout is added to root, so root must then be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_helpcenter, root, attachToRoot, component);
  }
}
