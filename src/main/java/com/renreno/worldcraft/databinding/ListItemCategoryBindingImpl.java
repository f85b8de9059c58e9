/*
 * Implements the category row binding. Each setter stores its value, ORs in its own dirty bit,
 * notifies property observers and schedules a rebind, and executeBindings later applies only the
 * parts whose bits are set. The bits 0x1, 0x2 and 0x4 track the listener, the category and active,
 * while 0x8 marks a full invalidation that also installs the row's click handler. A click on the
 * root LinearLayout comes back through the callback with source id 1 to _internalCallbackOnClick,
 * which passes the current category to the listener. mDirtyFlags is only touched under the
 * object's lock.
 */
package com.renreno.worldcraft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.Pair;

public class ListItemCategoryBindingImpl extends ListItemCategoryBinding implements com.renreno.worldcraft.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    private final View.OnClickListener mCallback6;

    public ListItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 covers the root LinearLayout, the name TextView at slot 1 and the
        // view at slot 2 that shows or hides with active; there is no id table, so the views are
        // found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.categoryNameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set here, but the masks 0xa and 0xc in executeBindings both
                // include 0x8, so a full invalidation still refreshes the text and the visibility
                // as well as the click handler.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 3, 2 and 1 map to clickListener, category and active. Any other id returns
        // false, so the caller can tell the variable does not belong to this layout.
        if (3 == variableId) {
            setClickListener((com.renreno.worldcraft.adapters.CategoryClickListener) variable);
        }
        else if (2 == variableId) {
            setCategory((Pair<String,String>) variable);
        }
        else if (1 == variableId) {
            setActive((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.renreno.worldcraft.adapters.CategoryClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, because the listener is only read when a
            // click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setCategory(@Nullable Pair<String,String> Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setActive(@Nullable Boolean Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renreno.worldcraft.adapters.CategoryClickListener clickListener = mClickListener;
        java.lang.String categoryName = null;
        Pair<String,String> category = mCategory;
        java.lang.Boolean active = mActive;

        // 0xa is the category bit 0x2 plus 0x8. For example, after only setCategory the flags are
        // 0x2: 0x2 & 0xa is nonzero, so the name is recomputed, while 0x2 & 0xc is 0, so
        // visibility is left alone.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null pair leaves categoryName null, so the TextView is then given null text.
                if (category != null) {
                    // read category.second
                    categoryName = category.getSecond();
                }
        }
        // 0xc is the active bit 0x4 plus 0x8, so visibility is updated on setActive or a full
        // invalidation, with a null active passed through unchanged.
        if ((dirtyFlags & 0xcL) != 0) {



                // read VisibilityBinderKt.isVisible(active)
                com.renreno.worldcraft.adapters.VisibilityBinderKt.isVisible(mboundView2, active);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameText, (java.lang.CharSequence)categoryName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The same callback object is installed once per full invalidation. Replacing the
            // listener later needs no reinstall, because the callback reads mClickListener at
            // click time.
            this.mboundView0.setOnClickListener(mCallback6);
        }
    }
    /**
     * It starts with every bit set, and the constructor's invalidateAll then replaces that with
     * 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): category
        flag 2 (0x4L): active
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.renreno.worldcraft.adapters.CategoryClickListener clickListener = mClickListener;
        // category
        Pair<String,String> category = mCategory;



        // The listener and the category are read when the click happens rather than from the last
        // bind pass. With no listener set, the click does nothing, while a null category is still
        // passed on.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onClick(category);
        }
    }
}
