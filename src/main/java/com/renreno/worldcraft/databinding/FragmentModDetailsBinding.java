/*
 * Gives typed access to the mod details layout. The download button, image slider, like button and
 * name text come from a subclass through the protected constructor and are kept in public final
 * fields, while mViewModel holds the ModDetailsViewModel behind them. inflate builds the views
 * from R.layout.fragment_mod_details via ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Storing a model and scheduling a rebind are left to the
 * abstract setViewModel.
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
import com.renreno.worldcraft.screens.moddetails.ModDetailsViewModel;
import com.denzcoskun.imageslider.ImageSlider;

public abstract class FragmentModDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button mDownloadModButton;

  @NonNull
  public final ImageSlider mImageSlider;

  @NonNull
  public final ImageButton mModDetailsLikeButton;

  @NonNull
  public final TextView mModDetailsName;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected ModDetailsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed values the subclass will register.
   */
  protected FragmentModDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button mDownloadModButton, ImageSlider mImageSlider, ImageButton mModDetailsLikeButton,
      TextView mModDetailsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDownloadModButton = mDownloadModButton;
    this.mImageSlider = mImageSlider;
    this.mModDetailsLikeButton = mModDetailsLikeButton;
    this.mModDetailsName = mModDetailsName;
  }

  public abstract void setViewModel(@Nullable ModDetailsViewModel viewModel);

  @Nullable
  public ModDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentModDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<FragmentModDetailsBinding>inflateInternal(inflater, R.layout.fragment_mod_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and the caller attaches the view itself.
    return ViewDataBinding.<FragmentModDetailsBinding>inflateInternal(inflater, R.layout.fragment_mod_details, null, false, component);
  }

  public static FragmentModDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentModDetailsBinding)bind(component, view, R.layout.fragment_mod_details);
  }
}
