/*
 * Feeds a grid of skin cards from a list that is diffed with SkinDiffUtils. Data binding gives
 * each card its skin, its position and the click listener. When an item is notified with
 * FAVORITE_PAYLOAD, only the like button's style is bound again instead of the whole card.
 */
package com.renreno.worldcraft.screens.skinlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renreno.worldcraft.adapters.bindStyle
import com.renreno.worldcraft.databinding.ListItemSkinCardBinding
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.domain.utils.SkinDiffUtils

class SkinAdapter(
    private val clickListener: SkinItemClickListener,
) : ListAdapter<Skin, SkinAdapter.ViewHolder>(SkinDiffUtils()) {

    companion object {
        /**
         * SkinListFragment's like handler passes this marker to notifyItemChanged.
         */
        const val FAVORITE_PAYLOAD = "FAV_SKIN_PAYLOAD"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. An empty list or any other payload falls through to
        // the full bind, which RecyclerView.Adapter sends to the two-argument onBindViewHolder.
        if (payloads.isNotEmpty() && payloads[0] == FAVORITE_PAYLOAD) {
            holder.bindFavoriteIcon(getItem(position).isFavorite)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class ViewHolder private constructor(private val binding: ListItemSkinCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Skin, clickListener: SkinItemClickListener, position: Int) {
            // The layout can hand this index back to the listener, but the index stays as it was
            // at bind time until the card is bound again.
            binding.position = position
            binding.clickListener = clickListener
            binding.skin = item
            // Applies the bindings now, so a recycled view shows this item rather than the item it
            // held before.
            binding.executePendingBindings()
        }

        fun bindFavoriteIcon(isFavourite: Boolean) {
            binding.skinLikeBtn.bindStyle(isFavourite)
            binding.executePendingBindings()
        }


        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ListItemSkinCardBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
