package com.renreno.worldcraft.screens.skinlist

import com.renreno.worldcraft.domain.Skin

/**
 * position is the adapter index captured when the card was bound.
 */
interface SkinItemClickListener {
    fun onClick(skin: Skin, position: Int)
    fun onLikeClick(skin: Skin, position: Int)
}
