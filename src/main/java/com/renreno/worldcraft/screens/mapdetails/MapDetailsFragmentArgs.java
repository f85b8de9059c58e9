/*
 * Holds the single required McMap argument for the map details screen and converts it to and from
 * a Bundle. fromBundle validates the argument and stores it in a private map, getMap reads it
 * back, and toBundle writes it out as Parcelable or Serializable. Builder starts from a map or an
 * existing instance, can replace the map, and builds a fresh copy.
 */
package com.renreno.worldcraft.screens.mapdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.renreno.worldcraft.domain.McMap;

import java.io.Serializable;
import java.util.HashMap;

public class MapDetailsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; every creation path either stores a non-null McMap under "map" or
   * throws, so getMap does not return null here.
   */
  private final HashMap arguments = new HashMap();

  private MapDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MapDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MapDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MapDetailsFragmentArgs __result = new MapDetailsFragmentArgs();
    // Set before reading so the bundle can rebuild McMap objects with this app's class loader.
    bundle.setClassLoader(MapDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("map")) {
      // The check is on the class, not the value: if McMap is neither Parcelable nor Serializable,
      // reading fails even when the key exists.
      if (Parcelable.class.isAssignableFrom(McMap.class) || Serializable.class.isAssignableFrom(McMap.class)) {
        McMap map = (McMap) bundle.get("map");
        if (map == null) {
          throw new IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("map", map);
      } else {
        throw new UnsupportedOperationException(McMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"map\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public McMap getMap() {
    return (McMap) arguments.get("map");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("map")) {
      McMap map = (McMap) arguments.get("map");
      // Parcelable is preferred when McMap implements it; a null value also takes this branch and
      // is stored as a null parcelable.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MapDetailsFragmentArgs that = (MapDetailsFragmentArgs) object;
    // Presence of the key must match first; then the maps must be equal by McMap.equals, or both
    // be null.
    if (arguments.containsKey("map") != that.arguments.containsKey("map")) {
      return false;
    }
    if (getMap() != null ? !getMap().equals(that.getMap()) : that.getMap() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a map with hash h the result is 31 + h; a null map gives 31.
    result = 31 * result + (getMap() != null ? getMap().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MapDetailsFragmentArgs{"
        + "map=" + getMap()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull McMap map) {
      if (map == null) {
        throw new IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("map", map);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MapDetailsFragmentArgs original) {
      // Copies the original's entries, so swapping the map through this builder leaves the
      // original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MapDetailsFragmentArgs build() {
      // The private constructor copies this builder's map, so later setMap calls do not affect
      // arguments already built.
      MapDetailsFragmentArgs result = new MapDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMap(@NonNull McMap map) {
      if (map == null) {
        throw new IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("map", map);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public McMap getMap() {
      return (McMap) arguments.get("map");
    }
  }
}
