/*
 * Draws stroke outlines of the rectangles held by the owner's rect manager. While attached it
 * keeps a listener registered with that manager and removes it on detach. The stroke paint in the
 * outline colour is built once, at construction.
 */
package a_plugin

import android.graphics.Paint
import androidx.compose.ui.Modifier

/**
 * A [LayoutDrawer] that outlines every rectangle tracked by the owner's rect manager.
 */
class RectOverlayModifier : Modifier.a(), LayoutDrawer {
    val paint: Paint
    var rectListener: ActionLambda2? = null

    init {
        val paintWrapper = PaintWrapper()
        paintWrapper.applyColor(ColorValues.outlineColor)
        paintWrapper.applyStyle(PaintStyles.strokeStyle)
        paint = paintWrapper.nativePaint
    }

    override fun onAttach() {
        val rectManager = NodeUtils.requireOwner(this).rectManager
        val listener = ActionLambda2(this, 14)
        rectManager.listeners.add(listener)
        rectListener = listener
    }

    override fun onDetach() {
        val rectManager = NodeUtils.requireOwner(this).rectManager
        val listener = rectListener
        // Removal happens only when the stored listener is non-null and is a function of no
        // arguments; otherwise detach returns early.
        if ((listener as? () -> Unit) == null) {
            return
        }
        rectManager.listeners.remove(listener)
    }

    override fun draw(drawScope: CallbackInterface) {
        val rectList = NodeUtils.requireOwner(this).rectManager.rects
        val androidCanvas = PlatformImageUtils.agentWork((drawScope as NodeDrawScope).scope.drawNode.currentCanvas())
        val values = rectList.values
        val size = rectList.size
        // Each rectangle occupies three longs; the first two pack its corners as (x << 32 | y)
        var i = 0
        // Groups start at every third long. With size 6 and values.size 9, i takes 0 and 3 and
        // draws two rectangles. The values.size - 2 bound keeps i + 1 inside the array.
        while (i < values.size - 2 && i < size) {
            val topLeft = values[i]
            val bottomRight = values[i + 1]
            // A corner packed as (10 shl 32) or 20 gives x 10 and y 20, since toInt keeps the low
            // 32 bits.
            androidCanvas.drawRect(
                (topLeft shr 32).toInt().toFloat(),
                topLeft.toInt().toFloat(),
                (bottomRight shr 32).toInt().toFloat(),
                bottomRight.toInt().toFloat(),
                paint
            )
            i += 3
        }
    }
}
