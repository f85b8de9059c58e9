/*
 * Gives typed access to the RecyclerView of the fragment_fav_list layout and offers the ways to
 * obtain that binding. The inflate overloads create the view tree together with its binding, and
 * bind attaches a binding to a tree that is already inflated. Overloads without a component fill
 * in DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.renreno.worldcraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renreno.worldcraft.R;

public abstract class FragmentFavListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView favList;
    /**
     * Subclasses supply the list view they found. The field is final and non-null for the
     * binding's lifetime.
     */
    protected FragmentFavListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView favList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favList = favList;
    }
    @NonNull
    public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters and the tree is not added
        // to it.
        return ViewDataBinding.<FragmentFavListBinding>inflateInternal(inflater, R.layout.fragment_fav_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned tree is detached.
        return ViewDataBinding.<FragmentFavListBinding>inflateInternal(inflater, R.layout.fragment_fav_list, null, false, component);
    }

    public static FragmentFavListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavListBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is given R.layout.fragment_fav_list, which makes the cast to this type
        // hold.
        return (FragmentFavListBinding)bind(component, view, R.layout.fragment_fav_list);
    }
}
