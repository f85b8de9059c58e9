/*
 * Declares the binding for the list_item_map_card layout. It exposes the card view and the like
 * button and holds three bindable values: a map item click listener, a list position and an McMap.
 * The setters are abstract and the getters return the stored fields. The static inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.list_item_map_card, and the shorter overloads supply DataBindingUtil's default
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
import com.renreno.worldcraft.domain.McMap;
import com.renreno.worldcraft.screens.maplist.MapItemClickListener;

public abstract class ListItemMapCardBinding extends ViewDataBinding {

    @Bindable
    protected MapItemClickListener mClickListener;
    /**
     * The nullable boxed position is never shown in a view; the implementation only forwards it
     * with the map to the click listener.
     */
    @Bindable
    protected Integer mPosition;
    @NonNull
    public final androidx.cardview.widget.CardView mapCardView;
    @NonNull
    public final android.widget.ImageButton mapLikeBtn;
    /**
     * In the implementation, the map supplies the card's favorite state, description, preview
     * image URI and name.
     */
    @Bindable
    protected McMap mMap;

    /**
     * Both views are passed in by the implementation's constructor from slots 1 and 5 of its
     * bindings array.
     */
    protected ListItemMapCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView mapCardView, android.widget.ImageButton mapLikeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapCardView = mapCardView;
        this.mapLikeBtn = mapLikeBtn;
    }
    public abstract void setClickListener(@Nullable MapItemClickListener clickListener);

    public abstract void setPosition(@Nullable Integer position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @Nullable
    public MapItemClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setMap(@Nullable McMap map);

    @Nullable
    public McMap getMap() {
        return mMap;
    }

    @NonNull
    public static ListItemMapCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMapCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemMapCardBinding>inflateInternal(inflater, R.layout.list_item_map_card, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemMapCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMapCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned row is not attached to any parent.
        return ViewDataBinding.<ListItemMapCardBinding>inflateInternal(inflater, R.layout.list_item_map_card, null, false, component);
    }

    @NonNull
    public static ListItemMapCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemMapCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a list_item_map_card layout, because the result is cast
        // to this binding type.
        return (ListItemMapCardBinding)bind(component, view, R.layout.list_item_map_card);
    }
}
