/*
 * Declares the binding for the list_item_category layout. It exposes the category name TextView
 * and holds three bindable values: a click listener, an optional active flag and a category given
 * as a pair of strings. The setters are abstract and the getters simply return the stored fields.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.list_item_category, and the shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.renreno.worldcraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreno.worldcraft.R;
import com.renreno.worldcraft.adapters.CategoryClickListener;

import kotlin.Pair;

public abstract class ListItemCategoryBinding extends ViewDataBinding {

    @Bindable
    protected CategoryClickListener mClickListener;
    /**
     * Boxed and nullable: the implementation passes it to the visibility binder as is, including
     * null.
     */
    @Nullable
    @Bindable
    protected Boolean mActive;
    /**
     * Only the second string is shown as the row's name text, while the whole pair is handed to
     * the click listener.
     */
    @Bindable
    protected Pair<String,String> mCategory;
    @NonNull
    public final android.widget.TextView categoryNameText;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the
     * implementation passes 0.
     */
    protected ListItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView categoryNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryNameText = categoryNameText;
    }
    public abstract void setClickListener(@Nullable CategoryClickListener clickListener);

    @Nullable
    public Pair<String,String> getCategory() {
        return mCategory;
    }
    @Nullable
    public Boolean getActive() {
        return mActive;
    }
    @Nullable
    public CategoryClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setCategory(@Nullable Pair<String,String> category);
    public abstract void setActive(@Nullable Boolean active);

    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemCategoryBinding>inflateInternal(inflater, R.layout.list_item_category, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned view is detached and the
        // caller must add it to a container.
        return ViewDataBinding.<ListItemCategoryBinding>inflateInternal(inflater, R.layout.list_item_category, null, false, component);
    }

    @NonNull
    public static ListItemCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a list_item_category layout, because the result is cast
        // to this binding type.
        return (ListItemCategoryBinding)bind(component, view, R.layout.list_item_category);
    }
}
