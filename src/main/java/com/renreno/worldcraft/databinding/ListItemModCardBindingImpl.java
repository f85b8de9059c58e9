/*
 * Binds one mod list card. It takes the card's views from the inflated root, copies a Mod's
 * preview image, name, description and favorite state onto them, and sends card and like-button
 * clicks to a ModItemClickListener along with the mod and its position. Each setter stores its
 * variable, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock and updates only the views tied to the bits that were
 * set. The two click callbacks are built once in the constructor, attached on the first pass, and
 * read the current variables when a click arrives.
 */
package com.renreno.worldcraft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemModCardBindingImpl extends ListItemModCardBinding implements com.renreno.worldcraft.generated.callback.OnClickListener.Listener {

    /**
     * Both static tables are null, so mapBindings gets no included layouts and no extra views to
     * look up by id.
     */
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
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): position
        flag 2 (0x4L): mod
        flag 3 (0x8L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * The count 6 sizes the bindings array: index 0 is the root layout, 1 the card, 2 the preview
     * image, 3 and 4 the two text views, and 5 the like button.
     */
    public ListItemModCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemModCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The view is captured by now, so its binding tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        modCardView.setTag(null);
        modLikeBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 1);
        // This replaces the initial -1 with 0x8. On the first pass 0x8 & 0xc is nonzero, so the
        // mod views are filled (with null text and a false favorite style if no mod is set yet),
        // and the 0x8 check attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is used instead of OR because 0x8 alone already passes both
                // masks that executeBindings tests (0xc and 0x8).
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
     * Ids 3, 6 and 5 map to the click listener, position and mod. Any other id returns false and
     * leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((com.renreno.worldcraft.screens.modlist.ModItemClickListener) variable);
        }
        else if (6 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setMod((com.renreno.worldcraft.domain.Mod) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in neither mask that executeBindings tests, so a new listener changes no view.
     * The callbacks read mClickListener only when a click arrives.
     */
    public void setClickListener(@Nullable com.renreno.worldcraft.screens.modlist.ModItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is also untested in executeBindings, so the position reaches only the click
     * callbacks.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0xc, so the next pass rereads every displayed field of the new
     * mod.
     */
    public void setMod(@Nullable com.renreno.worldcraft.domain.Mod Mod) {
        this.mMod = Mod;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A setter that runs during the
        // pass then sets a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        com.renreno.worldcraft.screens.modlist.ModItemClickListener ClickListener = mClickListener;
        // position
        java.lang.Integer Position = mPosition;
        // mod
        com.renreno.worldcraft.domain.Mod ModMod = mMod;
        // mod != null
        boolean modJavaLangObjectNull = false;
        // mod.favorite
        boolean modFavorite = false;
        // mod.name
        java.lang.String modName = null;
        // mod.previewImgUri
        java.lang.String modPreviewImgUri = null;
        // mod.description
        java.lang.String modDescription = null;

        // Mask 0xc combines the mod bit 0x4 with the full-invalidation bit 0x8. A null mod keeps
        // the defaults: null strings and a false favorite.
        if ((dirtyFlags & 0xcL) != 0) {
            modJavaLangObjectNull = (ModMod) != (null);
            if (modJavaLangObjectNull) {
                modFavorite = ModMod.isFavorite();
                modName = ModMod.getName();
                modPreviewImgUri = ModMod.getPreviewImgUri();
                modDescription = ModMod.getDescription();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            com.renreno.worldcraft.adapters.ImageBinderKt.bindImage(this.mboundView2, modPreviewImgUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modDescription);
            com.renreno.worldcraft.adapters.FabStyleAdapterKt.bindStyle(this.modLikeBtn, modFavorite);
        }
        // The callbacks are fixed objects that read state at click time, so they only need
        // attaching after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.modCardView.setOnClickListener(mCallback4);
            this.modLikeBtn.setOnClickListener(mCallback5);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer Position = mPosition;
        // mod
        com.renreno.worldcraft.domain.Mod ModMod = mMod;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.renreno.worldcraft.screens.modlist.ModItemClickListener ClickListener = mClickListener;

        // Source id 2 is the like button and id 1 is the card. With no listener set, the click is
        // dropped. The mod and position are passed exactly as held and may be null.
        switch(sourceId) {
            case 2: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (ClickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    ClickListener.onLikeClick(ModMod, Position);
                }
                break;
            }
            case 1: {
                // clickListener != null
                clickListenerJavaLangObjectNull = (ClickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    ClickListener.onClick(ModMod, Position);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
