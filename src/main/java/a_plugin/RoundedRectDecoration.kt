/*
 * Serves two roles from one threshold: as a ShapeDrawer it uses threshold as both corner radii,
 * and apply branches on mode.
 */
package a_plugin

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import io.realm.Realm

internal class RoundedRectDecoration(
    private val threshold: Int,
    private val mode: Int
) : i9d, ShapeDrawer {
    override fun drawRoundedRect(canvas: Canvas, paint: Paint, bounds: RectF) {
        val radius = threshold.toFloat()
        canvas.drawRoundRect(bounds, radius, radius, paint)
    }

    /**
     * Mode 0 wraps RealmQueries for the given Realm and threshold in td7; any other mode is true
     * only when the first ItemState whose id equals threshold is enabled.
     */
    override fun apply(input: Any?): Any? = when (mode) {
        0 -> {
            val realm = input as Realm
            td7(RealmQueries(realm, threshold, 0))
        }
        else -> {
            val states = input as List<*>
            val itemEntry = states.firstOrNull {
                (it as ItemState).id == threshold
            } as ItemState?
            itemEntry != null && itemEntry.enabled
        }
    }
}
