package com.renreno.worldcraft.adapters

import android.widget.ImageView
import androidx.core.net.toUri
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.renreno.worldcraft.GlideApp
import com.renreno.worldcraft.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

@BindingAdapter("imageUrl")
fun ImageView.bindImage(url:String?) {
    if(url != null){
        if(url.startsWith("gs://")) {
            val storageRef = Firebase.storage.getReferenceFromUrl(url)
            GlideApp.with(context)
                .load(storageRef)
                .placeholder(R.drawable.loading_amination)
                .error(R.drawable.ic_baseline_broken_image_24)
                .into(this)
        }else{
            Glide.with(context)
                .load(url.toUri().buildUpon().scheme("https").build())
                .placeholder(R.drawable.loading_amination)
                .error(R.drawable.ic_baseline_broken_image_24)
                .into(this)
        }
    }else{
        // Null shows the broken-image icon directly and starts no request; a recycled row's
        // earlier request is cleared so that it can't replace the icon.
        Glide.with(context).clear(this)
        setImageResource(R.drawable.ic_baseline_broken_image_24)
    }
}
