/*
 * Binds the fragment_favorites layout: it finds the root LinearLayout, the tab view and the
 * content frame, and hands the latter two to the abstract parent. A single dirty flag drives the
 * rebind cycle. Construction sets it and asks for a rebind. executeBindings only clears it,
 * because nothing is bound to variables or observed fields.
 */
package com.renreno.worldcraft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renreno.worldcraft.R;

public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this order: favorites_tab is 1 and fav_content is 2, with the root at 0.
        sViewsWithIds.put(R.id.favorites_tab, 1);
        sViewsWithIds.put(R.id.fav_content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Dirty bit: 0x1 full rebind
    private long mDirtyFlags = -1L;

    public FragmentFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots cross the parent's parameter order. bindings[2], the content frame, goes first
        // as favContent, and bindings[1], the tab view, goes second as favoritesTab.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.renreno.worldcraft.views.ThreeTabView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the binding counts as pending until
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports any variable as set without keeping it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
