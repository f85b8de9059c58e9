/*
 * Shows category pairs in a RecyclerView and highlights the one whose first element matches the
 * selected key. Clicks go through a proxy listener that records the new key, forwards the pair to
 * the caller's listener and redraws every row, so the old and new selections both restyle.
 * DiffUtils treats pairs with the same first element as the same item.
 */
package com.renreno.worldcraft.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renreno.worldcraft.R
import com.renreno.worldcraft.databinding.ListItemCategoryBinding

class CategoryAdapter(clickListener: CategoryClickListener) : ListAdapter<Pair<String,String>, CategoryAdapter.ViewHolder>(DiffUtils()){

    /**
     * Key of the highlighted category, compared against each pair's first element; it starts as
     * CATEGORY_ALL, so a pair keyed "all" is selected before any click.
     */
    private var activeCategory:String = CATEGORY_ALL

    private val proxyClickListener = object : CategoryClickListener{
        override fun onClick(category: Pair<String, String>) {
            activeCategory = category.first
            clickListener.onClick(category)
            // The selection lives outside the item list, so DiffUtil sees no change; a full rebind
            // is what repaints the previously selected row.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        holder.bind(category, category.first == activeCategory ,proxyClickListener)
    }

    //ViewHolder
    class ViewHolder private constructor(private val binding:ListItemCategoryBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Pair<String,String>, selected:Boolean, listener: CategoryClickListener){
            binding.category = item
            binding.active = selected
            binding.clickListener = listener

            // Selected rows get bold white text, others plain text in colorPrimaryDark.
            val (typeface, color) = if (selected) {
                Typeface.DEFAULT_BOLD to R.color.white
            } else {
                Typeface.DEFAULT to R.color.colorPrimaryDark
            }

            binding.categoryNameText.apply {
                setTypeface(typeface)
                setTextColor(ContextCompat.getColor(binding.root.context,color))

            }

            // Applies the bound values immediately instead of on the next frame.
            binding.executePendingBindings()
        }

        companion object{
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                val binding =  ListItemCategoryBinding.inflate(layoutInflater,parent, false)

                return ViewHolder(binding)

            }
        }
    }


    companion object {
        const val CATEGORY_ALL = "all"
        //Diff Utils
        class DiffUtils : DiffUtil.ItemCallback<Pair<String,String>>(){
            override fun areItemsTheSame(oldItem: Pair<String,String>, newItem: Pair<String,String>): Boolean {
                return oldItem.first == newItem.first
            }

            override fun areContentsTheSame(oldItem: Pair<String,String>, newItem: Pair<String,String>): Boolean {
                return oldItem == newItem
            }

        }
    }
}
