// Stands in for com.denzcoskun.imageslider.constants.ScaleTypes (com.github.denzcoskun:ImageSlideshow).
package com.denzcoskun.imageslider.constants

/**
 * The library also defines FIT.
 */
enum class ScaleTypes {
    CENTER_CROP,
    CENTER_INSIDE
}
