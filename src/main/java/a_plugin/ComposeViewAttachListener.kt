/*
 * Waits for a Compose view to be attached, then reads its lifecycle owner from the view tree and
 * stores the result of u.a(view, lifecycle) in the shared disposer reference. With no owner it
 * calls ErrorThrower.fail instead.
 */
package a_plugin

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class ComposeViewAttachListener(
  val composeView: AbstractComposeView,
  val disposerRef: Ref.ObjectRef<Function0<Unit>?>,
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(view: View) {
    val lifecycleOwner = ViewTreeLifecycle.get(composeView)
    if (lifecycleOwner != null) {
      val lifecycle = lifecycleOwner.obtainLifecycle()
      disposerRef.element = androidx.compose.ui.platform.u.a(composeView, lifecycle)
      // Unregistering after a successful attach makes this setup run at most once per listener;
      // after the failure branch the listener stays registered.
      composeView.removeOnAttachStateChangeListener(this as View.OnAttachStateChangeListener)
    } else {
      val message = "View tree for $composeView has no ViewTreeLifecycleOwner"
      ErrorThrower.fail(message)
    }
  }

  override fun onViewDetachedFromWindow(view: View) {
  }
}
