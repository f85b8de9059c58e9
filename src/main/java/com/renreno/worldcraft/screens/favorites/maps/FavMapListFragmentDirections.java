/*
 * Static factories for the three global detail actions (mod, map and skin) that forward their
 * argument unchanged to FavoriteNavigationDirections. This gives the favorite maps list the same
 * entry points as the other favorites lists.
 */
package com.renreno.worldcraft.screens.favorites.maps;

import com.renreno.worldcraft.FavoriteNavigationDirections;
import com.renreno.worldcraft.domain.McMap;
import com.renreno.worldcraft.domain.Mod;
import com.renreno.worldcraft.domain.Skin;

public class FavMapListFragmentDirections {
  /**
   * Private constructor keeps outside code from creating instances; only the static methods are
   * used.
   */
  private FavMapListFragmentDirections() {
  }

  public static FavoriteNavigationDirections.ActionGlobalModDetailsFragment actionGlobalModDetailsFragment(Mod mod) {
    return FavoriteNavigationDirections.actionGlobalModDetailsFragment(mod);
  }

  public static FavoriteNavigationDirections.ActionGlobalMapDetailsFragment actionGlobalMapDetailsFragment(McMap map) {
    return FavoriteNavigationDirections.actionGlobalMapDetailsFragment(map);
  }

  public static FavoriteNavigationDirections.ActionGlobalSkinDetailsFragment actionGlobalSkinDetailsFragment(Skin skin) {
    return FavoriteNavigationDirections.actionGlobalSkinDetailsFragment(skin);
  }
}
