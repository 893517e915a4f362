/*
 * Acts as a one-argument callback with two behaviours, picked by the constructor used. One passes
 * a byte buffer, along with the long, a long reference and a writable channel, to a ktor channel
 * helper. The other draws the content and then a shadow layer: it fills the outline in the shadow
 * colour and erases an offset copy of it, blurred when the radius is positive.
 */
package a_plugin

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

class ShadowDrawFunction private constructor(
    val kind: Int,
    val value: Long,
    val source: Any,
    val target: Any,
) : Function1<Any?, Any?> {

    constructor(value: Long, source: Ref.LongRef, target: WritableByteChannel) : this(0, value, source, target as Any)

    constructor(source: ShadowStyle, target: OutlineShape, value: Long) : this(1, value, source, target)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val ref = source as Ref.LongRef
                val channel = target as WritableByteChannel
                val buffer = p1 as ByteBuffer
                return ByteReadChannelOperations_jvmKt.a(value, ref, channel, buffer)
            }
            else -> {
                val shadow = source as ShadowStyle
                val shape = target as OutlineShape
                val drawScope = p1 as DrawScopeWithContent
                // The outline uses the size computed from the scope and the shadow, not just the
                // content's own bounds.
                val size = ShadowGeometry.shadowSize(drawScope, shadow)
                val nodeScope = drawScope as DelegatingDrawScope
                val outline = shape.createOutline_Pq9zytI(size, nodeScope.getLayoutDirection(), nodeScope)
                val paint = AndroidPaint()
                // In this branch the long is the shadow colour.
                paint.setColor(value)
                paint.setAlpha(shadow.alpha())
                // Content is drawn before the layer is saved, so the shadow is composited over it.
                nodeScope.drawContent2()
                val canvas = nodeScope.scope
                val node = canvas.drawContext.canvas()
                // Because DST_OUT is applied inside this layer, it erases only the shadow fill and
                // leaves the content underneath untouched.
                node.saveLayer(Checks.packedSizeToRect(canvas.size()), paint)
                androidx.compose.ui.graphics.b.b(node, outline, paint)
                // Punch the shape out of the layer so the shadow only shows around it.
                val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                val nativePaint = paint.internalPaint
                nativePaint.setXfermode(xfermode)
                // Only a positive radius in pixels adds a blur; zero leaves a hard edge.
                if (nodeScope.toPx_0680j_4(shadow.blurRadius()) > 0f) {
                    nativePaint.setMaskFilter(
                        BlurMaskFilter(nodeScope.toPx_0680j_4(shadow.blurRadius()), BlurMaskFilter.Blur.NORMAL)
                    )
                }
                paint.setColor(BrushDefaults.CUTOUT_COLOR)
                // Moves the erasing copy; with an x offset of 4 px, a 4 px strip of fill stays
                // along the left edge.
                node.translate(nodeScope.toPx_0680j_4(shadow.offsetX()), nodeScope.toPx_0680j_4(shadow.offsetY()))
                androidx.compose.ui.graphics.b.b(node, outline, paint)
                // Pops the layer and composites what is left of the fill, which also undoes the
                // translate.
                node.restore()
                return Unit
            }
        }
    }
}
