/*
 * Keeps a button and two line views in step with a title string and a nullable visibility flag,
 * both held by the superclass. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings later takes those bits and updates only the views whose inputs changed.
 * The constructor maps the layout's five views and marks everything dirty, so the first pass
 * applies both values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import eu.interrail.tortevia.R;
import app.ui.ViewExtensionsKt;

public class ButtonFragmentBinding extends TravelGuideDetailBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.fragment_container, 4);
	}
	/**
	 * Dirty bits are 0x1 from setVisible, 0x2 from setTitle and 0x4 from invalidateAll. The
	 * constructor's call to invalidateAll replaces the starting all-ones value with 0x4.
	 */
	private long mDirtyFlags = -1L;
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout root;

	public ButtonFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private ButtonFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 0 observed fields, which is why onFieldChange has no cases beyond default.
		super(bindingComponent, root, 0
			, (com.google.android.material.button.MaterialButton) bindings[3]
			, (android.view.View) bindings[1]
			, (android.view.View) bindings[2]
			, (android.widget.FrameLayout) bindings[4]
			);
		this.button.setTag(null);
		this.leftLine.setTag(null);
		this.rightLine.setTag(null);
		this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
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
		synchronized(this) {
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (1 == variableId) {
			setTitle((java.lang.String) variable);
		} else if (10 == variableId) {
			setVisible((java.lang.Boolean) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setTitle(@Nullable java.lang.String title) {
		this.mTitle = title;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	public void setVisible(@Nullable java.lang.Boolean visible) {
		this.mVisible = visible;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Reading and clearing the flags under the lock means a setter that runs during this
			// pass sets its bit again and gets another rebind, so its change is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Boolean visible = this.mVisible;
		java.lang.String title = this.mTitle;
		// safeUnbox turns a null visible into false. The value is read only when bit 0x1 or 0x4 is
		// set (mask 0x5).
		boolean visibleJavaLangBooleanFalse = false;
	
		// expression values initialization
		if ((dirtyFlags & 0x5L) != 0) {
			// read visible
			visibleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(visible);
		}
	
		// methods invocation
		if ((dirtyFlags & 0x5L) != 0) {
			ViewExtensionsKt.setVisibleOrGone(this.button, visibleJavaLangBooleanFalse);
			ViewExtensionsKt.setVisibleOrGone(this.leftLine, visibleJavaLangBooleanFalse);
			ViewExtensionsKt.setVisibleOrGone(this.rightLine, visibleJavaLangBooleanFalse);
		}
		// Mask 0x6 covers setTitle and invalidateAll. For example, flags of 0x2 after only
		// setTitle skip the visibility block (0x2 & 0x5 is 0) and set just the button text.
		if ((dirtyFlags & 0x6L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, title);
		}
	}
}
