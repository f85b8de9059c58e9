/*
 * Declares two callbacks, each receiving a mod and its list position.
 */
package com.renreno.worldcraft.screens.modlist

import com.renreno.worldcraft.domain.Mod

interface ModItemClickListener {
    fun onClick(mod: Mod, position: Int)
    fun onLikeClick(mod: Mod, position: Int)
}
