/*
 * Binds a nullable download flag to a button's label and background through the isDownloadedYet
 * data-binding attribute.
 */
package com.renreno.worldcraft.adapters

import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.renreno.worldcraft.R

@BindingAdapter("isDownloadedYet")
fun Button.setDownloadState(isDownloaded: Boolean?) {
    val (text, backgroundId) = when(isDownloaded){
        true -> R.string.action_install to R.drawable.button_shape
        false -> R.string.action_download to R.drawable.button_shape
        // Null stands for a download in progress and alone gets the inactive background.
        null -> R.string.action_downloading to R.drawable.button_inactive_shape
    }

    setText(text)
    background = ResourcesCompat.getDrawable(resources, backgroundId,null)
}
