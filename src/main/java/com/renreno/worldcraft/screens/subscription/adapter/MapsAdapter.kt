/*
 * Shows nine fixed map categories as a list of checkable rows and keeps a caller-supplied Boolean
 * array in step with them. Rows are built from one checkbox layout and labelled from string
 * resources. Each tick writes its new state into values at the row's index, so the caller reads
 * selections straight from the array it passed in. values must hold at least nine entries, or
 * binding the later rows throws.
 */
package com.renreno.worldcraft.screens.subscription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.renreno.worldcraft.R
import com.renreno.worldcraft.views.CustomCheckBox

class MapsAdapter(context: Context, private val values: Array<Boolean>) : RecyclerView.Adapter<MapsAdapter.MapView>() {
    private val labels = arrayOf(
        context.resources.getString(R.string.category_maps_1),
        context.resources.getString(R.string.category_maps_2),
        context.resources.getString(R.string.category_maps_3),
        context.resources.getString(R.string.category_maps_4),
        context.resources.getString(R.string.category_maps_5),
        context.resources.getString(R.string.category_maps_6),
        context.resources.getString(R.string.category_maps_7),
        context.resources.getString(R.string.category_maps_8),
        context.resources.getString(R.string.category_maps_9)
    )

    override fun getItemCount() = labels.size

    /**
     * Each position is its own view type, so a recycled holder is only ever rebound to the same
     * row.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapView
            = MapView(LayoutInflater.from(parent.context).inflate(R.layout.checkbox_holder, parent, false) as FrameLayout)

    override fun onBindViewHolder(holder: MapView, position: Int) {
        holder.setText(labels[position])
        holder.checkBox.setChecked(values[position])
        holder.checkBox.setOnChangeClickListener {
            values[position] = it
        }
    }

    class MapView(view: View) : RecyclerView.ViewHolder(view) {
        var checkBox: CustomCheckBox = view.findViewById<CustomCheckBox>(R.id.mCategoryCheckBox).apply {
            this.setIcon(R.drawable.ic_maps_24px)
        }

        fun setText(text: String) { checkBox.setText(text) }
    }
}
