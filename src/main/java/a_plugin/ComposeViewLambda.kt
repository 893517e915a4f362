/*
 * Adapts one AndroidComposeView into single-argument callbacks chosen by mode. The modes are a
 * focus-direction check against touch mode, a focus request forwarded to the view's focus owner, a
 * block run on the view's handler thread and, for any other mode, a new PlatformInputSession. Each
 * mode casts its argument to the type it expects, so a mismatched argument throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.functions.Function1

/**
 * Small callbacks bound to an [AndroidComposeView], selected by [mode].
 */
class ComposeViewLambda(
    val view: AndroidComposeView,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val fv = (p1 as FocusDirectionValue).value
                val c1 = FocusDirectionValue.touch
                val v: View = view
                // Touch answers whether the view is in touch mode. Keyboard is true outside touch
                // mode and otherwise returns the result of requestFocusFromTouch. Any other
                // direction gives false.
                return if (fv == c1) {
                    v.isInTouchMode()
                } else if (fv == FocusDirectionValue.keyboard) {
                    if (!v.isInTouchMode()) true else v.requestFocusFromTouch()
                } else {
                    false
                }
            }
            1 -> {
                val fv = (p1 as FocusRequestValue).value
                val focusOwner = view.focusOwner as androidx.compose.ui.focus.a
                focusOwner.h(fv, false)
                return Unit
            }
            2 -> {
                val function = p1 as () -> Unit
                view.uncaughtExceptionHandler
                val handler = view.handler
                val handlerLooper = if (handler != null) handler.looper else null
                // The block runs inline when already on the handler's looper and is posted
                // otherwise. With no handler and no current looper, both sides are null and it
                // runs inline. With no handler on a looper thread, nothing runs.
                if (handlerLooper == Looper.myLooper()) {
                    function.invoke()
                } else {
                    val handler1 = view.handler
                    if (handler1 != null) {
                        handler1.post(RunnableAdapter(1, function))
                    }
                }
            }
            else -> {
                val scope = p1 as SessionScope
                val textInputService = view.textInputService
                return PlatformInputSession(view, textInputService, scope)
            }
        }
        return Unit
    }
}
