/*
 * Packs seven callbacks into one function type. kind picks the branch, and any kind outside 0
 * through 5 takes the web-callback branch. first, second and p1 are cast to the types that branch
 * expects, so a mismatched construction fails with ClassCastException only when invoked. Only kind
 * 0 returns a new object; every other branch returns Unit.
 */
package a_plugin

import android.view.MotionEvent
import androidx.compose.ui.Modifier

class MultiCaseLambda2(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 ->{
                // Kind 0 ignores p1 and wraps the captured ItemState and owner into a new
                // RenderQueue, together with an ActionLambda2 of kind 0.
                return RenderQueue(this.first as ItemState, ActionLambda2(this.second as InputSessionOwner, 0))
            }
            1 -> {
                val renderQueue = this.first as RenderQueue
                // running is set and pending is drained while renderQueue.lock is held. Entries
                // whose weak reference is already cleared, or whose holder has no connection, are
                // skipped; the rest are closed and their connection is nulled.
                synchronized(renderQueue.lock) {
                    renderQueue.running = true
                    val pending = renderQueue.pending
                    val entries = pending.content
                    val size = pending.size
                    for (i in 0 until size) {
                        val holder = (entries[i] as WeakEntry).get() as ConnectionHolder?
                        if (holder != null) {
                            val connection = holder.connection
                            if (connection != null) {
                                holder.closeConnection(connection)
                                holder.connection = null
                            }
                        }
                    }
                    renderQueue.pending.clear()
                }
                // Session teardown runs after the lock is released: the active session is cleared
                // before input is stopped.
                val sessionState = (this.second as InputSessionOwner).sessionState
                sessionState.activeSession.set(null)
                sessionState.inputService.stopInput()
                return Unit
            }
            2 -> {
                val owner = this.first as androidx.compose.ui.platform.m
                val choreographerFrameCallback = this.second as FrameCallbackTask
// Removes the frame callback if it's pending.
                synchronized(owner.x) { owner.z.remove(choreographerFrameCallback) }
                return Unit
            }

            3 -> {
                (this.first as ChoreographerFrameSource).choreographer.removeFrameCallback(this.second as FrameCallbackTask)
                return Unit
            }

            4 -> {
                (this.first as androidx.compose.ui.node.f).i0((p1 as Modifier).then(this.second as Modifier))
                return Unit
            }

            5 -> {
                val motionEvent = p1 as MotionEvent
                val filter = this.second as TouchInteropFilter

                // Only ACTION_DOWN records the handler's Boolean result as the dispatch state; for
                // other events the result is discarded.
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    val stateHolder = this.first as TouchStateHolder
                    stateHolder.dispatchState =
                        if (filter.onTouchEvent.invoke(motionEvent) as Boolean) TouchDispatchState.Dispatching
                        else TouchDispatchState.NotDispatching
                } else {
                    filter.onTouchEvent.invoke(motionEvent)
                }
                return Unit
            }

            else ->  {
                val text = p1 as String
                val handler = this.first as WebCallbackHandler
                val callbackId = (this.second as CallbackRequest).id
                // Keep the text a single quoted JavaScript string literal
                val escapedText = text.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")

                // Nothing is sent when webView is null.
                handler.webView?.evaluateScript(
                    "window.${handler.webViewInjectName}.onCallback(${callbackId}, '${escapedText}')",
                    null
                )
                return Unit
            }
        }

    }

}
