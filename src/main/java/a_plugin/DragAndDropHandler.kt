/*
 * One function object holding nine handlers for a text field node, selected by kind. They start or
 * stop the input session, request read permission for dropped content, emit and store an
 * interaction, move the cursor to a position, end the drag, launch a job, collect the current
 * handle, and set toolbar visibility. Each branch casts its argument to the type it expects, so a
 * mismatched kind and argument throws ClassCastException. Kind 7 returns a Boolean, an early exit
 * in kind 1 returns Unit, and every other path reaches the final Unit.
 */
package a_plugin

import android.app.Activity
import android.content.ContextWrapper

import androidx.compose.ui.Modifier

public class DragAndDropHandler(
    private val node: DeepLinkNavigator,
    private val kind: Int,
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val value = p1 as Boolean
                // A session starts only when the node is enabled and not read-only, but a false
                // value always stops it.
                val shouldAllowCopy = node.enabled &&
                        !node.readOnly
                if (value) {
                    if (shouldAllowCopy) {
                        node.startInputSession(
                            false
                        )
                    }
                } else {
                    // On false: stop the session, clear the buffer's recorded changes and
                    // composition, notify the text state, commit with MergeIfPossible, then finish
                    // the edit, in that order.
                    node.stopInputSession()
                    val selectionContainer = node.textState
                    val selection = selectionContainer.editState
                    val offsets = selectionContainer.inputFilter
                    val selectionAdjustment = UndoBehavior.MergeIfPossible
                    val selectedText = selection.buffer
                        .changes().clear()
                    selection.buffer.setComposition(null)
                    selectionContainer.notifyChanged(selection.buffer)
                    EditStateBuffer.commitEdit(
                        selection, offsets, true, selectionAdjustment
                    )
                    node.textState.finishEdit()
                }
                // Runs for both true and false, after the session has changed.
                ObserverHelper.observeReads(
                    node, ClipFilter(node, 1)
                )
            }
            1 -> {
                val event = p1 as DragEvent
                val consumer = ModifierLocalUtils
                    .getConsumer(
                        node
                    )
                // With no consumer, the drop is ignored and no permission is requested.
                if (consumer == null) {
                    return Unit
                }
                val clipData = event.platformEvent.clipData
                // Only the first content-scheme URI matters. The loop breaks after it whether or
                // not the node is attached, so each drop makes at most one permission request.
                for (index in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(index).uri
                    if (uri != null && uri.scheme == "content") {
                        if (node.node.isAttached) {
                            // Ask the hosting activity for permission to read the dropped content
                            ViewUtils
                                .getAndroidView(node)
                                .context.let { ctx ->
                                    var context = ctx
                                    // Unwraps base contexts until an Activity is found. If the
                                    // chain ends without one, the request is skipped.
                                    while (context is ContextWrapper) {
                                        if (context is Activity) {
                                            return@let context
                                        }
                                        context = context.baseContext
                                    }
                                    return@let null
                                }
                                ?.requestDragAndDropPermissions(
                                    event.platformEvent
                                )
                        }
                        break
                    }
                }
            }
            2 -> {
                val event = p1 as DragEvent
                // The same request object is emitted to the interaction source and stored in
                // dragInteraction, then any consumer is notified.
                val request = PageRequest()
                (node.interactionSource as InteractionFlow)
                    .tryEmit(request)
                node.dragInteraction = request
                ModifierLocalUtils
                    .getConsumer(
                        node
                    )
                    ?.provideAction()
            }
            3 -> {
                val position = p1 as Offset2
                val position1 = node.layoutState
                val positionInRoot = position.packedValue
                val nextCharacterOffset = position1.coordinates()
                // Converts to the layout's local coordinates only when coordinates exist and are
                // attached. Otherwise the root position is used as is.
                val adjustedPosition = if (nextCharacterOffset != null && nextCharacterOffset.isAttached()) {
                    nextCharacterOffset.toLocal(positionInRoot)
                } else {
                    positionInRoot
                }
                val offset = node.layoutState.offsetForPosition(
                    adjustedPosition,
                    true,
                )
                // A negative offset leaves the selection unchanged. Otherwise a collapsed range
                // places the cursor, e.g. offset 5 gives range 5 to 5. The cursor handle moves to
                // the adjusted position in both cases.
                if (offset >= 0) {
                    node.textState
                        .selectRange(
                            ComposeUiHelpers.packTextRange(
                                offset,
                                offset,
                            )
                        )
                }
                node.selectionState.updateHandle(
                    HandleKind.Cursor,
                    adjustedPosition,
                )
            }
            4 -> {
                val event = p1 as DragEvent
                // Kinds 4 and 5 both end the drag, but only kind 4 also clears the handles and
                // notifies the consumer.
                node.endDrag()
                node.selectionState
                    .clearHandles()
                ModifierLocalUtils
                    .getConsumer(
                        node
                    )
                    ?.provideAction()
            }
            5 -> {
                val event = p1 as DragEvent
                node.endDrag()
            }
            6 -> {
                val position = p1 as TriggerEvent
                val modifier: Modifier.Node = node
                BuildersKt2
                    .launch(
                        modifier.coroutineScope, null, StartMode.UNDISPATCHED,
                        RevealJob(
                            position, modifier, null, 21
                        ),
                        1
                    )
            }
            7 -> {
                val elements = p1 as MutableList<Any>
                val handle = node.layoutState
                    .currentHandle()
                // Returns the result of add when a current handle exists, and false otherwise.
                return if (handle != null) {
                    elements.add(handle)
                } else false
            }
            else -> {
                // Every kind above 7 sets toolbar visibility from the Boolean argument.
                val value = p1 as Boolean
                node.selectionState
                    .toolbarVisible
                    .setValue(value)
            }
        }
        return Unit
    }
}
