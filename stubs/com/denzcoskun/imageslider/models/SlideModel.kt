// Stands in for com.denzcoskun.imageslider.models.SlideModel (com.github.denzcoskun:ImageSlideshow).
package com.denzcoskun.imageslider.models

import com.denzcoskun.imageslider.constants.ScaleTypes

class SlideModel(val imageUrl: String?, val scaleType: ScaleTypes?)
