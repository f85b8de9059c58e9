package com.renreno.worldcraft.screens.maplist

import com.renreno.worldcraft.domain.McMap

interface MapItemClickListener {
    /**
     * The position is the one captured when the row was bound.
     */
    fun onClick(map: McMap, position: Int)
    fun onLikeClick(map: McMap, position: Int)
}
