/*
 * Runs one of many small callbacks against a captured target, chosen by the integer action code
 * fixed at construction. Each branch first casts the target to the type that action expects, so a
 * target that does not match its code fails with a ClassCastException. Most branches perform a
 * side effect and return Unit. Others return a value derived from the target, such as a rectangle,
 * a file path, a system service or a new input connection. Any code other than 0 to 18 falls to
 * the last branch, which treats the target as a RefreshableNode.
 */
package a_plugin

import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.window.PopupLayout
import java.io.File
import kotlin.jvm.internal.Lambda

class ActionLambda2(private val target: Any, private val action: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // Cancels the owner's scope with a null cause.
                cancelScope((target as ScopeOwner).scope, null)
                return Unit

            }
            1 -> {
                (target as ResettableHolder).current = null
                return Unit

            }
            2 -> {
                val element = (target as CompatModifierNode).element
                element as ModifierLocalConsumer
                throw ClassCastException()
            }
            3 -> {
                return target as OffsetRect

            }
            4 -> {
                val node = target as LayerOwnerNode
                // The cache is created lazily and stored back on the node, so later invocations
                // for the same node reuse it.
                var cache = node.layerCache
                if (cache == null) {
                    cache = GraphicsLayerCache()
                    node.layerCache = cache
                }
                // A graphics context is fetched from the owner only when the cache has none, and
                // release() is called on the cache before the new context is assigned.
                if (cache.graphicsContext == null) {
                    val graphicsContext = requireOwner(node).graphicsContext
                    cache.release()
                    cache.graphicsContext = graphicsContext
                }
                return cache

            }
            5 -> {
                if ((target as StateMachine3).current.value != null) {
                    throw ClassCastException()
                }
                return null

            }
            6 -> {
                // getCanonicalPath resolves relative segments and symbolic links, so different
                // spellings of the same location give the same string.
                return (target as FileLocation).path.toFile().canonicalPath

            }
            7 -> {
                // The service is looked up through the view's context on every call, and nothing
                // here caches it.
                val systemService = (target as InputViewHolder).view.context.getSystemService("input_method")
                return systemService as InputMethodManager

            }
            8 -> {
                val layoutDelegate = (target as androidx.compose.ui.node.f).m0
                // The measure pass is always marked invalidated, and the lookahead pass only when
                // the node has a lookahead delegate.
                layoutDelegate.measurePassDelegate.invalidated = true
                val lookaheadDelegate = layoutDelegate.lookaheadDelegate
                if (lookaheadDelegate != null) {
                    lookaheadDelegate.invalidated = true
                }
                return Unit

            }
            9 -> {
                val registry = target as ModifierLocalRegistry
                val nodeKeys = registry.nodeKeys
                val nodes = registry.nodes
                val layoutNodeKeys = registry.layoutNodeKeys
                // The pending flag is cleared before the queued entries are processed.
                registry.pending = false
                val consumers = HashSet<CompatModifierNode>()
                val layoutNodes = registry.layoutNodes
                val layoutNodeItems = layoutNodes.items
                val layoutNodeCount = layoutNodes.size
                // layoutNodes and layoutNodeKeys are parallel lists, so item i of one pairs with
                // item i of the other. Only entries whose head node is still attached are
                // notified. For example, with two entries where the second is detached, only the
                // first is notified. Both lists are then cleared.
                for (i in 0 until layoutNodeCount) {
                    val layoutNode = layoutNodeItems[i] as androidx.compose.ui.node.f
                    val key = layoutNodeKeys.items[i] as LocalKey
                    if (layoutNode.l0.head.isAttached) {
                        ModifierLocalRegistry.notifyConsumers(layoutNode.l0.head, key)
                    }
                }
                layoutNodes.clear()
                layoutNodeKeys.clear()
                val nodeItems = nodes.items
                val nodeCount = nodes.size
                // The same pairing and attachment check applies to the directly queued modifier
                // nodes and their keys, which are cleared afterwards.
                for (i in 0 until nodeCount) {
                    val node = nodeItems[i] as CompatModifierNode
                    val key = nodeKeys.items[i] as LocalKey
                    if (node.isAttached) {
                        ModifierLocalRegistry.notifyConsumers(node, key)
                    }
                }
                nodes.clear()
                nodeKeys.clear()
                for (consumer in consumers) {
                    consumer.update()
                }
                return Unit

            }
            10 -> {
                return (target as NestedScrollDelegate).scope

            }
            11 -> {
                return (target as androidx.compose.ui.input.nestedscroll.a).m0()
            }
            12 -> {
                val layout = target as PopupLayout
                val coordinates = PopupLayout.i(layout)
                // Gives true only when the popup has coordinates, they are attached, and a content
                // size is known; any null gives false.
                return coordinates != null && coordinates.isAttached && layout.popupContentSize != null
            }
            13 -> {
                val file = (target as SwitchLambda3).invoke() as File
                // For example, "settings.preferences_pb" passes, while "settings.pb" throws an
                // IllegalStateException with this message.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                return file.absoluteFile
            }
            14 -> {
                invalidateNode(target as ViewModelHooks)
                return Unit
            }
            15 -> {
                val dispatcher = target as PositionedDispatcher
                dispatcher.pendingCallback = null
                // The finally block ends the trace section even when dispatch throws, so the begin
                // and end calls stay balanced.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            16 -> {
                val trackers = (target as TransitionRegistry).trackers
                if (!trackers.isEmpty()) {
                    val iterator = trackers.entryView.iterator()
                    // Stops at the first tracker that reports changes.
                    while (iterator.hasNext()
                        && !((iterator.next() as Map.Entry<*, *>).value as TransitionTracker).hasChanges()
                    ) {
                    }
                }
                return Unit
            }
            17 -> {
                invalidateNode(target as InsetsHelper)
                return Unit
            }
            18 -> {
                // Passing false creates the connection as a non-full editor, and a new connection
                // is built on each call.
                return BaseInputConnection((target as TextInputAdapter).view, false)
            }
            else -> {
                val node = target as RefreshableNode
                node.refreshSignal.value = Unit
                return Unit
            }
        }

    }
}
