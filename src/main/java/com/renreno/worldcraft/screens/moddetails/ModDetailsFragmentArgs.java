/*
 * Holds the single required Mod argument for the mod details screen and moves it between a Bundle
 * and a private map. fromBundle checks that the key exists and is non-null, getMod returns it, and
 * toBundle writes it back as Parcelable or Serializable depending on what Mod implements. Builder
 * creates new instances from a Mod or by copying an existing one.
 */
package com.renreno.worldcraft.screens.moddetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.renreno.worldcraft.domain.Mod;

import java.io.Serializable;
import java.util.HashMap;

public class ModDetailsFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; each creation path stores a non-null Mod under "mod" or throws, so
   * getMod does not return null for these instances.
   */
  private final HashMap arguments = new HashMap();

  private ModDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ModDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ModDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ModDetailsFragmentArgs __result = new ModDetailsFragmentArgs();
    // Set before reading so that Mod objects inside the bundle are rebuilt with this app's class
    // loader.
    bundle.setClassLoader(ModDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("mod")) {
      // This tests the Mod class itself: if it implements neither interface, reading is refused
      // even though the key is present.
      if (Parcelable.class.isAssignableFrom(Mod.class) || Serializable.class.isAssignableFrom(Mod.class)) {
        Mod mod = (Mod) bundle.get("mod");
        if (mod == null) {
          throw new IllegalArgumentException("Argument \"mod\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("mod", mod);
      } else {
        throw new UnsupportedOperationException(Mod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key is an error because there is no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"mod\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Mod getMod() {
    return (Mod) arguments.get("mod");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mod")) {
      Mod mod = (Mod) arguments.get("mod");
      // A Parcelable Mod is written with putParcelable; a null value also goes this way as a null
      // entry.
      if (Parcelable.class.isAssignableFrom(Mod.class) || mod == null) {
        __result.putParcelable("mod", (Parcelable) Parcelable.class.cast(mod));
      } else if (Serializable.class.isAssignableFrom(Mod.class)) {
        __result.putSerializable("mod", (Serializable) Serializable.class.cast(mod));
      } else {
        throw new UnsupportedOperationException(Mod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ModDetailsFragmentArgs that = (ModDetailsFragmentArgs) object;
    // Instances are equal only if both hold or both lack the key and their Mod values are equal,
    // or both null.
    if (arguments.containsKey("mod") != that.arguments.containsKey("mod")) {
      return false;
    }
    if (getMod() != null ? !getMod().equals(that.getMod()) : that.getMod() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a Mod with hash h the result is 31 + h; a null Mod gives 31.
    result = 31 * result + (getMod() != null ? getMod().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ModDetailsFragmentArgs{"
        + "mod=" + getMod()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Mod mod) {
      if (mod == null) {
        throw new IllegalArgumentException("Argument \"mod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mod", mod);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ModDetailsFragmentArgs original) {
      // Copies the original's entries, so setMod on this builder does not change the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ModDetailsFragmentArgs build() {
      // The private constructor copies the builder's map, so the built instance is unaffected by
      // later builder changes.
      ModDetailsFragmentArgs result = new ModDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMod(@NonNull Mod mod) {
      if (mod == null) {
        throw new IllegalArgumentException("Argument \"mod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mod", mod);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Mod getMod() {
      return (Mod) arguments.get("mod");
    }
  }
}
