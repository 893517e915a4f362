package com.evromex.android.foundation.presentation.glide

import a_plugin.dad
import a_plugin.fq2

import android.graphics.drawable.Drawable

/**
 * Glide target that hands each load event to the lambda given for it, so callers react to image
 * loads without subclassing.
 */
class GlideCallbackTarget(
    private val resourceReadyAction: (Any, dad?) -> Unit,
    private val loadClearedAction: (Drawable?) -> Unit,
    private val loadFailedAction: (Drawable?) -> Unit,
    private val loadStartedAction: (Drawable?) -> Unit,

    ) : fq2() {
    override fun onResourceReady(resource: Any, transition: dad?) {
        return resourceReadyAction(resource, transition)
    }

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
