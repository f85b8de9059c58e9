package com.renreno.worldcraft.screens.skinlist

import com.renreno.worldcraft.domain.Skin

/**
 * position is the adapter index, used to refresh just that card after a like.
 */
interface SkinItemClickListener {
    fun onClick(skin: Skin, position: Int)
    fun onLikeClick(skin: Skin, position: Int)
}
