/*
 * Runs one of several message handlers, picked once by `kind`, on the object in `target`, which is
 * cast to the type that handler needs. Kind 0 completes a queued inflate request: it builds a page
 * holder, adds it to the callback's container and binds it, then empties the request and returns
 * it to the worker's pool. Kind 1 passes frame messages to a frame loader. Kind 2 acts only on
 * what 0. Any other kind manages service connections: what 0 unbinds and drops an unused one, and
 * what 1 reports a disconnect. The Boolean result tells Handler whether the message was consumed.
 */
package a_plugin

import android.content.ComponentName
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater

/**
 * `target` must have the type that its `kind` branch casts it to; a mismatch throws
 * ClassCastException when a message reaches that branch.
 */
class BoundMessageHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean =
        when (kind) {
            0 -> {
                val req = msg.obj as InflateRequest
                if (req.view == null) req.view = req.inflater.inflate(req.layoutResId, req.parent, false)
                val worker = (target as QueuedLayoutInflater).worker
                val callback = req.callback
                val activity = callback.activity
                val container = callback.container
                val holder = activity.pageAdapter.createHolder(
                    callback.layoutResId,
                    LayoutInflater.from(callback.context),
                    container,
                )
                container.addView(holder.itemView)
                val onReady = IndexedAction(23, activity, container)
                // The action is set before bind, so a holder that stays pending already has it to
                // run later.
                holder.readyAction = onReady
                holder.bind(callback.page, true)
                // A pending holder runs the action later by itself.
                if (!holder.isPending) onReady.invoke()
                // Every reference is cleared before release, so a pooled request keeps no
                // activity, inflater, parent or view alive, and a reused one starts from
                // layoutResId 0.
                req.callback = null
                req.inflater = null
                req.owner = null
                req.parent = null
                req.layoutResId = 0
                req.view = null
                worker.requestPool.release(req)
                true
            }
            1 -> {
                val loader = target as AnimatedFrameLoader
                when (msg.what) {
                    1 -> {
                        loader.onFrameReady(msg.obj as FrameTarget)
                        true
                    }
                    // Clears the frame target and returns false, which lets Handler pass the same
                    // message on to its own handleMessage.
                    2 -> {
                        loader.targetManager.clear(msg.obj as FrameTarget)
                        false
                    }
                    else -> false
                }
            }
            2 -> {
                if (msg.what != 0) {
                    false
                } else {
                    val task = target as GuardedTask
                    if (msg.obj != null) throw ClassCastException()
                    synchronized(task.lock) {
                        throw NullPointerException()
                    }
                }
            }
            else -> {
                when (msg.what) {
                    0 -> {
                        val counter = target as ServiceConnectionSupervisor
                        // Lookup and removal run under the map's lock, so other code that locks
                        // the same map never sees them half done.
                        synchronized(counter.connections) {
                            val key = msg.obj as ConnectionKey
                            val connection = counter.connections[key]
                            // A connection is dropped only when it has no clients left; one that
                            // gained clients after the message was posted is kept.
                            if (connection != null && connection.clients.isEmpty()) {
                                if (connection.isBound) {
                                    // Cancels any pending what-1 message for this key before
                                    // unbinding; the connection is then marked unbound with state
                                    // 2.
                                    connection.supervisor.handler.removeMessages(1, connection.key)
                                    connection.supervisor.connectionTracker.unbind(connection.supervisor.context, connection)
                                    connection.isBound = false
                                    connection.state = 2
                                }
                                counter.connections.remove(key)
                            }
                        }
                        true
                    }
                    1 -> {
                        val counter = target as ServiceConnectionSupervisor
                        synchronized(counter.connections) {
                            val key = msg.obj as ConnectionKey
                            val connection = counter.connections[key]
                            if (connection != null && connection.state == 3) {
                                // Uses the connection's component name, else the key's, else one
                                // built from the key's package name with class "unknown"; the
                                // package name is checked for null first.
                                val componentName = connection.componentName ?: key.componentName
                                    ?: key.packageName.let { packageName ->
                                        ArgumentChecks.checkNotNull(packageName)
                                        ComponentName(packageName, "unknown")
                                    }
                                connection.onServiceDisconnected(componentName)
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
        }
}
