/*
 * Implements the map card binding. Each setter stores its value, sets a dirty bit, notifies
 * observers and requests a rebind. executeBindings reads the McMap into the like button style, the
 * preview image and two text views, and on a full invalidation installs two click callbacks. The
 * bits 0x1, 0x2 and 0x4 track the listener, position and map, and 0x8 marks a full invalidation.
 * Clicks on the card and on the like button arrive at _internalCallbackOnClick with source ids 1
 * and 2, which call onClick or onLikeClick with the current map and position.
 */
package com.renreno.worldcraft.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renreno.worldcraft.domain.McMap;

public class ListItemMapCardBindingImpl extends ListItemMapCardBinding implements com.renreno.worldcraft.generated.callback.OnClickListener.Listener {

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
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;

    public ListItemMapCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 holds the root, the card, the image, two text views and the like
        // button, found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemMapCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes mapCardView and slot 5 becomes mapLikeBtn in the superclass, and the
        // remaining slots are kept here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            );
        this.mapCardView.setTag(null);
        this.mapLikeBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 1);
        // Source id 1 belongs to the card and id 2 to the like button, and the switch in
        // _internalCallbackOnClick relies on these two ids.
        mCallback9 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but the mask 0xc includes it, so a full invalidation redraws
                // the map views as well as setting the listeners.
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
        // Variable ids 3, 6 and 4 map to clickListener, position and map, and any other id yields
        // false.
        if (3 == variableId) {
            setClickListener((com.renreno.worldcraft.screens.maplist.MapItemClickListener) variable);
        }
        else if (6 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setMap((com.renreno.worldcraft.domain.McMap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.renreno.worldcraft.screens.maplist.MapItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 is in no executeBindings mask, because position is only read when a click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setMap(@Nullable McMap Map) {
        this.mMap = Map;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renreno.worldcraft.screens.maplist.MapItemClickListener clickListener = mClickListener;
        java.lang.Integer position = mPosition;
        java.lang.String previewImgUri = null;
        com.renreno.worldcraft.domain.McMap map = mMap;
        java.lang.String name = null;
        // These defaults stand when map is null: favorite false and all strings null, so the texts
        // and the image URI are given null.
        boolean favorite = false;
        java.lang.String description = null;

        // 0xc is the map bit 0x4 plus 0x8. For example, setPosition alone leaves 0x2, and 0x2 &
        // 0xc is 0, so the map views are not touched.
        if ((dirtyFlags & 0xcL) != 0) {
        if (map != null) {
            // read map.isFavorite
            favorite = map.isFavorite();
            // read map.description
            description = map.getDescription();
            // read map.previewImgUri
            previewImgUri = map.getPreviewImgUri();
            // read map.name
            name = map.getName();
        }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The favorite flag goes to FabStyleAdapterKt.bindStyle, which styles the like button.
            com.renreno.worldcraft.adapters.FabStyleAdapterKt.bindStyle(this.mapLikeBtn, favorite);

            // The preview URI string, which may be null, goes to ImageBinderKt.bindImage for the
            // image at slot 2.
            com.renreno.worldcraft.adapters.ImageBinderKt.bindImage(this.mboundView2, previewImgUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, description);
        }
        // The listeners are installed only on a full invalidation, and later listener changes need
        // no reinstall because the callbacks read the fields on click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mapCardView.setOnClickListener(mCallback8);
            this.mapLikeBtn.setOnClickListener(mCallback9);
        }
    }
    /**
     * It starts with every bit set, and the constructor's invalidateAll then replaces that with
     * 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): position
        flag 2 (0x4L): map
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is a click on the card and source 2 a click on the like button; any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // position
                java.lang.Integer position = mPosition;
                // clickListener
                com.renreno.worldcraft.screens.maplist.MapItemClickListener clickListener = mClickListener;
                // map
                com.renreno.worldcraft.domain.McMap map = mMap;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {





                    // The map and position are read at click time and may be null; the call is
                    // skipped only when no listener is set.
                    clickListener.onClick(map, position);
                }
                break;
            }
            case 2: {
                // clickListener
                com.renreno.worldcraft.screens.maplist.MapItemClickListener clickListener = mClickListener;
                // position
                java.lang.Integer position = mPosition;
                // map
                com.renreno.worldcraft.domain.McMap map = mMap;

                boolean clickListenerJavaLangObjectNull = false;
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    // The like button calls onLikeClick with the same current map and position,
                    // and does nothing without a listener.
                    clickListener.onLikeClick(map, position);
                }
                break;
            }
        }
    }
}
