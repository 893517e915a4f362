/*
 * A single block with two roles chosen by kind. Kind 0 takes a DrawEvent, marks the owner pending
 * and calls onComplete. Any other kind draws owner.drawBlock under the owner's X and Y scale
 * factors.
 */
package a_plugin

internal class ScaleDrawLambda(private val owner: ScaleState, private val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        return when (kind) {
            0 -> {
            p1 as DrawEvent
            owner.isPending = true
            owner.onComplete()
            }
            else -> {
            val drawScope = p1 as DrawScope
            val drawBlock = owner.drawBlock
            val scaleX = owner.scaleX
            val scaleY = owner.scaleY
            val drawContext = drawScope.drawContext
            val layerId = drawContext.layerId
            drawContext.canvas.save()
            // The finally block restores the layer noted before drawing, even if drawBlock throws.
            try {
                drawContext.layer.scale(scaleX, scaleY, Offset.Zero)
                drawBlock(drawScope)
            } finally {
                drawContext.restoreLayer(layerId)
            }
        }
        }
    }
}
