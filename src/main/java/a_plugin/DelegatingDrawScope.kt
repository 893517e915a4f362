/*
 * Wraps a DrawCanvasPainter so that DrawScope calls go to it, while tracking which LayoutDrawer is
 * drawing so that drawContent2 can hand off to whatever lies beneath that node. drawWithNode
 * installs a node on the shared draw context, along with the coordinator as density, the layout
 * direction, canvas, size and layer scope. It then runs the node's draw with this scope and puts
 * the previous values back, so calls can nest. drawContent2 must run inside such a call, because
 * it reads drawNode and the current canvas. It then draws either the next draw modifier node or
 * the coordinator's own content.
 */
package a_plugin

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.NodeCoordinator

/**
 * A DrawScope which provides the functionality of another DrawScope, but allows for delegating
 * drawContent calls elsewhere.
 */
class DelegatingDrawScope(
    val scope: DrawCanvasPainter = DrawCanvasPainter()
) : DrawScope by scope, CallbackInterface {
    /**
     * The node whose draw is in progress. drawWithNode sets and resets it, and it is null outside
     * a draw pass, in which case drawContent2 throws.
     */
    var drawNode: LayoutDrawer? = null

    /**
     * Draws what comes after drawNode: the next draw-capable modifier node below it in the child
     * chain if there is one, otherwise the coordinator's content. It returns straight after the
     * node branch, so the coordinator branch only runs when no draw node was found.
     */
    fun drawContent2() {
        // Captured before any nested draw, because drawWithNode swaps drawContext.canvas for the
        // length of each nested call.
        val canvas = scope.drawContext.canvas
        val currentNode = drawNode ?: throw ErrorFactory.illegalState(
            "Attempting to drawContent for a `null` node. This usually means " +
                    "that a call to ContentDrawScope#drawContent() has been captured inside a " +
                    "lambda, and is being invoked outside of the draw pass. " +
                    "Capturing the scope this way is unsupported - if you are trying to record " +
                    "drawContent with graphicsLayer.record(), make sure you are using the " +
                    "GraphicsLayer#record function within DrawScope, instead of the member " +
                    "function on GraphicsLayer."
        )

        // Look for the next draw node (kind 4) among the children, stopping at the next layout node (kind 2).
        var nextDrawNode: Modifier.Node? = null
        var child = currentNode.node.child
        // Checking aggregateChildKindSet skips the walk entirely when no descendant carries the
        // draw bit 4.
        if (child != null && (child.aggregateChildKindSet and 4) != 0) {
            // The walk stops at a node whose kindSet has bit 2, so draw nodes past the next layout
            // node are never picked. For example, chain A(kind 1) → B(kind 4) → C(kind 2) picks B,
            // but A → C(kind 2) → D(kind 4) picks nothing.
            while (child != null && (child.kindSet and 2) == 0) {
                if ((child.kindSet and 4) != 0) {
                    nextDrawNode = child
                    break
                }
                child = child.child
            }
        }

        if (nextDrawNode != null) {
            // Created lazily, only when a delegator holds two or more draw delegates, and starts
            // from a 16-slot array and 0.
            var stack: NodeStack? = null
            var current: Modifier.Node? = nextDrawNode
            while (current != null) {
                // A LayoutDrawer is drawn through its owner's sharedDrawScope, sized to the
                // measured size of its own coordinator, which is looked up for kind 4.
                if (current is LayoutDrawer) {
                    val layerScope = scope.drawContext.layerScope
                    val coordinator = RenderUtils.requireCoordinator(current, 4)
                    val size = SizeConversions.toSize(coordinator.measuredSize)
                    val layoutNode = coordinator.layoutNode
                    OwnerLookup.requireOwner(layoutNode).sharedDrawScope
                        .drawWithNode(canvas, size, coordinator, current, layerScope)
                } else if ((current.kindSet and 4) != 0 && current is NodeDelegator) {
                    // Collect the draw nodes among the delegates; a single one is visited directly.
                    var delegate = current.delegate
                    // Counts the draw delegates. The first becomes current; when a second appears,
                    // the first is moved onto the stack together with it, so either one candidate
                    // sits in current or all of them are stacked. For example, with delegates
                    // X(draw), Y, Z(draw), X becomes current, then Z causes X and Z to be pushed
                    // and current to be cleared.
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.kindSet and 4) != 0) {
                            if (++count == 1) {
                                current = delegate
                            } else {
                                if (stack == null) {
                                    stack = NodeStack(arrayOfNulls<Modifier.Node>(16), 0)
                                }
                                // This guard pushes the first delegate only once; on the third and
                                // later matches, current is already null.
                                if (current != null) {
                                    stack.add(current)
                                    current = null
                                }
                                stack.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    // With exactly one draw delegate, the loop revisits it directly without
                    // touching the stack; with zero or several, it falls through to the pop.
                    if (count == 1) {
                        continue
                    }
                }
                // Reached after drawing a LayoutDrawer, after a node that is neither kind, or
                // after several delegates were stacked; the loop ends once popNode yields null.
                current = RenderUtils.popNode(stack)
            }
            return
        }

        val targetCoordinator = RenderUtils.requireCoordinator(currentNode, 4)
        // When the draw node is this coordinator's tail, the wrapped coordinator draws instead.
        val drawCoordinator = if (targetCoordinator.tail === currentNode.node) {
            // The !! relies on a tail coordinator having a wrapped coordinator; a null here throws
            // NullPointerException.
            targetCoordinator.wrapped!!
        } else {
            targetCoordinator
        }

        // Uses the layer scope that the enclosing drawWithNode installed.
        drawCoordinator.performDraw(canvas, scope.drawContext.layerScope)
    }

    /**
     * Points the shared drawContext at the given canvas, size and layer scope, with the
     * coordinator as density and the layout node's direction, then calls drawNode.draw with this
     * scope. canvas.save and canvas.restore bracket the draw, so any canvas state the node changes
     * is undone afterwards.
     */
    fun drawWithNode(
        canvas: ColorFilterHolder,
        size: Long,
        coordinator: NodeCoordinator,
        drawNode: LayoutDrawer,
        layerScope: LayerScope
    ) {
        // Remembered so that a nested call hands the outer node back when it returns.
        val previousDrawNode = this.drawNode
        this.drawNode = drawNode

        val layoutDirection = coordinator.layoutNode.layoutDirection
        val drawContext = scope.drawContext
        val drawParams = drawContext.painter.drawParams
        val previousDensity = drawParams.density
        val previousLayoutDirection = drawParams.layoutDirection
        val previousCanvas = drawContext.canvas
        val previousSize = drawContext.size
        val previousLayerScope = drawContext.layerScope
        // The coordinator itself serves as the density for the length of the draw.
        drawContext.density = coordinator
        drawContext.layoutDirection = layoutDirection
        drawContext.canvas = canvas
        drawContext.size = size
        drawContext.layerScope = layerScope
        canvas.save()

        try {
            drawNode.draw(this)
        } finally {
            // Runs even if draw throws, restoring the canvas and all five drawContext fields set
            // above.
            canvas.restore()
            drawContext.density = previousDensity
            drawContext.layoutDirection = previousLayoutDirection
            drawContext.canvas = previousCanvas
            drawContext.size = previousSize
            drawContext.layerScope = previousLayerScope
        }
        // Sits after the finally block and sets drawNode back to its previous value once draw
        // returns normally.
        this.drawNode = previousDrawNode
    }

    /**
     * The draw overrides forward their arguments unchanged to scope; only drawRect and
     * drawRoundRectWithBrush below draw on a canvas themselves.
     */
    override fun drawPathWithBrush(
        path: Path,
        brush: BrushPainter,
        alpha: Float,
        style: AbstractDefaults,
        colorFilter: Int
    ) {
        scope.drawPathWithBrush(
            path,
            brush,
            alpha,
            style,
            colorFilter
        )
    }

    override fun drawPath(
        path: Path,
        color: Long,
        alpha: Float,
        style: AbstractDefaults,
        colorFilter: Int
    ) {
        scope.drawPath(
            path,
            color,
            alpha,
            style,
            colorFilter
        )
    }

    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        style: AbstractDefaults,
        alpha: Int
    ) {
        scope.drawCircle(
            color,
            radius,
            center,
            style,
            alpha
        )
    }

    override fun drawColorRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: AbstractDefaults,
        colorFilter: Int
    ) {
        scope.drawColorRect(
            color,
            topLeft,
            size,
            alpha,
            style,
            colorFilter
        )
    }

    /**
     * Unpacks offset and size into two Float bit patterns each, with the high 32 bits used as left
     * or width and the low 32 as top or height. For example, offset (10, 20) and size (100, 50)
     * give left 10, top 20, right 110 and bottom 70. The paint comes from configurePaint with the
     * brush, style, alpha and colorFilter, plus null.
     */
    fun drawRect(
        brush: BrushPainter,
        offset: Long,
        size: Long,
        alpha: Float,
        style: AbstractDefaults,
        colorFilter: Int
    ) {
        val canvas = scope.drawParams.canvas
        val left = Float.fromBits((offset shr 32).toInt())
        val top = Float.fromBits((offset and 0xffffffffL).toInt())
        canvas.drawRect(
            left,
            top,
            Float.fromBits((size shr 32).toInt()) + left,
            Float.fromBits((size and 0xffffffffL).toInt()) + top,
            DrawCanvasPainter.configurePaint(
                scope,
                brush,
                style,
                alpha,
                null,
                colorFilter
            )
        )
    }

    /**
     * Unpacks offset and size the same way as drawRect, and also splits radius into its high and
     * low 32-bit halves, which become the two radius arguments of drawRoundRect.
     */
    fun drawRoundRectWithBrush(
        brush: BrushPainter,
        offset: Long,
        size: Long,
        radius: Long,
        alpha: Float,
        style: AbstractDefaults,
        colorFilter: Int
    ) {
        val canvas = scope.drawParams.canvas
        val left = Float.fromBits((offset shr 32).toInt())
        val top = Float.fromBits((offset and 0xffffffffL).toInt())
        canvas.drawRoundRect(
            left,
            top,
            Float.fromBits((size shr 32).toInt()) + left,
            Float.fromBits((size and 0xffffffffL).toInt()) + top,
            Float.fromBits((radius shr 32).toInt()),
            Float.fromBits((radius and 0xffffffffL).toInt()),
            DrawCanvasPainter.configurePaint(
                scope,
                brush,
                style,
                alpha,
                null,
                colorFilter
            )
        )
    }

    override fun drawLine(
        start: Long,
        end: Long,
        color: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffectWrapper,
        alpha: Int
    ) {
        scope.drawLine(
            start,
            end,
            color,
            strokeWidth,
            cap,
            pathEffect,
            alpha
        )
    }

    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        radius: Long,
        style: AbstractDefaults,
        alpha: Int
    ) {
        scope.drawRoundRect(
            color,
            topLeft,
            size,
            radius,
            style,
            alpha
        )
    }

    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: StrokeStyle,
        colorFilter: Int
    ) {
        scope.drawArc(
            color,
            startAngle,
            sweepAngle,
            topLeft,
            size,
            alpha,
            style,
            colorFilter
        )
    }

    override fun drawImage(
        image: ImageBitmap,
        topLeft: Long,
        size: Long,
        dstSize: Long,
        alpha: Float,
        style: AbstractDefaults,
        colorFilter: ColorFilterWrapper,
        blendMode: Int,
        filterQuality: Int
    ) {
        scope.drawImage(
            image,
            topLeft,
            size,
            dstSize,
            alpha,
            style,
            colorFilter,
            blendMode,
            filterQuality
        )
    }

    override fun drawOval(
        rect: Rect,
        color: Long,
        style: AbstractDefaults,
        alpha: Int
    ) {
        scope.drawOval(
            rect,
            color,
            style,
            alpha
        )
    }

    /**
     * Density and the unit conversions below are answered by scope.
     */
    override fun getDensity(): Float = scope.density

    override fun getFontScale(): Float = scope.fontScale

    override fun roundToPx__R2X_6o(size: Long): Int = scope.roundToPx__R2X_6o(size)

    override fun roundToPx_0680j_4(value: Float): Int = scope.roundToPx_0680j_4(value)

    override fun toDp_GaN1DYA(size: Long): Float = scope.toDp_GaN1DYA(size)

    override fun toDp_u2uoSUM_2(value: Float): Float = scope.toDp_u2uoSUM_2(value)

    override fun toDp_u2uoSUM(value: Int): Float = scope.toDp_u2uoSUM(value)

    override fun toDpSize_k_rfVVM(size: Long): Long = scope.toDpSize_k_rfVVM(size)

    override fun toPx__R2X_6o(size: Long): Float = scope.toPx__R2X_6o(size)

    /**
     * Computed here as density times value instead of being delegated; for example, density 2.5
     * and value 8 give 20.
     */
    override fun toPx_0680j_4(value: Float): Float = scope.density * value

    override fun toSize_XkaWNTQ(size: Long): Long = scope.toSize_XkaWNTQ(size)

    override fun toSp_0xMU5do(value: Float): Long = scope.toSp_0xMU5do(value)

    override fun toSp_kPz2Gy4(value: Float): Long = scope.toSp_kPz2Gy4(value)

    override fun getCenter(): Long = scope.center

    override fun getDrawContext(): CanvasLayer = scope.drawContext

    /**
     * Taken from drawParams, the same place drawWithNode reads the previous direction from.
     */
    override fun getLayoutDirection(): DrawDirection = scope.drawParams.layoutDirection

    override fun getSize(): Long = scope.size
}
