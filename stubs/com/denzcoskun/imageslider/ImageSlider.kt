// Stands in for com.denzcoskun.imageslider.ImageSlider (com.github.denzcoskun:ImageSlideshow): one slide at a time, a click shows the next.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

class ImageSlider(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val imageView = ImageView(context)
    private var slides: List<SlideModel> = emptyList()
    private var current = 0

    init {
        addView(imageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A click advances the slide in this stub; the library pages by swiping.
        setOnClickListener { if (slides.isNotEmpty()) showSlide((current + 1) % slides.size) }
    }

    fun setImageList(imageList: List<SlideModel>) {
        slides = imageList
        showSlide(0)
    }

    private fun showSlide(index: Int) {
        current = index
        val slide = slides.getOrNull(index)
        if (slide == null) {
            Glide.with(this).clear(imageView)
            return
        }
        imageView.scaleType = if (slide.scaleType == ScaleTypes.CENTER_INSIDE) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
        Glide.with(this).load(slide.imageUrl).into(imageView)
    }
}
