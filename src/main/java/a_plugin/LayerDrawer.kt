/*
 * Renders a graphics layer inside a DrawScope. It first records the layer's display list if
 * needed. If a parent layer is being drawn, it registers this layer as one of the parent's
 * dependencies. Canvas state is nested in a fixed order: Z enable, transform save, clip save,
 * content draw. The state is then unwound in reverse.
 */
package a_plugin

import androidx.compose.ui.graphics.Outline

/**
 * Draws [layer] into this scope's canvas. On a canvas without hardware acceleration the
 * layer's transform, paint and clip are applied in software and its content is drawn again.
 */
fun DrawScope.drawLayer(layer: LayerScope) {
    val canvas = drawContext.canvas
    val parentLayer = drawContext.layer
    val impl = layer.impl
    // A released layer draws nothing. The return comes before any save, so there is nothing to
    // restore.
    if (layer.isReleased) return
    layer.configureOutline()
    // Content is recorded only when no display list exists. A recording failure leaves it
    // unrecorded, and drawing carries on.
    if (!impl.hasDisplayList) {
        try {
            impl.record(layer.density, layer.layoutDirection, layer, layer.drawBlock)
        } catch (e: Throwable) {
            // Recording failures are ignored.
        }
    }
    // Z is enabled only for a positive shadow elevation, and the same flag disables it at the end.
    val drawWithZ = impl.shadowElevation > 0f
    if (drawWithZ) canvas.enableZ()
    val androidCanvas = canvas.nativeCanvas
    // Read once here; the final androidCanvas.restore depends on this same value to match the save
    // below.
    val hardwareAccelerated = androidCanvas.isHardwareAccelerated
    if (!hardwareAccelerated) {
        val left = layer.topLeft.x.toFloat()
        val top = layer.topLeft.y.toFloat()
        val right = left + layer.size.width
        val bottom = layer.size.height + top
        val alpha = impl.alpha
        val colorFilter = impl.colorFilter
        val blendMode = impl.blendMode
        // saveLayer is used when alpha, blend mode, color filter or offscreen compositing cannot
        // be drawn directly. For example, alpha 0.5 at topLeft (10,20) with size 100x50 saves the
        // layer over 10..110 by 20..70.
        if (alpha < 1f || blendMode != LayerBlendMode.SrcOver || colorFilter != null ||
            impl.compositingStrategy == LayerCompositing.Offscreen
        ) {
            // The paint is cached on the layer, so later software draws reuse it.
            val layerPaint = layer.softwarePaint ?: LayerPaint().also { layer.softwarePaint = it }
            layerPaint.alpha = alpha
            layerPaint.blendMode = blendMode
            layerPaint.colorFilter = colorFilter
            androidCanvas.saveLayer(left, top, right, bottom, layerPaint.internalPaint)
        } else {
            androidCanvas.save()
        }
        // Translating before concat makes the layer matrix act in layer-local coordinates.
        androidCanvas.translate(left, top)
        androidCanvas.concat(impl.matrix)
    }
    // The content clip is applied only when drawing in software with clipping on.
    val configureSoftwareContentClip = !hardwareAccelerated && layer.clip
    if (configureSoftwareContentClip) {
        canvas.save()
        when (val clip = layer.outline) {
            is Outline.Rectangle -> canvas.clipRect(clip.rect)
            is Outline.Rounded -> {
                // The cached path is reset so the previous round rect is not combined with the new
                // one.
                var path = layer.roundRectClipPath
                if (path != null) {
                    path.reset()
                } else {
                    path = newGraphicsPath()
                    layer.roundRectClipPath = path
                }
                path.addRoundRect(clip.roundRect)
                canvas.clipPath(path)
            }
            is Outline.Generic -> canvas.clipPath(clip.path)
        }
    }
    if (parentLayer != null) {
        val tracker = parentLayer.childTracker
        if (!tracker.isTracking) {
            failIllegalState("Only add dependencies during a tracking")
        }
        // One dependency is kept in a single field. It moves into a set when a second dependency
        // arrives.
        val dependencySet = tracker.dependencySet
        if (dependencySet != null) {
            dependencySet.add(layer)
        } else if (tracker.dependency != null) {
            val newSet = createMutableSet<LayerScope>()
            newSet.add(tracker.dependency!!)
            newSet.add(layer)
            tracker.dependencySet = newSet
            tracker.dependency = null
        } else {
            tracker.dependency = layer
        }
        // Removing the layer from the previous pass's records marks it as kept. Only layers not
        // found there count as newly added.
        val oldDependencySet = tracker.oldDependencySet
        val newlyAdded = if (oldDependencySet != null) {
            !oldDependencySet.remove(layer)
        } else if (tracker.oldDependency !== layer) {
            true
        } else {
            tracker.oldDependency = null
            false
        }
        // Only newly added layers raise parentUsageCount, so a layer drawn again in a later pass
        // is not counted twice.
        if (newlyAdded) {
            layer.parentUsageCount++
        }
    }
    if (!canvas.nativeCanvas.isHardwareAccelerated) {
        // The software path draws through a cached child scope. Its context is temporarily pointed
        // at this canvas and layer.
        val scope = layer.childDrawScope ?: SoftwareDrawScope().also { layer.childDrawScope = it }
        val context = scope.drawContext
        val density = layer.density
        val layoutDirection = layer.layoutDirection
        val size = layer.size.toSize()
        val params = context.scope.drawParams
        val previousDensity = params.density
        val previousLayoutDirection = params.layoutDirection
        val previousCanvas = context.canvas
        val previousSize = context.size
        val previousLayer = context.layer
        context.density = density
        context.layoutDirection = layoutDirection
        context.canvas = canvas
        context.size = size
        context.layer = layer
        canvas.save()
        try {
            layer.drawContent(scope)
        } finally {
            canvas.restore()
            context.density = previousDensity
            context.layoutDirection = previousLayoutDirection
            context.canvas = previousCanvas
            context.size = previousSize
            context.layer = previousLayer
        }
    } else {
        // The hardware path replays the recorded display list instead of drawing the content
        // again.
        impl.draw(canvas)
    }
    // Restores run in reverse order of the saves: clip first, then Z, then the transform save.
    if (configureSoftwareContentClip) {
        canvas.restore()
    }
    if (drawWithZ) {
        canvas.disableZ()
    }
    if (!hardwareAccelerated) {
        androidCanvas.restore()
    }
}
