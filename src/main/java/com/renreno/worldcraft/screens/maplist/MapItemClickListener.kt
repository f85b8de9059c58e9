package com.renreno.worldcraft.screens.maplist

import com.renreno.worldcraft.domain.McMap

interface MapItemClickListener {
    /**
     * The position is the one bound into the row, which lets the caller refresh just that row.
     */
    fun onClick(map: McMap, position: Int)
    fun onLikeClick(map: McMap, position: Int)
}
