/*
 * Keeps the map details views in step with a MapDetailsViewModel. It observes three LiveData
 * values, records what changed as bits in mDirtyFlags, and in executeBindings pushes only the
 * affected values into the views through binding adapters. setViewModel, the onChange methods and
 * invalidateAll each set bits under the object's lock, and executeBindings takes the bits and
 * clears them. Clicks on the like button go through mCallback7 to _internalCallbackOnClick, which
 * calls toggleFavoriteState on the current model.
 */
package com.renreno.worldcraft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMapDetailsBindingImpl extends FragmentMapDetailsBinding implements com.renreno.worldcraft.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because the layout has no included layouts and no id-only views, so every
     * view slot is filled from the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Holds slot 5 of the bindings array, the text view that receives the map description.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Created once in the constructor with source id 1, and attached to the like button only when
     * bit 0x10 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentMapDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots, indices 0 to 5, that mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMapDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observed slots: 0 for imageUrls, 1 for map and 2 for isDownloaded. These
        // match the cases in onFieldChange and the indices passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.denzcoskun.imageslider.ImageSlider) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mDownloadMapButton.setTag(null);
        this.mImageMapSlider.setTag(null);
        this.mMapDetailsLikeButton.setTag(null);
        this.mMapDetailsName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, so the views are filled and the click listener is set
        // when the rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 is part of every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c), so this one bit already forces every branch
                // and no earlier bit is lost.
                mDirtyFlags = 0x10L;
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
        // Returns false for any id other than 8, so the caller knows this binding took no
        // variable.
        boolean variableSet = true;
        // 8: viewModel variable id
        if (8 == variableId) {
            setViewModel((com.renreno.worldcraft.screens.mapdetails.MapDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.renreno.worldcraft.screens.mapdetails.MapDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model re-reads and re-registers
            // all three LiveData. It does not reattach the click listener, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 8, the view model, changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrls((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelMap((androidx.lifecycle.LiveData<com.renreno.worldcraft.domain.McMap>) object, fieldId);
            case 2 :
                return onChangeViewModelIsDownloaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrls(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelImageUrls, int fieldId) {
        // Only fieldId 0, the notice that the whole value changed, marks bit 0x1 and returns true
        // to request a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMap(androidx.lifecycle.LiveData<com.renreno.worldcraft.domain.McMap> ViewModelMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDownloaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being set marks new bits and leads to another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> viewModelImageUrlsGetValue = null;
        boolean viewModelMapIsFavorite = false;
        androidx.lifecycle.LiveData<com.renreno.worldcraft.domain.McMap> viewModelMap = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelImageUrls = null;
        java.lang.String viewModelMapName = null;
        java.lang.Boolean viewModelIsDownloadedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDownloaded = null;
        java.lang.String viewModelMapDescription = null;
        com.renreno.worldcraft.screens.mapdetails.MapDetailsViewModel viewModel = mViewModel;
        com.renreno.worldcraft.domain.McMap viewModelMapGetValue = null;

        // 0x1f covers all five bits, so values are read only when something is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. The image list is re-read after invalidateAll, after a
            // model swap or when the list itself changes, but not when only the map changes (0x2).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageUrls
                        viewModelImageUrls = viewModel.getImageUrls();
                    }
                    // Called even with null, so when the model is missing or replaced the slot
                    // drops its observer of the old LiveData and watches the new one.
                    updateLiveDataRegistration(0, viewModelImageUrls);


                    if (viewModelImageUrls != null) {
                        // read viewModel.imageUrls.getValue()
                        viewModelImageUrlsGetValue = viewModelImageUrls.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.map
                        viewModelMap = viewModel.getMap();
                    }
                    updateLiveDataRegistration(1, viewModelMap);


                    if (viewModelMap != null) {
                        // read viewModel.map.getValue()
                        viewModelMapGetValue = viewModelMap.getValue();
                    }


                    // If the map value is null, the like button gets false and the name and
                    // description get null.
                    if (viewModelMapGetValue != null) {
                        // read viewModel.map.getValue().isFavorite()
                        viewModelMapIsFavorite = viewModelMapGetValue.isFavorite();
                        // read viewModel.map.getValue().getName()
                        viewModelMapName = viewModelMapGetValue.getName();
                        // read viewModel.map.getValue().getDescription()
                        viewModelMapDescription = viewModelMapGetValue.getDescription();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDownloaded
                        viewModelIsDownloaded = viewModel.isDownloaded();
                    }
                    updateLiveDataRegistration(2, viewModelIsDownloaded);


                    if (viewModelIsDownloaded != null) {
                        // read viewModel.isDownloaded.getValue()
                        viewModelIsDownloadedGetValue = viewModelIsDownloaded.getValue();
                    }
            }
        }
        // A null isDownloaded LiveData, or a null value in it, reaches setDownloadState as a null
        // Boolean.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.renreno.worldcraft.adapters.ButtonBinderKt.setDownloadState(this.mDownloadMapButton, viewModelIsDownloadedGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.renreno.worldcraft.adapters.ImageSliderBinderKt.bindImages(this.mImageMapSlider, viewModelImageUrlsGetValue, com.denzcoskun.imageslider.constants.ScaleTypes.CENTER_CROP);
        }
        // The listener is set only on a full refresh, because mCallback7 itself never changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mMapDetailsLikeButton.setOnClickListener(mCallback7);
        }
        // The favourite style, name and description all come from the map value, so they share bit
        // 0x2 and are set together.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.renreno.worldcraft.adapters.FabStyleAdapterKt.bindStyle(this.mMapDetailsLikeButton, viewModelMapIsFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMapDetailsName, viewModelMapName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelMapDescription);
        }
    }
    /**
     * sourceId is not checked because mCallback7, with id 1, is the only callback this class
     * creates. The model is read once into a local, and a click while no model is set does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renreno.worldcraft.screens.mapdetails.MapDetailsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.toggleFavoriteState();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrls
        flag 1 (0x2L): viewModel.map
        flag 2 (0x4L): viewModel.isDownloaded
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
