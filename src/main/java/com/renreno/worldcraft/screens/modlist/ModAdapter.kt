/*
 * Shows Mod cards in a RecyclerView, with ListAdapter diffing each submitted list through
 * ModDiffUtils. A full bind passes the item, the shared click listener and its position to the
 * card's data binding. A bind carrying FAVORITE_PAYLOAD only restyles the like button, so toggling
 * a favorite avoids rebinding the whole card.
 */
package com.renreno.worldcraft.screens.modlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renreno.worldcraft.adapters.bindStyle
import com.renreno.worldcraft.databinding.ListItemModCardBinding
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.domain.utils.ModDiffUtils

class ModAdapter(private val clickListener: ModItemClickListener) :
    ListAdapter<Mod, ModAdapter.ViewHolder>(ModDiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    companion object {
        const val FAVORITE_PAYLOAD = "FAV_MOD_PAYLOAD"
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked; an empty list or any other payload falls back to the
        // full bind.
        if (payloads.isNotEmpty() && payloads[0] == FAVORITE_PAYLOAD) {
            // Reads isFavorite from the item now in the list, so the icon matches the latest
            // submitted data.
            holder.bindFavoriteIcon(getItem(position).isFavorite)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * The private constructor forces creation through from(), which inflates without attaching
     * because RecyclerView adds the view itself.
     */
    class ViewHolder private constructor(private val binding: ListItemModCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Mod, clickListener: ModItemClickListener, position: Int) {
            binding.position = position
            binding.clickListener = clickListener
            binding.mod = item
            // Applies the new values at once, so a recycled card does not briefly show the
            // previous mod.
            binding.executePendingBindings()
        }

        fun bindFavoriteIcon(isFavourite: Boolean) {
            binding.modLikeBtn.bindStyle(isFavourite)
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val binding =
                    ListItemModCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }

}
