/*
 * Shows seven fixed skin categories as checkable rows whose ticked states live in the caller's
 * Boolean array. Labels come from string resources when the adapter is built, so the count and
 * order of rows are fixed at seven. The array must be at least that long.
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

class SkinsAdapter(context: Context, private val values: Array<Boolean>) : RecyclerView.Adapter<SkinsAdapter.SkinView>() {
    private val labels = arrayOf(
        context.resources.getString(R.string.category_skins_1),
        context.resources.getString(R.string.category_skins_2),
        context.resources.getString(R.string.category_skins_3),
        context.resources.getString(R.string.category_skins_4),
        context.resources.getString(R.string.category_skins_5),
        context.resources.getString(R.string.category_skins_6),
        context.resources.getString(R.string.category_skins_7)
    )

    override fun getItemCount() = labels.size

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkinView
            = SkinView(LayoutInflater.from(parent.context).inflate(R.layout.checkbox_holder, parent, false) as FrameLayout)

    /**
     * The listener is replaced on every bind and captures this position, so a tick always lands in
     * values at the row currently shown. The checked state is set first, so the row shows the
     * stored value before the new listener is attached.
     */
    override fun onBindViewHolder(holder: SkinView, position: Int) {
        holder.setText(labels[position])
        holder.checkBox.setChecked(values[position])
        holder.checkBox.setOnChangeClickListener {
            values[position] = it
        }
    }

    class SkinView(view: View) : RecyclerView.ViewHolder(view) {
        var checkBox: CustomCheckBox = view.findViewById<CustomCheckBox>(R.id.mCategoryCheckBox).apply {
            this.setIcon(R.drawable.ic_skins_24px)
        }

        fun setText(text: String) { checkBox.setText(text) }
    }
}
