/*
 * Draw node that paints its content first and then draws four edge glow effects over it. Each
 * effect is rotated and shifted so one drawEdge routine can serve every side. Every frame it hands
 * the current size to the overscroll state and reads the state's redraw signal. It asks the state
 * to invalidate when any edge still reports animation left. The constructor delegates to the given
 * focus target node.
 */
package a_plugin;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import kotlin.math.MathKt;

public final class OverscrollPainter extends DelegatingModifierNode implements DrawNode {
    public final OverscrollEffectState overscrollState;
    public final EdgeEffectWrapper edgeEffects;
    public final OverscrollShape paddingValues;

    public OverscrollPainter(FocusTargetHolder focusTargetHolder, OverscrollEffectState overscrollState, EdgeEffectWrapper edgeEffects, OverscrollShape paddingValues) {
        this.overscrollState = overscrollState;
        this.edgeEffects = edgeEffects;
        this.paddingValues = paddingValues;
        delegate(focusTargetHolder);
    }

    @Override
    public final void draw(DrawScopeContext drawScope) {
        boolean scheduled;
        DelegatingDrawScope context = (DelegatingDrawScope) drawScope;
        DrawCanvasPainter drawScopeInfo = context.drawScope;
        // Size is packed into a long: width float bits in the high 32 bits and height float bits
        // in the low 32 bits. The decoding below uses that layout.
        long size = drawScopeInfo.getSize();
        OverscrollEffectState overscrollState = this.overscrollState;
        // The size is handed to the state before the empty check, so the state sees zero sizes
        // too.
        overscrollState.updateSize(size);
        // With an empty area the content is still drawn, but no edge effect is drawn or scheduled.
        if (SizeUtils.isEmpty(drawScopeInfo.getSize())) {
            context.drawContent();
            return;
        }
        context.drawContent();
        // The value is discarded; the read only ties this draw pass to the signal's state.
        overscrollState.redrawSignal.getValue();
        Canvas canvasFromImageBitmap = CanvasUtils.nativeCanvas(drawScopeInfo.drawContext.getCanvas());
        EdgeEffectWrapper edgeEffects = this.edgeEffects;
        if (EdgeEffectWrapper.isVisible(edgeEffects.left)) {
            EdgeEffect effectLeft = edgeEffects.leftEffect();
            // Left edge: rotating by 270 degrees turns the effect onto the left side. The offset
            // is (-height, left padding), so height 800 and padding 16px give (-800, 16).
            float negatedHeight = -Float.intBitsToFloat((int) (drawScopeInfo.getSize() & 4294967295L));
            float paddingLeft = context.toPx_0680j_4(this.paddingValues.calculateLeftPadding_u2uoSUM(context.getLayoutDirection()));
            long packed = ((long) Float.floatToRawIntBits(negatedHeight)) << 32;
            long offset = Float.floatToRawIntBits(paddingLeft) & 4294967295L;
            OffsetCompanion offsetCompanion = Offset2.companion;
            // EdgeEffect.draw reports true while animation remains; that result builds up in
            // scheduled across the four edges.
            scheduled = drawEdge(270.0F, packed | offset, effectLeft, canvasFromImageBitmap);
        } else {
            scheduled = false;
        }
        if (EdgeEffectWrapper.isVisible(edgeEffects.top)) {
            EdgeEffect effectTop = edgeEffects.topEffect();
            float paddingTop = context.toPx_0680j_4(this.paddingValues.calculateTopPadding_D9Ej5fM());
            // Top edge: no rotation, only a downward shift by the top padding, for example (0, 24)
            // for 24px.
            long packed2 = ((long) Float.floatToRawIntBits(0.0F)) << 32;
            long offset3 = Float.floatToRawIntBits(paddingTop) & 4294967295L;
            OffsetCompanion offsetCompanion = Offset2.companion;
            // drawEdge is called before the OR, so this edge is drawn even when an earlier edge
            // already set scheduled.
            scheduled = drawEdge(0.0F, packed2 | offset3, effectTop, canvasFromImageBitmap) || scheduled;
        }
        if (EdgeEffectWrapper.isVisible(edgeEffects.right)) {
            EdgeEffect edgeEffectRight = edgeEffects.rightEffect();
            // Right edge: the width is rounded to an int before use, and the y offset is the
            // padding minus the width. Width 400.4 with padding 8 gives 8 - 400 = -392.
            int width = MathKt.roundToInt(Float.intBitsToFloat((int) (drawScopeInfo.getSize() >> 32)));
            float paddingRight = context.toPx_0680j_4(this.paddingValues.calculateRightPadding_u2uoSUM(context.getLayoutDirection())) + -(float) width;
            long zeroBits = Float.floatToRawIntBits(0.0f);
            long offset5 = Float.floatToRawIntBits(paddingRight) & 4294967295L;
            OffsetCompanion offsetCompanion = Offset2.companion;
            scheduled = drawEdge(90.0F, (zeroBits << 32) | offset5, edgeEffectRight, canvasFromImageBitmap) || scheduled;
        }
        if (EdgeEffectWrapper.isVisible(edgeEffects.bottom)) {
            EdgeEffect effectBottom = edgeEffects.bottomEffect();
            float paddingBottom = context.toPx_0680j_4(this.paddingValues.calculateBottomPadding_D9Ej5fM());
            // Bottom edge: a 180-degree turn with offset (-width, -height + bottom padding). A
            // 400x800 area with padding 24 gives (-400, -776).
            float x = -Float.intBitsToFloat((int) (drawScopeInfo.getSize() >> 32));
            float y = -Float.intBitsToFloat((int) (drawScopeInfo.getSize() & 4294967295L)) + paddingBottom;
            long packed4 = ((long) Float.floatToRawIntBits(x)) << 32;
            long offset7 = Float.floatToRawIntBits(y) & 4294967295L;
            OffsetCompanion offsetCompanion = Offset2.companion;
            scheduled = drawEdge(180.0F, packed4 | offset7, effectBottom, canvasFromImageBitmap) || scheduled;
        }
        // Invalidation is requested only when at least one visible edge still has animation left.
        if (scheduled) {
            overscrollState.invalidateOverscroll();
        }
    }

    /**
     * Saves the canvas, rotates, translates by the offset packed x-high and y-low, draws, and
     * restores to the saved count. This keeps each edge's transform from carrying over to the
     * next.
     */
    public static boolean drawEdge(float rotation, long offset, EdgeEffect edgeEffect, Canvas canvas) {
        int savedCount = canvas.save();
        canvas.rotate(rotation);
        canvas.translate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 4294967295L)));
        boolean draw = edgeEffect.draw(canvas);
        canvas.restoreToCount(savedCount);
        return draw;
    }
}
