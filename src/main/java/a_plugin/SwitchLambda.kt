/*
 * A one-argument function whose switchId chooses among twenty-one behaviours, each casting the
 * argument and the stored receiver to the types that branch needs. Most branches return Unit after
 * a side effect on drawing, input, semantics, graphics layers or a data store. Branches 10, 11,
 * 12, 15 and 19 return a value instead. A wrong argument or receiver type for the chosen branch
 * throws ClassCastException.
 */
package a_plugin

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupLayout

import java.io.File

import kotlin.Lazy
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Dispatches lambda invocations to behaviour bound to the stored [receiver].
 *
 * @param receiver instance the selected behaviour works on.
 * @param switchId identifier of the selected behaviour.
 */
class SwitchLambda(
    @JvmField val receiver: Any?,
    @JvmField val switchId: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        val receiver = this.receiver
        // Any switchId outside 0 to 19 runs the last branch, which copies graphics layer
        // properties.
        return when (switchId) {
            // Passes the density straight to the receiver's e0.
            0 -> {
                val density = p1 as Density2
                (receiver as androidx.compose.ui.node.f).e0(density)
                Unit
            }
            1 -> {
                val event = p1 as NodeEvent
                val node: Modifier.Node = receiver as EventModifierNode
                // Events that arrive while the node is detached are dropped. An attached node
                // handles the event in a coroutine on its own scope, so invoke returns before
                // handling finishes.
                if (node.isAttached) {
                    CoroutineBuilders.launch(node.coroutineScope, null, null, SwitchSuspendLambda(node, event, null, 9), 3)
                }
                Unit
            }
            2 -> {
                // The receiver's block fills the scope first and commit runs afterwards, so a
                // single commit covers every change the block made. If the block throws, nothing
                // is committed.
                val scope = p1 as ConfigScope
                (receiver as Function1<ConfigScope, Any?>).invoke(scope)
                (scope as ConfigScopeImpl).commit()
                Unit
            }
            3 -> {
                val error = p1 as Throwable?
                val store = receiver as androidx.datastore.core.a
                val connection: Lazy<*> = store.j
                // Only a non-null error is recorded, as a FailedState passed to h.b.
                if (error != null) {
                    store.h.b(FailedState(error))
                }
                // Checking isInitialized first avoids creating the connection only to close it.
                if (connection.isInitialized()) {
                    (connection.value as StorageConnection).close()
                }
                Unit
            }
            4 -> {
                p1 as BackPressEvent
                val dialog = receiver as androidx.compose.ui.window.e
                // The back press calls z only while K.a is true; otherwise it is ignored.
                if (dialog.K.a) {
                    dialog.z.invoke()
                }
                Unit
            }
            5 -> {
                // compareAndSet lets exactly one caller flip the flag from false to true and send.
                // Every later call sends nothing while the flag stays true, and trySend never
                // suspends.
                if (androidx.compose.ui.platform.o.b.compareAndSet(false, true)) {
                    (receiver as kotlinx.coroutines.channels.a<Unit>).trySend(Unit)
                }
                Unit
            }
            6 -> {
                val drawScope = p1 as DrawingScope
                val layer = receiver as LayerScope
                val path = layer.clipPath
                // Clipping applies only when clip-to-outline is on and a valid, non-null path
                // exists; otherwise the layer draws unclipped.
                if (layer.clipToOutline && layer.hasValidPath && path != null) {
                    val clipOp = ClipOperation.intersect
                    val drawContext = drawScope.drawingContext()
                    // The size is captured before clipping so that restore can put back both the
                    // canvas save and the original size.
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        drawContext.transform.clipPath(path, clipOp)
                        layer.drawLayer(drawScope)
                    } finally {
                        // Restoring in finally undoes the save and the clip even when drawLayer
                        // throws.
                        DrawHelpers.restore(drawContext, previousSize)
                    }
                } else {
                    layer.drawLayer(drawScope)
                }
                Unit
            }
            7 -> {
                val drawScope = p1 as DrawingScope
                val node = receiver as CanvasDrawNode
                val canvas = drawScope.drawingContext().canvas()
                // A null onDraw draws nothing. Otherwise onDraw receives the canvas and the
                // drawing context's layer.
                val onDraw = node.onDraw as Function2<Any?, Any?, Any?>?
                if (onDraw != null) {
                    onDraw.invoke(canvas, drawScope.drawingContext().layer)
                }
                Unit
            }
            8 -> {
                val event = p1 as DrawEvent
                val handler = receiver as DrawEventHandler
                // The handler processes the event before the optional onEvent listener sees it.
                handler.handle(event)
                val onEvent = handler.onEvent as Function1<DrawEvent, Any?>?
                if (onEvent != null) {
                    onEvent.invoke(event)
                }
                Unit
            }
            9 -> {
                val session = p1 as InputSession
                val connection: InputConnection? = session.connection
                // Clearing connection after closing it means a second call for the same session
                // skips the close.
                if (connection != null) {
                    session.closeConnection(connection)
                    session.connection = null
                }
                val queue = receiver as RenderQueue
                val sessions = queue.sessions
                val content = sessions.content
                val size = sessions.size
                var index = 0
                // Linear search for the session; -1 when it is not queued.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    // Entries are compared with equals, and only the first match is removed.
                    val entry: Any? = content[index] as SessionEntry?
                    if (entry == session) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    sessions.removeAt(index)
                }
                // onEmpty fires whenever the queue ends up empty, even if the session was never in
                // it. For example, closing s with sessions [a, s] leaves [a] and makes no call,
                // while [s] leaves [] and onEmpty runs.
                if (sessions.size == 0) {
                    queue.onEmpty.invoke()
                }
                Unit
            }
            10 -> {
                val file = p1 as File
                // Unlike most branches, this one returns the new FileStorage, built from the
                // provider's codec and the given file.
                FileStorage((receiver as FileStorageProvider).codec, file)
            }
            // Renders an element of a collection. When the element is the collection itself,
            // checked by identity, it prints (this) instead of recursing; a null element prints
            // null.
            11 -> if (p1 !== receiver as ElementSet?) p1.toString() else "(this)"
            12 -> if (p1 !== receiver as ElementList?) p1.toString() else "(this)"
            13 -> {
                val drawScope = p1 as DrawingScope
                (receiver as CanvasDrawer).draw(drawScope)
                Unit
            }
            14 -> {
                val function = p1 as Function0<*>
                val view: View = receiver as PopupLayout
                val handler: Handler? = view.handler
                // Runs the function at once when called on the popup view's handler looper, and
                // otherwise posts it to that handler. With no handler the function is dropped,
                // except on a thread without a looper, where null equals null and it runs
                // immediately.
                if (handler?.looper == Looper.myLooper()) {
                    function.invoke()
                } else {
                    val viewHandler: Handler? = view.handler
                    if (viewHandler != null) {
                        viewHandler.post(SwitchRunnable(5, function))
                    }
                }
                Unit
            }
            15 -> if (p1 !== receiver as ElementCollection?) p1.toString() else "(this)"
            16 -> {
                val semantics = p1 as SemanticsReceiver
                androidx.compose.ui.semantics.b.n((receiver as RoleHolder).role, semantics)
                Unit
            }
            17 -> {
                val semantics = p1 as SemanticsReceiver
                // Passes the receiver, a nullable string, to b.h together with the semantics
                // receiver.
                androidx.compose.ui.semantics.b.h(receiver as String?, semantics)
                Unit
            }
            18 -> {
                val properties = p1 as GraphicsLayerProperties
                val element = receiver as ShadowLayerElement
                val elevation = element.elevation
                val layerState = properties as GraphicsLayerState
                // Elevation is scaled by density before it is set; for example, 4 at density 2.5
                // gives 10.
                layerState.setShadowElevation(layerState.getDensity() * elevation)
                layerState.setShape(element.shape)
                layerState.setClip(element.clip)
                layerState.setAmbientShadowColor(element.ambientColor)
                layerState.setSpotShadowColor(element.spotColor)
                Unit
            }
            19 -> {
                val item = p1 as MenuItemState;
                // Returns false only for an item that is both tracked and active. An untracked
                // item, or a tracked inactive one, gives true.
                !((receiver as TransitionTracker).trackedItems.contains(item) && item.isActive())
            }
            else -> {
                val properties = p1 as GraphicsLayerProperties
                val element = receiver as LayerElement
                val scaleX = element.scaleX
                val layerState = properties as GraphicsLayerState
                // Shadow elevation is set here as given, without the density scaling that branch
                // 18 applies.
                layerState.setScaleX(scaleX)
                layerState.setScaleY(element.scaleY)
                layerState.setAlpha(element.alpha)
                layerState.setTranslationX(element.translationX)
                layerState.setTranslationY(element.translationY)
                layerState.setShadowElevation(element.shadowElevation)
                // Changed values are written directly and marked in the dirty flags.
                val rotationX = element.rotationX
                // Unchanged values leave dirtyFlags alone. Bits are only ever OR-ed in here, never
                // cleared, so a changed rotationZ on flags 0x100 leaves 0x500.
                if (layerState.rotationX != rotationX) {
                    layerState.dirtyFlags = layerState.dirtyFlags or 0x100
                    layerState.rotationX = rotationX
                }
                val rotationY = element.rotationY
                if (layerState.rotationY != rotationY) {
                    layerState.dirtyFlags = layerState.dirtyFlags or 0x200
                    layerState.rotationY = rotationY
                }
                val rotationZ = element.rotationZ
                if (layerState.rotationZ != rotationZ) {
                    layerState.dirtyFlags = layerState.dirtyFlags or 0x400
                    layerState.rotationZ = rotationZ
                }
                val cameraDistance = element.cameraDistance
                if (layerState.cameraDistance != cameraDistance) {
                    layerState.dirtyFlags = layerState.dirtyFlags or 0x800
                    layerState.cameraDistance = cameraDistance
                }
                layerState.setTransformOrigin(element.transformOrigin)
                layerState.setShape(element.shape)
                layerState.setClip(element.clip)
                layerState.setRenderEffect(element.renderEffect)
                layerState.setAmbientShadowColor(element.ambientShadowColor)
                layerState.setSpotShadowColor(element.spotShadowColor)
                // Compositing strategy, blend mode and color filter follow the same
                // compare-then-mark rule, with bits 0x8000, 0x80000 and 0x40000.
                val compositingStrategy = element.compositingStrategy
                if (layerState.compositingStrategy != compositingStrategy) {
                    layerState.dirtyFlags = layerState.dirtyFlags or 0x8000
                    layerState.compositingStrategy = compositingStrategy
                }
                val blendMode = element.blendMode
                if (layerState.blendMode != blendMode) {
                    layerState.dirtyFlags = layerState.dirtyFlags or 0x80000
                    layerState.blendMode = blendMode
                }
                val colorFilter = element.colorFilter
                if (layerState.colorFilter != colorFilter) {
                    layerState.dirtyFlags = layerState.dirtyFlags or 0x40000
                    layerState.colorFilter = colorFilter
                }
                Unit
            }
        }
    }
}
