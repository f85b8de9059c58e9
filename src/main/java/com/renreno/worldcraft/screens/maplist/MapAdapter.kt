/*
 * Feeds McMap items into map card rows built with data binding. Each ViewHolder inflates a
 * ListItemMapCardBinding, and bind hands the map, the click listener and the row position to the
 * layout. A partial bind that carries FAVORITE_PAYLOAD only restyles the like button and leaves
 * the rest of the card as it was.
 */
package com.renreno.worldcraft.screens.maplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renreno.worldcraft.adapters.bindStyle
import com.renreno.worldcraft.databinding.ListItemMapCardBinding
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.domain.utils.MapDiffUtils

/**
 * Rows are diffed with MapDiffUtils, so submitList updates only the rows that changed instead of
 * redrawing the whole list.
 */
class MapAdapter(private val clickListener: MapItemClickListener): ListAdapter<McMap, MapAdapter.ViewHolder>(MapDiffUtils()) {
    companion object {
        /**
         * MapListFragment passes this as the notifyItemChanged payload after a map's favorite flag
         * flips, so the row takes the cheap bindFavoriteIcon path.
         */
        const val FAVORITE_PAYLOAD = "FAV_MAP_PAYLOAD"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener, position)
    }

    /**
     * Only the first payload is checked. Any other first payload, or an empty list, goes to the
     * base class, which falls back to the full two-argument bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isNotEmpty()){
            when(payloads[0]){
                FAVORITE_PAYLOAD -> holder.bindFavoriteIcon(getItem(position).isFavorite)
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
        else super.onBindViewHolder(holder, position, payloads)
    }

    class ViewHolder private constructor(private val binding: ListItemMapCardBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(item: McMap, clickListener: MapItemClickListener, position: Int) {
            binding.position = position
            binding.clickListener = clickListener
            binding.map = item
            // Applies the new values now rather than on the next frame, so the row is up to date
            // before RecyclerView measures it.
            binding.executePendingBindings()
        }

        fun bindFavoriteIcon(isFavourite: Boolean) {
            binding.mapLikeBtn.bindStyle(isFavourite)
            binding.executePendingBindings()
        }



        companion object{
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ListItemMapCardBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
