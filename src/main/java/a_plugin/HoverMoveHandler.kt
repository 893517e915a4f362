/*
 * Acts as a no-argument function whose behaviour depends on type. Type 0 returns vo.a for the
 * view. Any other type checks the view's Y0 event and, only for a hover move or enter, stores the
 * current uptime in Z0 and posts e1 to the view.
 */
package a_plugin

import android.os.SystemClock
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda

class HoverMoveHandler(
  val view: AndroidComposeView,
  val type: Int
) : Lambda<Any>(0),
  Function0<Any> {
  public override fun invoke(): Any {
     var composeView: AndroidComposeView
    when (type) {
      0 -> {
        return vo.a(view)
      }
      else -> {
        composeView = view
        // A null event makes this branch do nothing and return Unit.
        val event = composeView.Y0
        if (event != null) {
          val i = event.actionMasked
          // 7 = ACTION_HOVER_MOVE, 9 = ACTION_HOVER_ENTER
          if (i == 7 || i == 9) {
            composeView.Z0 = SystemClock.uptimeMillis()
            composeView.post(composeView.e1)
          }
        }
        return Unit
      }
    }
  }
}
