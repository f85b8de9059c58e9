/*
 * Shows seven fixed mod categories as checkable rows, using the same checkbox layout as the map
 * and skin lists but with the mods icon. Binding copies values[position] into the checkbox and
 * installs a listener that writes the user's change back into that same slot. The Boolean array
 * passed in by the caller therefore holds the selection state and is updated in place. values
 * needs at least seven entries.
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

class ModsAdapter(context: Context, private val values: Array<Boolean>) : RecyclerView.Adapter<ModsAdapter.ModView>() {
    private val labels = arrayOf(
        context.resources.getString(R.string.category_mods_1),
        context.resources.getString(R.string.category_mods_2),
        context.resources.getString(R.string.category_mods_3),
        context.resources.getString(R.string.category_mods_4),
        context.resources.getString(R.string.category_mods_5),
        context.resources.getString(R.string.category_mods_6),
        context.resources.getString(R.string.category_mods_7)
    )

    override fun getItemCount() = labels.size

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModView
            = ModView(LayoutInflater.from(parent.context).inflate(R.layout.checkbox_holder, parent, false) as FrameLayout)

    override fun onBindViewHolder(holder: ModView, position: Int) {
        holder.setText(labels[position])
        holder.checkBox.setChecked(values[position])
        holder.checkBox.setOnChangeClickListener {
            values[position] = it
        }
    }

    class ModView(view: View) : RecyclerView.ViewHolder(view) {
        var checkBox: CustomCheckBox = view.findViewById<CustomCheckBox>(R.id.mCategoryCheckBox).apply {
            this.setIcon(R.drawable.ic_mods_active_24px)
        }

        fun setText(text: String) { checkBox.setText(text) }
    }
}
