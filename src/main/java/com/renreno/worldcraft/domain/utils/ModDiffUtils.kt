/*
 * Tells RecyclerView's list diffing how to compare mods. The id decides whether two entries are
 * the same item, and object equality decides whether the row must be redrawn.
 */
package com.renreno.worldcraft.domain.utils

import androidx.recyclerview.widget.DiffUtil
import com.renreno.worldcraft.domain.Mod

class ModDiffUtils : DiffUtil.ItemCallback<Mod>() {
    override fun areItemsTheSame(oldItem: Mod, newItem: Mod): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Mod, newItem: Mod): Boolean = oldItem == newItem
}
