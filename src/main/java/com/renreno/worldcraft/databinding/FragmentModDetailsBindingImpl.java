/*
 * Binds a mod details screen to a ModDetailsViewModel. It observes three LiveData values of the
 * view model (image URLs, downloaded state and the Mod itself) and pushes their current values
 * into a download button, an image slider, a like button and two text views. Changes are recorded
 * as bits in mDirtyFlags. setViewModel and invalidateAll set bits and request a rebind, while the
 * LiveData change handlers set bits and return true. executeBindings later takes and clears the
 * bits under the lock and refreshes only the views whose inputs may have changed. A click on the
 * like button reaches _internalCallbackOnClick, which toggles the favorite state on the current
 * view model.
 */
package com.renreno.worldcraft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentModDetailsBindingImpl extends FragmentModDetailsBinding implements com.renreno.worldcraft.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no views mapped by id, so
     * mapBindings finds all six views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView descriptionView;
    /**
     * Created once in the constructor with source id 1 and attached to the like button only on a
     * full rebind. It forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mLikeButtonClickListener;

    // Dirty bits: 0x1 imageUrls, 0x2 isDownloaded, 0x4 mod, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public FragmentModDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views in the order the private constructor casts them: 0
        // scroll view, 1 image slider, 2 like button, 3 download button, 4 name text, 5
        // description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentModDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, 0 to 2, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.denzcoskun.imageslider.ImageSlider) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that located each view are cleared once the views are held in fields.
        this.mDownloadModButton.setTag(null);
        this.mImageSlider.setTag(null);
        this.mModDetailsLikeButton.setTag(null);
        this.mModDetailsName.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[5];
        this.descriptionView.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from it later.
        setRootTag(root);
        // listeners
        mLikeButtonClickListener = new com.renreno.worldcraft.generated.callback.OnClickListener(this, 1);
        // Sets only the full rebind bit, which makes the first executeBindings fill every view and
        // attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough, because every mask tested in
                // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1L, so a new binding reports pending work until the first
            // executeBindings clears it.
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
            setViewModel((com.renreno.worldcraft.screens.moddetails.ModDetailsViewModel) variable);
        }
        else {
            // Any id other than 8 returns false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.renreno.worldcraft.screens.moddetails.ModDetailsViewModel ViewModel) {
        // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c, so the next pass rereads all three
        // LiveData values and moves their registrations to the new view model.
        // notifyPropertyChanged(8) informs listeners on the binding itself.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 imageUrls, 1
        // isDownloaded, 2 mod. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrls((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDownloaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMod((androidx.lifecycle.LiveData<com.renreno.worldcraft.domain.Mod>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrls(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelImageUrls, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Any other field id returns false and
        // is not counted as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDownloaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMod(androidx.lifecycle.LiveData<com.renreno.worldcraft.domain.Mod> ViewModelMod, int fieldId) {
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
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelModName = null;
        java.util.List<java.lang.String> viewModelImageUrlsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelImageUrls = null;
        com.renreno.worldcraft.domain.Mod viewModelModGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDownloaded = null;
        java.lang.String viewModelModDescription = null;
        com.renreno.worldcraft.screens.moddetails.ModDetailsViewModel viewModel = mViewModel;
        boolean viewModelModIsFavorite = false;
        androidx.lifecycle.LiveData<com.renreno.worldcraft.domain.Mod> viewModelMod = null;
        java.lang.Boolean viewModelIsDownloadedGetValue = null;

        // 0x1f is any of the five bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x1 | 0x8 | 0x10: the image URLs changed, the view model was replaced, or a
            // full rebind was requested.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrls
                    viewModelImageUrls = viewModel.getImageUrls();
                }
                // Runs even when viewModelImageUrls is null, so slot 0 moves its observer to the
                // new LiveData or releases it when there is none.
                updateLiveDataRegistration(0, viewModelImageUrls);


                if (viewModelImageUrls != null) {
                    // read viewModel.imageUrls.getValue()
                    viewModelImageUrlsGetValue = viewModelImageUrls.getValue();
                }
            }
            // 0x1a is 0x2 | 0x8 | 0x10: the downloaded state changed, the view model was replaced,
            // or a full rebind was requested.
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
            // 0x1c is 0x4 | 0x8 | 0x10. Name, description and favorite flag are read together
            // because all three come from the same Mod value.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mod
                    viewModelMod = viewModel.getMod();
                }
                updateLiveDataRegistration(2, viewModelMod);


                if (viewModelMod != null) {
                    // read viewModel.mod.getValue()
                    viewModelModGetValue = viewModelMod.getValue();
                }


                // With no Mod value, the name and description stay null and isFavorite stays
                // false, and the views are updated with those defaults.
                if (viewModelModGetValue != null) {
                    // read viewModel.mod.getValue().description
                    viewModelModDescription = viewModelModGetValue.getDescription();
                    // read viewModel.mod.getValue().name
                    viewModelModName = viewModelModGetValue.getName();
                    // read viewModel.mod.getValue().isFavorite
                    viewModelModIsFavorite = viewModelModGetValue.isFavorite();
                }
            }
        }
        // The masks are tested again so that only the affected views are touched. For example,
        // flags 0x2 alone run setDownloadState and nothing else.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.renreno.worldcraft.adapters.ButtonBinderKt.setDownloadState(this.mDownloadModButton, viewModelIsDownloadedGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Mod images use CENTER_CROP scaling.
            com.renreno.worldcraft.adapters.ImageSliderBinderKt.bindImages(this.mImageSlider, viewModelImageUrlsGetValue, com.denzcoskun.imageslider.constants.ScaleTypes.CENTER_CROP);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind.
            this.mModDetailsLikeButton.setOnClickListener(mLikeButtonClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // These three setters share bit 0x4 because they all depend on the current Mod value.
            com.renreno.worldcraft.adapters.FabStyleAdapterKt.bindStyle(this.mModDetailsLikeButton, viewModelModIsFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mModDetailsName, viewModelModName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, viewModelModDescription);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.renreno.worldcraft.screens.moddetails.ModDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click while no view model is set does nothing. sourceId is not checked because this
        // binding creates only the listener with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toggleFavoriteState();
        }
    }
}
