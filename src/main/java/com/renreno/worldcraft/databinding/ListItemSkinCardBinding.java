/*
 * Declares the skin card binding that callers see. It exposes the card and its like button
 * directly, holds the click listener, position and skin as bindable variables, and offers static
 * helpers that inflate list_item_skin_card or attach to an existing view. Subclasses implement the
 * setters, while the getters return the stored fields as they are.
 */
package com.renreno.worldcraft.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemSkinCardBinding extends ViewDataBinding {
    /**
     * These two views are public so callers can reach the card and like button without a lookup.
     */
    @NonNull
    public final androidx.cardview.widget.CardView skinCardView;
    @NonNull
    public final android.widget.ImageButton skinLikeBtn;
    // variables
    @Bindable
    protected com.renreno.worldcraft.screens.skinlist.SkinItemClickListener mClickListener;
    /**
     * Position is a boxed Integer, so it can be null. It is handed to the click listener
     * unchanged.
     */
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected com.renreno.worldcraft.domain.Skin mSkin;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observed fields.
     */
    protected ListItemSkinCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView skinCardView
        , android.widget.ImageButton skinLikeBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skinCardView = skinCardView;
        this.skinLikeBtn = skinLikeBtn;
    }
    public abstract void setClickListener(@Nullable com.renreno.worldcraft.screens.skinlist.SkinItemClickListener clickListener);
    @Nullable
    public com.renreno.worldcraft.screens.skinlist.SkinItemClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
    public abstract void setSkin(@Nullable com.renreno.worldcraft.domain.Skin skin);
    @Nullable
    public com.renreno.worldcraft.domain.Skin getSkin() {
        return mSkin;
    }

    /**
     * Each overload without a component uses the default binding component, so every path ends in
     * inflateInternal on list_item_skin_card.
     */
    @NonNull
    public static ListItemSkinCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSkinCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemSkinCardBinding)ViewDataBinding.inflateInternal(inflater, com.renreno.worldcraft.R.layout.list_item_skin_card, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemSkinCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSkinCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the caller must add the returned root
        // view to a parent.
        return (ListItemSkinCardBinding)ViewDataBinding.inflateInternal(inflater, com.renreno.worldcraft.R.layout.list_item_skin_card, null, false, component);
    }
    @NonNull
    public static ListItemSkinCardBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSkinCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view should be the root of a list_item_skin_card layout, since the result is cast to
        // this binding type.
        return (ListItemSkinCardBinding)bind(component, view, com.renreno.worldcraft.R.layout.list_item_skin_card);
    }
}
