/*
 * Gives typed access to the map list layout: a search field with its icon and cancel button, a
 * list of categories, a divider and the list of maps. A subclass passes these views in, and they
 * are kept in public final fields. This binding holds no view model and no bindable variable. The
 * static inflate methods build the views from R.layout.fragment_map_list, and bind wraps a view
 * that is already inflated. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renreno.worldcraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreno.worldcraft.R;

public abstract class FragmentMapListBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelMapSearchBtn;

  @NonNull
  public final RecyclerView mapCategoriesList;

  @NonNull
  public final View mapDivider;

  @NonNull
  public final RecyclerView mapList;

  @NonNull
  public final EditText mapSearchView;

  @NonNull
  public final ImageView mapSearchViewIcon;

  /**
   * mapDivider is typed as a plain View, so only View methods are available on it.
   */
  protected FragmentMapListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelMapSearchBtn, RecyclerView mapCategoriesList, View mapDivider,
      RecyclerView mapList, EditText mapSearchView, ImageView mapSearchViewIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelMapSearchBtn = cancelMapSearchBtn;
    this.mapCategoriesList = mapCategoriesList;
    this.mapDivider = mapDivider;
    this.mapList = mapList;
    this.mapSearchView = mapSearchView;
    this.mapSearchViewIcon = mapSearchViewIcon;
  }

  @NonNull
  public static FragmentMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapListBinding>inflateInternal(inflater, R.layout.fragment_map_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<FragmentMapListBinding>inflateInternal(inflater, R.layout.fragment_map_list, null, false, component);
  }

  public static FragmentMapListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_map_list.
    return (FragmentMapListBinding)bind(component, view, R.layout.fragment_map_list);
  }
}
