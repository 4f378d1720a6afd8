/*
 * Data binding that shows one ReservationItem in a list item. The item fills a header, an icon, a
 * title and subtitle, an expandable details area with a rotating chevron, a recommended label, a
 * note, and a not-in-person card with its action button. Only the item variable is bound and
 * nothing is observed, so only setItem or invalidateAll trigger executeBindings. executeBindings
 * copies the item's fields and updates all the views together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.ViewExtensionsKt;

import reservation.ReservationItem;

public class TransferItemBinding extends ItemReservationListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView headerView;
    private final CardView notInPersonCard;
    private final LinearLayout noteLayout;
    private final TextView recommendedView;
    /**
     * Bit 1 means the item changed and bit 2 means a full invalidation; the initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }

    public TransferItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings resolves the layout's 12 views by binding tag; there are no included layouts
        // or id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }
    private TransferItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the observed-field count, because this binding registers no LiveData or
        // observables.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (ConstraintLayout) bindings[2], (LinearLayout) bindings[7], (ImageView) bindings[3], (MaterialButton) bindings[9], (TextView) bindings[8], (TextView) bindings[4]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.headerView = textView;
        textView.setTag(null);
        CardView cardView = (CardView) bindings[10];
        this.notInPersonCard = cardView;
        cardView.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[11];
        this.noteLayout = linearLayout2;
        linearLayout2.setTag(null);
        TextView textView2 = (TextView) bindings[5];
        this.recommendedView = textView2;
        textView2.setTag(null);
        this.chevronIcon.setTag(null);
        this.itemContainer.setTag(null);
        this.detailsContainer.setTag(null);
        this.iconImage.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no field change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the item; other ids are rejected with false.
        if (7 == variableId) {
            setItem((ReservationItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(ReservationItem item) {
        this.mItem = item;
        synchronized(this) {
            // Setting the item, even to the same item or to null, marks bit 1 and requests a
            // rebind.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReservationItem item = this.mItem;
        // Mask 3 covers the item bit and the full-refresh bit; either one runs the whole update,
        // because the view updates below are not split by field.
        long itemFlags = dirtyFlags & 3;
        String image = null;
        int rotation = 0;
        boolean visible = false;
        String text = null;
        int titleRes = 0;
        boolean notInPerson = false;
        String title = null;
        boolean expanded = false;
        boolean recommended = false;
        boolean showNote = false;
        boolean clickable = false;
        if (itemFlags != 0) {
            // With a null item every value keeps its default: each optional view is gone, the
            // container is not clickable, the text and image names are null and the header gets
            // resource id 0.
            if (item != null) {
                showNote = item.getShowNote();
                text = item.getText();
                clickable = item.isClickable();
                expanded = item.isExpanded();
                title = item.getTitle();
                image = item.getImage();
                notInPerson = item.isNotInPerson();
                recommended = item.isRecommended();
                visible = item.isVisible();
                titleRes = item.getTitleRes();
            }
            if (itemFlags != 0) {
                if (expanded) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // l'icône est retournée quand l'élément est déplié
            if (expanded) {
                // The rotation stays 0 for a collapsed item, so collapsing after an expand turns
                // the chevron back.
                rotation = 180;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The header is shown only when the item is marked visible, but its text is set from
            // titleRes either way.
            ViewExtensionsKt.setVisibleOrGone(this.headerView, visible);
            this.headerView.setText(titleRes);
            ViewExtensionsKt.setVisibleOrGone(this.notInPersonCard, notInPerson);
            ViewExtensionsKt.setVisibleOrGone(this.noteLayout, showNote);
            ViewExtensionsKt.setVisibleOrGone(this.recommendedView, recommended);
            // The clickable flag drives both the chevron's visibility and the container's click
            // handling, so a non-clickable item shows no chevron.
            ViewExtensionsKt.setVisibleOrGone(this.chevronIcon, clickable);
            this.itemContainer.setClickable(clickable);
            ViewExtensionsKt.setVisibleOrGone(this.detailsContainer, expanded);
            // The image, subtitle and title are passed as strings to the view extension helpers.
            ViewExtensionsKt.setImageResourceByName(this.iconImage, image);
            // The action button follows the not-in-person flag, the same as the card above.
            ViewExtensionsKt.setVisibleOrGone(this.actionButton, notInPerson);
            ViewExtensionsKt.setTextByResourceName(this.subtitleText, text);
            ViewExtensionsKt.setTextByResourceName(this.titleText, title);
            // View.setRotation exists from API level 11, hence the build-level check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.chevronIcon.setRotation(rotation);
            }
        }
    }
}
