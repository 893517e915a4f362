/*
 * Bridges Drawable callbacks to one of two owners picked by kind. With kind 0 the owner is a
 * WrappedDrawable, and each callback goes to that drawable's own invalidate and schedule methods.
 * With any other kind the owner is a DrawablePainter. Invalidation then refreshes the painter's
 * tick and size state, and scheduling goes through the shared main-thread Handler.
 */
package a_plugin

import android.graphics.drawable.Drawable
import android.os.Handler

class DrawableCallback(
    val owner: Any,
    val kind: Int,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> (owner as WrappedDrawable).invalidateSelf()
            else -> {
                val painter = owner as DrawablePainter

                // Bumping the tick makes the painter draw again.
                val tick = painter.drawInvalidateTick
                tick.value = (tick.value as Number).toInt() + 1

                // The intrinsic size is read again on every invalidation, so a drawable whose
                // intrinsic size changes passes the new size into the painter's state.
                val size = DrawablePainterHelpers.intrinsicSize(painter.drawable)

                painter.drawableIntrinsicSize.value = PackedSize(size)
            }
        }
    }

    override fun scheduleDrawable(
        d: Drawable,
        what: Runnable,
        time: Long,
    ) {
        when (kind) {
            // Both scheduleDrawable and Handler.postAtTime take an uptime-based time, so the value
            // is passed on unchanged.
            0 -> (owner as WrappedDrawable).scheduleSelf(what, time)
            else -> {
                (DrawablePainterHelpers.mainHandler.value as Handler).postAtTime(what, time)
            }
        }
    }

    override fun unscheduleDrawable(
        d: Drawable,
        what: Runnable,
    ) {
        when (kind) {
            // removeCallbacks drops every pending post of this Runnable on the main handler,
            // whichever drawable queued it.
            0 -> (owner as WrappedDrawable).unscheduleSelf(what)
            else -> {
                (DrawablePainterHelpers.mainHandler.value as Handler).removeCallbacks(what)
            }
        }
    }
}
