/*
 * Base type of the binding for the skin details layout, exposing a download button, an image
 * slider, a like button and a bindable SkinDetailsViewModel variable. Subclasses implement
 * setViewModel, while getViewModel returns the stored field. The static inflate overloads inflate
 * R.layout.fragment_skin_details, and the bind overloads wrap an existing view. The overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.renreno.worldcraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreno.worldcraft.R;
import com.renreno.worldcraft.screens.skindetails.SkinDetailsViewModel;
import com.denzcoskun.imageslider.ImageSlider;

public abstract class FragmentSkinDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button mDownloadSkinButton;
    @NonNull
    public final ImageSlider mImageSkinSlider;
    @NonNull
    public final ImageButton mSkinDetailsLikeButton;
    @Bindable
    protected SkinDetailsViewModel mViewModel;
    protected FragmentSkinDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button mDownloadSkinButton, ImageSlider mImageSkinSlider, ImageButton mSkinDetailsLikeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDownloadSkinButton = mDownloadSkinButton;
        this.mImageSkinSlider = mImageSkinSlider;
        this.mSkinDetailsLikeButton = mSkinDetailsLikeButton;
    }
    /**
     * Left abstract so the implementation can also set its dirty bits and schedule a rebind when
     * the view model changes.
     */
    public abstract void setViewModel(@Nullable SkinDetailsViewModel viewModel);

    @Nullable
    public SkinDetailsViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }
    @NonNull
    public static FragmentSkinDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSkinDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSkinDetailsBinding>inflateInternal(inflater, R.layout.fragment_skin_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSkinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSkinDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<FragmentSkinDetailsBinding>inflateInternal(inflater, R.layout.fragment_skin_details, null, false, component);
    }

    public static FragmentSkinDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSkinDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view laid out from fragment_skin_details.
        return (FragmentSkinDetailsBinding)bind(component, view, R.layout.fragment_skin_details);
    }
}
