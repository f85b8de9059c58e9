/*
 * Maps nullable isVisible: true shows, false hides but keeps the space, null removes the view from
 * layout.
 */
package com.renreno.worldcraft.adapters

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun View.isVisible(isVisible: Boolean?) {
    visibility = when (isVisible) {
        true -> View.VISIBLE
        false -> View.INVISIBLE
        else -> View.GONE
    }
}
