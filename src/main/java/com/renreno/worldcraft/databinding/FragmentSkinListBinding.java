/*
 * Base type of the binding for the skin list layout, holding a category list, a divider and the
 * skin list as public final fields. The inflate overloads inflate R.layout.fragment_skin_list,
 * optionally into a parent, and the bind overloads wrap a view that is already inflated. The
 * overloads without a component delegate with DataBindingUtil's default component.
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

public abstract class FragmentSkinListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView skinCategoriesList;
    @NonNull
    public final View skinDivider;
    @NonNull
    public final RecyclerView skinList;
    protected FragmentSkinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView skinCategoriesList, View skinDivider, RecyclerView skinList) {
        // _localFieldCount is how many observed data slots the implementing binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.skinCategoriesList = skinCategoriesList;
        this.skinDivider = skinDivider;
        this.skinList = skinList;
    }
    @NonNull
    public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSkinListBinding>inflateInternal(inflater, R.layout.fragment_skin_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<FragmentSkinListBinding>inflateInternal(inflater, R.layout.fragment_skin_list, null, false, component);
    }

    public static FragmentSkinListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSkinListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view laid out from fragment_skin_list.
        return (FragmentSkinListBinding)bind(component, view, R.layout.fragment_skin_list);
    }
}
