/*
 * Describes the navigation step from the skin list to the skin details screen, carrying one Skin.
 * A caller obtains the action from the static factory, may swap the Skin with setSkin, and passes
 * the action to the navigation framework. The framework reads getActionId for where to go and
 * getArguments for a Bundle that uses the same key "skin" that SkinDetailsFragmentArgs.fromBundle
 * reads. The Skin sits in a private map that neither the constructor nor setSkin lets hold null.
 */
package com.renreno.worldcraft.screens.skinlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renreno.worldcraft.R;
import com.renreno.worldcraft.domain.Skin;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Static-only holder; the private constructor blocks instantiation.
 */
public class SkinListFragmentDirections {
  private SkinListFragmentDirections() {
  }

  @NonNull
  public static ActionSkinListFragment2ToSkinDetailsFragment actionSkinListFragment2ToSkinDetailsFragment(
      @NonNull Skin skin) {
    return new ActionSkinListFragment2ToSkinDetailsFragment(skin);
  }

  public static class ActionSkinListFragment2ToSkinDetailsFragment implements NavDirections {
    /**
     * Raw map from argument name to value; getSkin casts the stored value back to Skin.
     */
    private final HashMap arguments = new HashMap();

    private ActionSkinListFragment2ToSkinDetailsFragment(@NonNull Skin skin) {
      if (skin == null) {
        throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("skin", skin);
    }

    /**
     * Replaces the Skin in place and returns this for chaining; a null Skin throws before anything
     * is stored.
     */
    @NonNull
    public ActionSkinListFragment2ToSkinDetailsFragment setSkin(@NonNull Skin skin) {
      if (skin == null) {
        throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("skin", skin);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("skin")) {
        Skin skin = (Skin) arguments.get("skin");
        // The branch depends on whether the Skin class implements Parcelable or Serializable. If
        // it implements neither, building the Bundle throws UnsupportedOperationException rather
        // than silently dropping the argument.
        if (Parcelable.class.isAssignableFrom(Skin.class) || skin == null) {
          __result.putParcelable("skin", Parcelable.class.cast(skin));
        } else if (Serializable.class.isAssignableFrom(Skin.class)) {
          __result.putSerializable("skin", Serializable.class.cast(skin));
        } else {
          throw new UnsupportedOperationException(Skin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public Skin getSkin() {
      return (Skin) arguments.get("skin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSkinListFragment2ToSkinDetailsFragment that = (ActionSkinListFragment2ToSkinDetailsFragment) object;
      if (arguments.containsKey("skin") != that.arguments.containsKey("skin")) {
        return false;
      }
      // Skins are compared by their equals, so equal values built separately make equal actions;
      // the action id is checked next.
      if (getSkin() != null ? !getSkin().equals(that.getSkin()) : that.getSkin() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with a Skin hash of 2 and action id 10, the result is 31*(31*1+2)+10 = 1033.
      result = 31 * result + (getSkin() != null ? getSkin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSkinListFragment2ToSkinDetailsFragment(actionId=" + getActionId() + "){"
          + "skin=" + getSkin()
          + "}";
    }

    /**
     * Constant resource id of the list-to-details action, read by equals, hashCode and toString.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_skinListFragment2_to_skinDetailsFragment;
    }
  }
}
