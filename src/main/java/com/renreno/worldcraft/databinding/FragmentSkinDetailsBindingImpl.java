/*
 * Binds a skin details screen to a SkinDetailsViewModel. It observes the view model's image URLs,
 * downloaded state and Skin LiveData and pushes their values into an image slider, a download
 * button and the like button's style. Changes are recorded as bits in mDirtyFlags. setViewModel
 * and invalidateAll set bits and request a rebind, while the LiveData change handlers set bits and
 * return true. executeBindings takes and clears the bits under the lock and updates only the views
 * whose inputs may have changed. Like button clicks reach _internalCallbackOnClick, which toggles
 * the favorite state when a view model is set.
 */
package com.renreno.worldcraft.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renreno.worldcraft.adapters.ButtonBinderKt;
import com.renreno.worldcraft.adapters.FabStyleAdapterKt;
import com.renreno.worldcraft.adapters.ImageSliderBinderKt;
import com.renreno.worldcraft.domain.Skin;
import com.renreno.worldcraft.screens.skindetails.SkinDetailsViewModel;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;

import java.util.List;

public class FragmentSkinDetailsBindingImpl extends FragmentSkinDetailsBinding implements com.renreno.worldcraft.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: there are no included layouts and no views mapped by id, so all four
     * views are found through their binding tags.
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
    private final ScrollView scrollView;
    /**
     * Made once in the constructor with source id 1. It is attached to the like button on a full
     * rebind and forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mLikeButtonClickListener;

    // Dirty bits: 0x1 imageUrls, 0x2 isDownloaded, 0x4 skin, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public FragmentSkinDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 scroll view, 1 image slider, 2 like button, 3 download
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSkinDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed LiveData slots: 0 imageUrls, 1 isDownloaded, 2 skin.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (ImageSlider) bindings[1]
            , (ImageButton) bindings[2]
            );
        this.mDownloadSkinButton.setTag(null);
        this.mImageSkinSlider.setTag(null);
        this.mSkinDetailsLikeButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Marks the root view with this binding so the binding can be found from it later.
        setRootTag(root);
        // listeners
        mLikeButtonClickListener = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 1);
        // Sets the full rebind bit, so the first pass fills every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 outright. It is enough because every mask tested in executeBindings
                // includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1L, so a new binding reports pending work until the first
            // pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            setViewModel((SkinDetailsViewModel) variable);
        }
        else {
            // Any id other than 8 returns false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SkinDetailsViewModel ViewModel) {
        // Bit 0x8 lies in masks 0x19, 0x1a and 0x1c, so the next pass rereads all three LiveData
        // values from the new view model and moves their registrations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false and cause no rebind work.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrls((LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDownloaded((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSkin((LiveData<com.renreno.worldcraft.domain.Skin>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrls(LiveData<java.util.List<java.lang.String>> ViewModelImageUrls, int fieldId) {
        // Field id 0 means the LiveData value changed. Other field ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDownloaded(LiveData<java.lang.Boolean> ViewModelIsDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkin(LiveData<com.renreno.worldcraft.domain.Skin> ViewModelSkin, int fieldId) {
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
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes that arrive during the pass set
        // new bits rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<String> viewModelImageUrlsGetValue = null;
        Boolean viewModelIsDownloadedGetValue = null;
        LiveData<List<String>> viewModelImageUrls = null;
        LiveData<Boolean> viewModelIsDownloaded = null;
        SkinDetailsViewModel viewModel = mViewModel;
        Skin viewModelSkinGetValue = null;
        boolean viewModelSkinIsFavorite = false;
        LiveData<Skin> viewModelSkin = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x1 | 0x8 | 0x10: image URLs changed, view model replaced, or full rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrls
                    viewModelImageUrls = viewModel.getImageUrls();
                }
                // Also runs with null, so slot 0 follows a replaced view model or is released when
                // there is none.
                updateLiveDataRegistration(0, viewModelImageUrls);


                if (viewModelImageUrls != null) {
                    // read viewModel.imageUrls.getValue()
                    viewModelImageUrlsGetValue = viewModelImageUrls.getValue();
                }
            }
            // 0x1a is 0x2 | 0x8 | 0x10: downloaded state changed, view model replaced, or full
            // rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isDownloaded
                    viewModelIsDownloaded = viewModel.isDownloaded();
                }
                updateLiveDataRegistration(1, viewModelIsDownloaded);


                if (viewModelIsDownloaded != null) {
                    // read viewModel.isDownloaded.getValue()
                    viewModelIsDownloadedGetValue = viewModelIsDownloaded.getValue();
                }
            }
            // 0x1c is 0x4 | 0x8 | 0x10. Only the favorite flag is read from the Skin.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.skin
                    viewModelSkin = viewModel.getSkin();
                }
                updateLiveDataRegistration(2, viewModelSkin);


                if (viewModelSkin != null) {
                    // read viewModel.skin.getValue()
                    viewModelSkinGetValue = viewModelSkin.getValue();
                }


                // With no Skin value, isFavorite stays false and the like button receives the
                // non-favorite style.
                if (viewModelSkinGetValue != null) {
                    // read viewModel.skin.getValue().isFavorite
                    viewModelSkinIsFavorite = viewModelSkinGetValue.isFavorite();
                }
            }
        }
        // The masks are tested again so each view is touched only when its input may have changed.
        // For example, flags 0x4 alone update only the like button style.
        if ((dirtyFlags & 0x1aL) != 0) {

            ButtonBinderKt.setDownloadState(this.mDownloadSkinButton, viewModelIsDownloadedGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Skin images use CENTER_INSIDE scaling, unlike the CENTER_CROP used for mods.
            ImageSliderBinderKt.bindImages(this.mImageSkinSlider, viewModelImageUrlsGetValue, ScaleTypes.CENTER_INSIDE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener never changes, so it is attached only on a full rebind.
            this.mSkinDetailsLikeButton.setOnClickListener(mLikeButtonClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            FabStyleAdapterKt.bindStyle(this.mSkinDetailsLikeButton, viewModelSkinIsFavorite);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SkinDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set does nothing. sourceId is not checked because only the
        // listener with id 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toggleFavoriteState();
        }
    }
}
