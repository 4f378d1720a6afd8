/*
 * Binds a GuideItem to a card layout by copying the item's title and description into two text
 * views. setViewModel stores the item, sets dirty bit 1 and requests a rebind. invalidateAll sets
 * bit 2 instead. executeBindings then snapshots and clears the flags under the instance lock and
 * writes both texts when either bit is set. No observables are tracked, so the texts only refresh
 * through these two entry points.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.karumi.dexter.R;

import guide.GuideItem;

public class CardItemBindingImpl extends GuideVerticalItemBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;

        static {
                // Only the image is looked up by id, into slot 3; the card root and the two text
                // views fill slots 0 to 2, and the constructor clears their tags.
                sIncludes = null;
                (sViewsWithIds = new SparseIntArray()).put(R.id.image, 3);
        }

        @NonNull
        private final CardView cardView;
        private long mDirtyFlags;

        public CardItemBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
                // The count 4 sizes the bindings array to indexes 0 to 3, so it must cover the
                // highest slot used in the id map.
                this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, CardItemBindingImpl.sIncludes, CardItemBindingImpl.sViewsWithIds));
        }

        private CardItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
                super(bindingComponent, root, 0, (ShapeableImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
                // Starts with every bit set, but invalidateAll at the end of the constructor
                // replaces this with 2.
                this.mDirtyFlags = -1L;
                (this.cardView = (CardView) bindings[0]).setTag((Object) null);
                this.titleText.setTag((Object) null);
                this.descriptionText.setTag((Object) null);
                this.setRootTag(root);
                this.invalidateAll();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        return this.mDirtyFlags != 0L;
                }
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // Bit 2 is the full-invalidate bit and bit 1 marks a new view model;
                        // executeBindings tests mask 3, so either one rewrites both texts.
                        this.mDirtyFlags = 2L;
                }
                this.requestRebind();
        }

        @Override
        protected boolean onFieldChange(final int id, final Object localFieldId, final int viewModel) {
                // The local field count passed to super is 0, so no observable ever reports here.
                return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // 8 is the only variable id taken; any other id returns false so the caller knows it
            // was not handled, and a non-GuideItem value throws ClassCastException.
            if (8 == variableId) {
                setViewModel((GuideItem) variable);
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void setViewModel(@Nullable final GuideItem viewModel) {
                // Stored before the flag is set so the rebind that follows reads the new item.
                this.viewModel = viewModel;
                synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                }
                this.notifyPropertyChanged(8);
                super.requestRebind();
        }

        @Override
        protected void executeBindings() {
                long dirtyFlags = 0L;
                String description = null;
                String title = null;
                synchronized (this) {
                        // Snapshot and clear in one locked step, so a change arriving during
                        // binding sets fresh bits for the next pass instead of being wiped.
                        dirtyFlags = this.mDirtyFlags;
                        this.mDirtyFlags = 0L;
                }
                final GuideItem viewModel = this.viewModel;
                // With a null item both strings stay null, yet the texts are still written below,
                // which empties both views.
                if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
                        description = viewModel.getDescription();
                        title = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x3L) != 0x0L) {
                        TextViewBindingAdapter.setText(this.titleText, title);
                        TextViewBindingAdapter.setText(this.descriptionText, description);
                }
        }
}
