/*
 * Declares the binding for the list_item_mod_card layout. It exposes the card view and the like
 * button and holds three bindable values: a mod item click listener, a list position and a Mod.
 * The setters are abstract and the getters return the stored fields. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with R.layout.list_item_mod_card,
 * and the shorter overloads supply DataBindingUtil's default component.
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
import com.renreno.worldcraft.domain.Mod;
import com.renreno.worldcraft.screens.modlist.ModItemClickListener;

public abstract class ListItemModCardBinding extends ViewDataBinding {

    @Bindable
    protected ModItemClickListener mClickListener;
    /**
     * The position is boxed and nullable, and the getter returns it unchanged, including null.
     */
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final androidx.cardview.widget.CardView modCardView;
    @NonNull
    public final android.widget.ImageButton modLikeBtn;
    /**
     * The Mod is the row's data and is set through the abstract setMod, which the implementing
     * class provides.
     */
    @Bindable
    protected Mod mMod;

    /**
     * The card and like button arrive from the implementing constructor already cast, and they are
     * stored as public final views.
     */
    protected ListItemModCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView modCardView, android.widget.ImageButton modLikeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modCardView = modCardView;
        this.modLikeBtn = modLikeBtn;
    }
    public abstract void setClickListener(@Nullable ModItemClickListener clickListener);

    public abstract void setPosition(@Nullable Integer position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @Nullable
    public ModItemClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setMod(@Nullable Mod mod);

    @Nullable
    public Mod getMod() {
        return mMod;
    }

    @NonNull
    public static ListItemModCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemModCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemModCardBinding>inflateInternal(inflater, R.layout.list_item_mod_card, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemModCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemModCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned row is detached.
        return ViewDataBinding.<ListItemModCardBinding>inflateInternal(inflater, R.layout.list_item_mod_card, null, false, component);
    }

    @NonNull
    public static ListItemModCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemModCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a list_item_mod_card layout, because the result is cast
        // to this binding type.
        return (ListItemModCardBinding)bind(component, view, R.layout.list_item_mod_card);
    }
}
