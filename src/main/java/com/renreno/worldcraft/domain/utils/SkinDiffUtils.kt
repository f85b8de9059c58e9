/*
 * Tells RecyclerView's list diffing how to compare skins. Matching ids mean the same item, and
 * object equality decides whether its row must be rebound.
 */
package com.renreno.worldcraft.domain.utils

import androidx.recyclerview.widget.DiffUtil
import com.renreno.worldcraft.domain.Skin

class SkinDiffUtils : DiffUtil.ItemCallback<Skin>() {
    override fun areItemsTheSame(oldItem: Skin, newItem: Skin): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Skin, newItem: Skin): Boolean = oldItem == newItem
}
