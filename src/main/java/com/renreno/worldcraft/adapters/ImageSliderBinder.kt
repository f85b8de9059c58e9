/*
 * Feeds an image slider from a list of URL strings, rewriting each URL's scheme to https and
 * pairing it with the bound scale type.
 */
package com.renreno.worldcraft.adapters

import androidx.core.net.toUri
import androidx.databinding.BindingAdapter
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

@BindingAdapter("imageListUrls","scaleType")
fun ImageSlider.bindImages(urls:List<String>, scaleType: ScaleTypes) {
    val slideModelList = urls.map {
        val url = it.toUri().buildUpon().scheme("https").build().toString()
        SlideModel(url,scaleType)
    }

    setImageList(slideModelList)
}
