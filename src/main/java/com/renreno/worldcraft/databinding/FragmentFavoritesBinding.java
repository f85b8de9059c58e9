/*
 * Gives typed access to the two views of the fragment_favorites layout, a FrameLayout content area
 * and a ThreeTabView tab bar, and offers the ways to obtain that binding. inflate creates the
 * layout together with its binding, and bind wraps a tree that already exists. The overloads
 * without a component supply DataBindingUtil's default component and delegate to the deprecated
 * overloads.
 */
package com.renreno.worldcraft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renreno.worldcraft.R;
import com.renreno.worldcraft.views.ThreeTabView;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout favContent;
    @NonNull
    public final ThreeTabView favoritesTab;
    /**
     * The parameter order is favContent and then favoritesTab. Subclasses must pass their views in
     * that order, whatever slot each view took in the layout.
     */
    protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout favContent, ThreeTabView favoritesTab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favContent = favContent;
        this.favoritesTab = favoritesTab;
    }
    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only gives layout parameters and receives no child.
        return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the tree comes back detached.
        return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, null, false, component);
    }

    public static FragmentFavoritesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing R.layout.fragment_favorites to the base bind is what makes this cast hold.
        return (FragmentFavoritesBinding)bind(component, view, R.layout.fragment_favorites);
    }
}
