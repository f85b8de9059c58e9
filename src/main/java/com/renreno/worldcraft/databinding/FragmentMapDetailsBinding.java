/*
 * Gives typed access to the map details layout. The download button, image slider, like button and
 * name text come from a subclass through the protected constructor and are kept in public final
 * fields, while mViewModel holds the MapDetailsViewModel that drives them. The static inflate
 * methods build the views from R.layout.fragment_map_details through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component forward with DataBindingUtil.getDefaultComponent(). setViewModel is
 * abstract, so storing the model and scheduling a rebind are left to the subclass.
 */
package com.renreno.worldcraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreno.worldcraft.R;
import com.renreno.worldcraft.screens.mapdetails.MapDetailsViewModel;
import com.denzcoskun.imageslider.ImageSlider;

public abstract class FragmentMapDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button mDownloadMapButton;

  @NonNull
  public final ImageSlider mImageMapSlider;

  @NonNull
  public final ImageButton mMapDetailsLikeButton;

  @NonNull
  public final TextView mMapDetailsName;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected MapDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed values the base class tracks; the subclass passes
   * 3, one for each LiveData it watches.
   */
  protected FragmentMapDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mDownloadMapButton, ImageSlider mImageMapSlider, ImageButton mMapDetailsLikeButton,
      TextView mMapDetailsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDownloadMapButton = mDownloadMapButton;
    this.mImageMapSlider = mImageMapSlider;
    this.mMapDetailsLikeButton = mMapDetailsLikeButton;
    this.mMapDetailsName = mMapDetailsName;
  }

  public abstract void setViewModel(@Nullable MapDetailsViewModel viewModel);

  @Nullable
  public MapDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<FragmentMapDetailsBinding>inflateInternal(inflater, R.layout.fragment_map_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapDetailsBinding>inflateInternal(inflater, R.layout.fragment_map_details, null, false, component);
  }

  public static FragmentMapDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapDetailsBinding)bind(component, view, R.layout.fragment_map_details);
  }
}
