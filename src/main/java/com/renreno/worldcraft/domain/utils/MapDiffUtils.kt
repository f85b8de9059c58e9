/*
 * Tells RecyclerView's list diffing how to match maps. Two entries are the same item when their
 * ids are equal, and the same contents when they are equal as objects.
 */
package com.renreno.worldcraft.domain.utils

import androidx.recyclerview.widget.DiffUtil
import com.renreno.worldcraft.domain.McMap

class MapDiffUtils : DiffUtil.ItemCallback<McMap>() {
    override fun areItemsTheSame(oldItem: McMap, newItem: McMap): Boolean = oldItem.id == newItem.id

    /**
     * When the id matches but this returns false, the row keeps its place and is rebound instead
     * of being removed and reinserted.
     */
    override fun areContentsTheSame(oldItem: McMap, newItem: McMap): Boolean = oldItem == newItem
}
