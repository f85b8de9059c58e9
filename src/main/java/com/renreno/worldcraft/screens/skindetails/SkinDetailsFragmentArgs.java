/*
 * Carries the single required Skin argument into the skin details screen and converts it to and
 * from an Android Bundle. The receiving side calls fromBundle, which validates the bundle and
 * copies the Skin into a private map; toBundle writes it back under the same key "skin". Builder
 * offers a mutable way to assemble or copy arguments. Its build passes its map to the private
 * constructor, which copies the entries, so the result does not change when the Builder is later
 * modified. Equality and hashing depend only on the Skin.
 */
package com.renreno.worldcraft.screens.skindetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.renreno.worldcraft.domain.Skin;

import java.io.Serializable;
import java.util.HashMap;

public class SkinDetailsFragmentArgs implements NavArgs {
  /**
   * Argument storage keyed by name; instances made through fromBundle or Builder hold a non-null
   * Skin under "skin".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map or throws before returning the instance.
   */
  private SkinDetailsFragmentArgs() {
  }

  /**
   * Copies entries rather than keeping the caller's map, so a Builder reused after build cannot
   * alter args already handed out.
   */
  private SkinDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SkinDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SkinDetailsFragmentArgs __result = new SkinDetailsFragmentArgs();
    // Sets the class loader before any read so the bundle can resolve the app's Skin class when
    // unpacking the stored value.
    bundle.setClassLoader(SkinDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("skin")) {
      // This test checks the declared Skin type, not the stored value. A key that is present but
      // holds null still fails below, so a missing key and a null value both end in
      // IllegalArgumentException.
      if (Parcelable.class.isAssignableFrom(Skin.class) || Serializable.class.isAssignableFrom(Skin.class)) {
        Skin skin = (Skin) bundle.get("skin");
        if (skin == null) {
          throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("skin", skin);
      } else {
        throw new UnsupportedOperationException(Skin.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"skin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public Skin getSkin() {
    return (Skin) arguments.get("skin");
  }

  /**
   * Reverse of fromBundle under the same key: it uses putParcelable if Skin implements Parcelable
   * and putSerializable otherwise, so the result can be read back by fromBundle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("skin")) {
      Skin skin = (Skin) arguments.get("skin");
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SkinDetailsFragmentArgs that = (SkinDetailsFragmentArgs) object;
    if (arguments.containsKey("skin") != that.arguments.containsKey("skin")) {
      return false;
    }
    // Skins are compared with their own equals; identity of the Skin object does not matter.
    if (getSkin() != null ? !getSkin().equals(that.getSkin()) : that.getSkin() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the Skin contributes: a Skin hash of 5 gives 31*1+5 = 36, and an absent Skin
    // contributes 0, giving 31.
    result = 31 * result + (getSkin() != null ? getSkin().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SkinDetailsFragmentArgs{"
        + "skin=" + getSkin()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing args object's entries, letting a caller change the Skin without
     * touching the original.
     */
    public Builder(SkinDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Skin skin) {
      if (skin == null) {
        throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("skin", skin);
    }

    /**
     * Does not re-validate, since both constructors and setSkin already refuse a null Skin.
     */
    @NonNull
    public SkinDetailsFragmentArgs build() {
      SkinDetailsFragmentArgs result = new SkinDetailsFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces the Skin and returns this Builder for chaining; a null value throws before anything
     * is stored.
     */
    @NonNull
    public Builder setSkin(@NonNull Skin skin) {
      if (skin == null) {
        throw new IllegalArgumentException("Argument \"skin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("skin", skin);
      return this;
    }

    @NonNull
    public Skin getSkin() {
      return (Skin) arguments.get("skin");
    }
  }
}
