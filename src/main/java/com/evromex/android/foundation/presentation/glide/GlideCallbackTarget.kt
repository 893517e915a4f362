/*
 * Glide target that hands each of its four load callbacks to the matching function given to the
 * constructor, so a caller can react to a load with lambdas instead of subclassing CustomTarget.
 * The resource is typed as Any, so the ready action has to cast it itself.
 */
package com.evromex.android.foundation.presentation.glide

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import android.graphics.drawable.Drawable

class GlideCallbackTarget(
    private val resourceReadyAction: (Any, Transition<in Any>?) -> Unit,
    private val loadClearedAction: (Drawable?) -> Unit,
    private val loadFailedAction: (Drawable?) -> Unit,
    private val loadStartedAction: (Drawable?) -> Unit,

    ) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        return resourceReadyAction(resource, transition)
    }

    /**
     * Glide calls this when the load is cleared, so the action must drop any reference it kept to
     * the earlier resource.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        return loadClearedAction(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        return loadFailedAction(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        return loadStartedAction(placeholder)
    }

}
