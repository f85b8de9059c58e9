/*
 * Builds the navigation action from the map list to the map details screen. The static factory
 * creates an action holding a non-null McMap. When navigating, the navigator reads getActionId and
 * calls getArguments, which packs the map into a Bundle as Parcelable or Serializable.
 */
package com.renreno.worldcraft.screens.maplist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.renreno.worldcraft.R;
import com.renreno.worldcraft.domain.McMap;

import java.io.Serializable;
import java.util.HashMap;

public class MapListFragmentDirections {
  private MapListFragmentDirections() {
  }

  @NonNull
  public static ActionMapListFragmentToMapDetailsFragment actionMapListFragmentToMapDetailsFragment(@NonNull McMap map) {
    return new ActionMapListFragmentToMapDetailsFragment(map);
  }

  public static class ActionMapListFragmentToMapDetailsFragment implements NavDirections {
    /**
     * Keyed by argument name; the constructor and setMap both reject null, so the "map" entry is
     * always present and non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionMapListFragmentToMapDetailsFragment(@NonNull McMap map) {
      if (map == null) {
        throw new IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("map", map);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionMapListFragmentToMapDetailsFragment setMap(@NonNull McMap map) {
      if (map == null) {
        throw new IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("map", map);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("map")) {
        McMap map = (McMap) arguments.get("map");
        // Parcelable wins when McMap implements it; otherwise Serializable is used, and if McMap
        // is neither, getArguments throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(McMap.class) || map == null) {
          __result.putParcelable("map", (Parcelable) Parcelable.class.cast(map));
        } else if (Serializable.class.isAssignableFrom(McMap.class)) {
          __result.putSerializable("map", (Serializable) Serializable.class.cast(map));
        } else {
          throw new UnsupportedOperationException(McMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionMapListFragmentToMapDetailsFragment that = (ActionMapListFragmentToMapDetailsFragment) object;
      if (arguments.containsKey("map") != that.arguments.containsKey("map")) {
        return false;
      }
      if (getMap() != null ? !getMap().equals(that.getMap()) : that.getMap() != null) {
        return false;
      }
      // Equality also requires the same action id, on top of an equal map.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMap() != null ? getMap().hashCode() : 0);
      // For map hash h and action id a the result is 31 * (31 + h) + a, with h taken as 0 for a
      // null map.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMapListFragmentToMapDetailsFragment(actionId=" + getActionId() + "){"
          + "map=" + getMap()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this transition's action in the app's navigation graph.
      return R.id.action_mapListFragment_to_mapDetailsFragment;
    }
  }
}
