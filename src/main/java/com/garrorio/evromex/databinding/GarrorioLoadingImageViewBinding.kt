/*
 * Inflates the garrorio_loading_image_view merge layout straight into a given parent and binds its
 * icon and Lottie loading view. The parent becomes the root, since a merge layout has no root view
 * of its own.
 */
package com.garrorio.evromex.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.garrorio.evromex.R

/** View binding of layout/garrorio_loading_image_view.xml, a merge layout inflated into its parent. */
class GarrorioLoadingImageViewBinding private constructor(
    val root: ViewGroup,
    val iconImageView: ImageView,
    val innerLoadingView: LottieAnimationView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): GarrorioLoadingImageViewBinding {
            // A merge layout can only be inflated with a parent to attach to. The lookups then
            // search the whole parent, bind the first view with each id, and throw at once if one
            // is missing.
            inflater.inflate(R.layout.garrorio_loading_image_view, parent)
            return GarrorioLoadingImageViewBinding(
                parent,
                parent.findViewById<ImageView>(R.id.iconImageView)!!,
                parent.findViewById<LottieAnimationView>(R.id.innerLoadingView)!!,
            )
        }
    }
}
