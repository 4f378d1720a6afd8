/*
 * Data binding for a reservation-guide row that renders one ReservationItem. It drives a nav item
 * view (title, icon, expanded state and an optional recommended tag), a feedback block, and a
 * guide section whose layout, text and button are switched by the item's flags. setGuideModel sets
 * dirty bit 0 and requests a rebind; executeBindings then reads every field of the item at once
 * and pushes them all to the views. Nothing inside the item is observed, so changes to it only
 * show after setGuideModel or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewExtensionsKt;
import nl.obrorex.eurail.ui.menu.model.GeneralNavItemView;
import nl.obrorex.eurail.ui.utils.FeedbackBlock;
import reservation.ReservationItem;

import eu.interrail.tortevia.R;

public class RecommendedNavItemBinding extends ItemReservationGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id only; every entry in the 6-slot bindings array comes from a layout
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final GeneralNavItemView navItemView;
    @NonNull
    private final FeedbackBlock feedbackBlock;
    // bit 0: guideModel, bit 1: initial bind
    private long dirtyFlags = -1;

    public RecommendedNavItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecommendedNavItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Local field count 0: this binding registers no observable fields, which is why
        // onFieldChange handles no ids.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags on bound views removes the markers that mapBindings used to find them.
        this.rootLayout.setTag(null);
        this.navItemView = (GeneralNavItemView) bindings[1];
        this.navItemView.setTag(null);
        this.feedbackBlock = (FeedbackBlock) bindings[5];
        this.feedbackBlock.setTag(null);
        this.guideLayout.setTag(null);
        this.guideText.setTag(null);
        this.guideButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 (initial bind); its value 0x2 still matches the 0x3 mask, so the
            // first pass binds the current item, or the defaults if none is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 9 is the variable id for guideModel; other ids are declined with false.
        if (9 == variableId) {
            setGuideModel((ReservationItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGuideModel(@Nullable ReservationItem GuideModel) {
        // Stored before the dirty bit, so the requested rebind reads the new item.
        this.mGuideModel = GuideModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setGuideModel that races with binding sets a new
        // bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String guideModelImage = null;
        java.lang.String guideModelText = null;
        boolean guideModelShowNote = false;
        boolean guideModelRecommended = false;
        boolean guideModelNotInPerson = false;
        java.lang.String guideModelTitle = null;
        boolean guideModelClickable = false;
        ReservationItem guideModel = this.mGuideModel;
        java.lang.String recommendednavItemViewAndroidStringGenericRecommended = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every string stays null and every flag false, so the tag text is
            // null, the nav item is not expanded, and all three visibility setters receive false.
            if (guideModel != null) {
                // read guideModel.image
                guideModelImage = guideModel.getImage();
                // read guideModel.showNote
                guideModelShowNote = guideModel.getShowNote();
                // read guideModel.recommended
                guideModelRecommended = guideModel.isRecommended();
                // read guideModel.title
                guideModelTitle = guideModel.getTitle();
                // read guideModel.notInPerson
                guideModelNotInPerson = guideModel.isNotInPerson();
                // read guideModel.clickable
                guideModelClickable = guideModel.isClickable();
                // read guideModel.text
                guideModelText = guideModel.getText();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (guideModelRecommended) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read recommended ? @string/generic_recommended : null
            recommendednavItemViewAndroidStringGenericRecommended = guideModelRecommended ? navItemView.getResources().getString(R.string.generic_recommended) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // clickable drives both the nav item's expanded state and the guide layout's
            // visibility; the tag text is the generic_recommended string only when the item is
            // recommended.
            this.navItemView.setExpanded(guideModelClickable);
            this.navItemView.setTaggingText(recommendednavItemViewAndroidStringGenericRecommended);
            this.navItemView.setStartIconImageResource(guideModelImage);
            this.navItemView.setTextResourceKey(guideModelTitle);
            ViewExtensionsKt.setVisibleOrGone(this.feedbackBlock, guideModelShowNote);
            ViewExtensionsKt.setVisibleOrGone(this.guideLayout, guideModelClickable);
            ViewExtensionsKt.setTextByResourceName(this.guideText, guideModelText);
            ViewExtensionsKt.setVisibleOrGone(this.guideButton, guideModelNotInPerson);
        }
    }
}
