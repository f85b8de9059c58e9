/*
 * Binds one skin list card. It captures the root layout, card, preview image and like button,
 * shows the Skin's preview image and favorite state, and sends card and like-button clicks to a
 * SkinItemClickListener with the skin and its position. Setters store a variable, set its bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the object
 * lock, then updates only the views whose bits are set. The click callbacks are built once in the
 * constructor, attached on the first pass after invalidateAll, and read the current variables when
 * a click happens.
 */
package com.renreno.worldcraft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemSkinCardBindingImpl extends ListItemSkinCardBinding implements com.renreno.worldcraft.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): position
        flag 2 (0x4L): skin
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * The count 4 sizes the bindings array: 0 is the root layout, 1 the card, 2 the preview image
     * and 3 the like button.
     */
    public ListItemSkinCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSkinCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        skinCardView.setTag(null);
        skinLikeBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 1);
        // This sets the flags to 0x8. Because 0x8 & 0xc is nonzero, the first pass shows the skin
        // image and favorite style (null and false if no skin is set) and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any earlier bits, which is harmless because 0x8 satisfies every
                // mask executeBindings checks.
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
     * Ids 3, 6 and 7 map to the click listener, position and skin. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((com.renreno.worldcraft.screens.skinlist.SkinItemClickListener) variable);
        }
        else if (6 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setSkin((com.renreno.worldcraft.domain.Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside masks 0xc and 0x8, so changing the listener redraws nothing. Clicks pick
     * up the new listener when they happen.
     */
    public void setClickListener(@Nullable com.renreno.worldcraft.screens.skinlist.SkinItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of mask 0xc, so the next pass reloads the skin's image and favorite state.
     */
    public void setSkin(@Nullable com.renreno.worldcraft.domain.Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed atomically, so a setter that runs mid-pass leaves
        // its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        com.renreno.worldcraft.screens.skinlist.SkinItemClickListener ClickListener = mClickListener;
        // position
        java.lang.Integer Position = mPosition;
        // skin
        com.renreno.worldcraft.domain.Skin SkinSkin = mSkin;
        // skin.favorite
        boolean skinFavorite = false;
        // skin.previewImgUri
        java.lang.String skinPreviewImgUri = null;
        // skin != null
        boolean skinJavaLangObjectNull = false;

        // A null skin leaves the image URI null and the favorite flag false, and those defaults
        // are still pushed to the views.
        if ((dirtyFlags & 0xcL) != 0) {
            skinJavaLangObjectNull = (SkinSkin) != (null);
            if (skinJavaLangObjectNull) {
                skinFavorite = SkinSkin.isFavorite();
                skinPreviewImgUri = SkinSkin.getPreviewImgUri();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            com.renreno.worldcraft.adapters.ImageBinderKt.bindImage(this.mboundView2, skinPreviewImgUri);
            com.renreno.worldcraft.adapters.FabStyleAdapterKt.bindStyle(this.skinLikeBtn, skinFavorite);
        }
        // The listeners are attached only on full invalidation, because the callback objects never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.skinCardView.setOnClickListener(mCallback1);
            this.skinLikeBtn.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer Position = mPosition;
        // clickListener
        com.renreno.worldcraft.screens.skinlist.SkinItemClickListener ClickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // skin
        com.renreno.worldcraft.domain.Skin SkinSkin = mSkin;

        // Id 2 calls onLikeClick and id 1 calls onClick, each with the skin and position read now.
        // Without a listener the click does nothing.
        switch(sourceId) {
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (ClickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    ClickListener.onLikeClick(SkinSkin, Position);
                }
                break;
            }
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (ClickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    ClickListener.onClick(SkinSkin, Position);
                }
                break;
            }
        }
    }

    /**
     * No observable fields were registered (the count is 0), so no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
