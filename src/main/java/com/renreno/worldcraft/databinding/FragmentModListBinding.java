/*
 * Base type of the binding for the mod list layout, holding its six views as public final fields:
 * a search text field with an icon and a cancel button, a categories list, a divider and the mod
 * list. The static inflate overloads inflate R.layout.fragment_mod_list, and the bind overloads
 * wrap a view that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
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

public abstract class FragmentModListBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelModSearchBtn;
    @NonNull
    public final RecyclerView modCategoriesList;
    @NonNull
    public final View modDivider;
    @NonNull
    public final RecyclerView modList;
    @NonNull
    public final EditText modSearchView;
    @NonNull
    public final ImageView modSearchViewIcon;
    protected FragmentModListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button cancelModSearchBtn, RecyclerView modCategoriesList, View modDivider,
        RecyclerView modList, EditText modSearchView, ImageView modSearchViewIcon) {
        // _localFieldCount is the number of observed data slots; the implementing binding passes 0
        // because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelModSearchBtn = cancelModSearchBtn;
        this.modCategoriesList = modCategoriesList;
        this.modDivider = modDivider;
        this.modList = modList;
        this.modSearchView = modSearchView;
        this.modSearchViewIcon = modSearchViewIcon;
    }
    @NonNull
    public static FragmentModListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentModListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentModListBinding>inflateInternal(inflater, R.layout.fragment_mod_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentModListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentModListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<FragmentModListBinding>inflateInternal(inflater, R.layout.fragment_mod_list, null, false, component);
    }

    public static FragmentModListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentModListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view laid out from fragment_mod_list.
        return (FragmentModListBinding)bind(component, view, R.layout.fragment_mod_list);
    }
}
