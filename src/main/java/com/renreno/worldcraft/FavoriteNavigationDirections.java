/*
 * Builds navigation requests that open a mod, map or skin details screen. Each static factory
 * wraps its one non-null item in a NavDirections object holding a fixed action id and a private
 * argument map. getArguments later copies that item into a Bundle under the same key, as a
 * Parcelable or Serializable depending on the item's class. Equality and hash codes cover both the
 * item and the action id, so two requests for equal items through the same action compare equal.
 */
package com.renreno.worldcraft;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.renreno.worldcraft.domain.McMap;
import com.renreno.worldcraft.domain.Mod;
import com.renreno.worldcraft.domain.Skin;

import java.io.Serializable;
import java.util.HashMap;

public class FavoriteNavigationDirections {
  /**
   * Private so the class serves only as a holder for the static factories.
   */
  private FavoriteNavigationDirections() {
  }

  /**
   * Passing null throws IllegalArgumentException from the constructor, so no direction with a
   * missing mod can be built.
   */
  public static ActionGlobalModDetailsFragment actionGlobalModDetailsFragment(Mod mod) {
    return new ActionGlobalModDetailsFragment(mod);
  }

  /**
   * Rejects null maps the same way the mod factory rejects null mods.
   */
  public static ActionGlobalMapDetailsFragment actionGlobalMapDetailsFragment(McMap map) {
    return new ActionGlobalMapDetailsFragment(map);
  }

  public static ActionGlobalSkinDetailsFragment actionGlobalSkinDetailsFragment(Skin skin) {
    return new ActionGlobalSkinDetailsFragment(skin);
  }

  public static class ActionGlobalModDetailsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; only the constructor and setMod write to it, and both reject
     * null, so after construction it always holds a non-null mod under the key mod.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalModDetailsFragment(Mod mod) {
      if (mod == null) {
        throw new IllegalArgumentException("Argument \"mod\" is marked as non-null but was passed a null value.");
      }
      else {
        arguments.put("mod", mod);
      }
    }

    /**
     * Replaces the mod in place and returns this, so calls can be chained; a null leaves the old
     * mod and throws.
     */
    @SuppressWarnings("unchecked")
    public ActionGlobalModDetailsFragment setMod(Mod mod) {
      if (mod == null) {
        throw new IllegalArgumentException("Argument \"mod\" is marked as non-null but was passed a null value.");
      }
      else {
        arguments.put("mod", mod);
      }
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mod")) {
        Mod mod = (Mod) arguments.get("mod");
        // The branch is chosen by Mod's declared class, not the instance: if Mod implements
        // Parcelable the value goes in with putParcelable, otherwise a Serializable Mod goes in
        // with putSerializable.
        if (Parcelable.class.isAssignableFrom(Mod.class) || mod == null) {
          __result.putParcelable("mod", (Parcelable) Parcelable.class.cast(mod));
        }
        else if (Serializable.class.isAssignableFrom(Mod.class)) {
          __result.putSerializable("mod", (Serializable) Serializable.class.cast(mod));
        }
        else {
          // A Mod that is neither fails here, when the arguments are read, not when the direction
          // is created.
          throw new UnsupportedOperationException(Mod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_modDetailsFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionGlobalModDetailsFragment that = (ActionGlobalModDetailsFragment) object;
      if (arguments.containsKey("mod") != that.arguments.containsKey("mod")) {
        return false;
      }
      // Mods are compared with equals, with two nulls counted as equal; together with the exact
      // class check above, only directions of the same type with equal mods and the same action id
      // match.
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
      // Example: a mod with hash 7 gives 31*1+7 = 38, then 38*31 + actionId = 1178 + actionId;
      // equal directions therefore share a hash.
      result = 31 * result + (getMod() != null ? getMod().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text is built from the live getters, so it reflects any later setMod call.
      return "ActionGlobalModDetailsFragment(actionId=" + getActionId() + "){"
          + "mod=" + getMod()
          + "}";
    }
  }

  /**
   * Same pattern as the mod direction, carrying a McMap under the key map and using the map
   * details action id.
   */
  public static class ActionGlobalMapDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalMapDetailsFragment(McMap map) {
      if (map == null) {
        throw new IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.");
      }
      else {
        arguments.put("map", map);
      }
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalMapDetailsFragment setMap(McMap map) {
      if (map == null) {
        throw new IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.");
      }
      else {
        arguments.put("map", map);
      }
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("map")) {
        McMap map = (McMap) arguments.get("map");
        // As for mods, McMap's class decides between Parcelable and Serializable storage, and a
        // class implementing neither throws here.
        if (Parcelable.class.isAssignableFrom(McMap.class) || map == null) {
          __result.putParcelable("map", (Parcelable) Parcelable.class.cast(map));
        }
        else if (Serializable.class.isAssignableFrom(McMap.class)) {
          __result.putSerializable("map", (Serializable) Serializable.class.cast(map));
        }
        else {
          throw new UnsupportedOperationException(McMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_mapDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public McMap getMap() {
      return (McMap) arguments.get("map");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMapDetailsFragment that = (ActionGlobalMapDetailsFragment) object;
      if (arguments.containsKey("map") != that.arguments.containsKey("map")) {
        return false;
      }
      // Maps compare by equals; null on both sides counts as equal.
      if (getMap() != null ? !getMap().equals(that.getMap()) : that.getMap() != null) {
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
      result = 31 * result + (getMap() != null ? getMap().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMapDetailsFragment(actionId=" + getActionId() + "){"
          + "map=" + getMap()
          + "}";
    }
  }

  /**
   * Same pattern again for a Skin stored under the key skin, with the skin details action id.
   */
  public static class ActionGlobalSkinDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalSkinDetailsFragment(Skin skin) {
      if (skin == null) {
        throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
      }
      else {
        arguments.put("skin", skin);
      }
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalSkinDetailsFragment setSkin(Skin skin) {
      if (skin == null) {
        throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
      }
      else {
        arguments.put("skin", skin);
      }
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("skin")) {
        Skin skin = (Skin) arguments.get("skin");
        // Skin's declared class picks putParcelable or putSerializable; a class implementing
        // neither throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Skin.class) || skin == null) {
          __result.putParcelable("skin", (Parcelable) Parcelable.class.cast(skin));
        }
        else if (Serializable.class.isAssignableFrom(Skin.class)) {
          __result.putSerializable("skin", (Serializable) Serializable.class.cast(skin));
        }
        else {
          throw new UnsupportedOperationException(Skin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_skinDetailsFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionGlobalSkinDetailsFragment that = (ActionGlobalSkinDetailsFragment) object;
      if (arguments.containsKey("skin") != that.arguments.containsKey("skin")) {
        return false;
      }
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
      // Hash mixes the skin's hash with the action id exactly as in the mod direction.
      result = 31 * result + (getSkin() != null ? getSkin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSkinDetailsFragment(actionId=" + getActionId() + "){"
          + "skin=" + getSkin()
          + "}";
    }
  }
}
