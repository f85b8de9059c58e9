/*
 * Builds the navigation request that moves from the mod list to the details screen, carrying one
 * Mod. A caller gets an action object from the static factory, may replace the Mod with setMod,
 * and hands the action to the navigation framework. The framework reads getActionId for the
 * destination and getArguments for the payload. The Mod lives in a private map under the key
 * "mod", and neither the constructor nor setMod lets it hold null.
 */
package com.renreno.worldcraft.screens.modlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renreno.worldcraft.R;
import com.renreno.worldcraft.domain.Mod;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only the static factory; the private constructor keeps it from being instantiated.
 */
public class ModListFragmentDirections {
  private ModListFragmentDirections() {
  }

  @NonNull
  public static ActionModListFragmentToDetailsFragment actionModListFragmentToDetailsFragment(
      @NonNull Mod mod) {
    return new ActionModListFragmentToDetailsFragment(mod);
  }

  public static class ActionModListFragmentToDetailsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name, so every read casts back to Mod; the "mod" key is present
     * from construction on.
     */
    private final HashMap arguments = new HashMap();

    private ActionModListFragmentToDetailsFragment(@NonNull Mod mod) {
      if (mod == null) {
        throw new IllegalArgumentException("Argument \"mod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mod", mod);
    }

    @NonNull
    public ActionModListFragmentToDetailsFragment setMod(@NonNull Mod mod) {
      if (mod == null) {
        throw new IllegalArgumentException("Argument \"mod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mod", mod);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mod")) {
        Mod mod = (Mod) arguments.get("mod");
        // The Bundle method is picked by the declared type Mod, not by the runtime object.
        // Parcelable wins if Mod implements it and Serializable is the fallback; a type with
        // neither fails with UnsupportedOperationException when the arguments are requested.
        if (Parcelable.class.isAssignableFrom(Mod.class) || mod == null) {
          __result.putParcelable("mod", Parcelable.class.cast(mod));
        } else if (Serializable.class.isAssignableFrom(Mod.class)) {
          __result.putSerializable("mod", Serializable.class.cast(mod));
        } else {
          throw new UnsupportedOperationException(Mod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public Mod getMod() {
      return (Mod) arguments.get("mod");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionModListFragmentToDetailsFragment that = (ActionModListFragmentToDetailsFragment) object;
      if (arguments.containsKey("mod") != that.arguments.containsKey("mod")) {
        return false;
      }
      // Mods are compared with their own equals, so two actions built from equal but distinct Mod
      // objects count as equal.
      if (getMod() != null ? !getMod().equals(that.getMod()) : that.getMod() != null) {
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
      // Example: with a Mod hash of 5 and action id 7, the result is 31*(31*1+5)+7 = 1123; large
      // values wrap as ordinary int arithmetic.
      result = 31 * result + (getMod() != null ? getMod().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionModListFragmentToDetailsFragment(actionId=" + getActionId() + "){"
          + "mod=" + getMod()
          + "}";
    }

    /**
     * Constant resource id naming this navigation action; equals, hashCode and toString all read
     * it.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_modListFragment_to_detailsFragment;
    }
  }
}
