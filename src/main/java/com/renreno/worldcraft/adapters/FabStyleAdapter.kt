/*
 * Binds the isFavorite attribute to an image button's tints: a favorite gets a colorAccent
 * background with a white icon, otherwise colorSecondary with a colorPrimaryDark icon.
 */
package com.renreno.worldcraft.adapters

import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.renreno.worldcraft.R

@BindingAdapter("isFavorite")
fun ImageButton.bindStyle(fav : Boolean ) {
    val (bgColor, imgColor) = if (fav) {
        R.color.colorAccent to R.color.white
    } else {
        R.color.colorSecondary to R.color.colorPrimaryDark
    }
    backgroundTintList = ContextCompat.getColorStateList(context,bgColor)
    imageTintList = ContextCompat.getColorStateList(context,imgColor)

}
