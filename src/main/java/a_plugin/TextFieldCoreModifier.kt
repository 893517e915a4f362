/*
 * Builds and updates the core node of a text field. The node getter makes a fresh ViewState2 from
 * eleven properties. setNode writes those properties into an existing node and keeps related parts
 * in step: the magnifier and the toolbar-requester link. It then starts or stops the cursor job
 * from the shouldShowCursor result before and after the update, and invalidates measurements when
 * a state object changes. equals and hashCode cover all eleven properties, and a null
 * platformSelectionBehaviors hashes as 0.
 */
package a_plugin

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.ui.Modifier

class TextFieldCoreModifier(
    val isFocused: Boolean,
    val isDragHovered: Boolean,
    val textLayoutState: TextLayoutState,
    val textFieldState: SearchRepository,
    val textFieldSelectionState: TextFieldSelectionState,
    val cursorBrush: BrushPainter,
    val writeable: Boolean,
    val scrollState: ScrollableStateImpl,
    val orientation: Orientation2,
    val toolbarRequester: ToolbarRequester,
    val platformSelectionBehaviors: PlatformSelectionBehaviors?,
) : ModifierNodeHolder() {

    /**
     * Being a getter, this builds a new node on every read.
     */
    override val node: Modifier.Node
        get() = ViewState2(
            isFocused,
            isDragHovered,
            textLayoutState,
            textFieldState,
            textFieldSelectionState,
            cursorBrush,
            writeable,
            scrollState,
            orientation,
            toolbarRequester,
            platformSelectionBehaviors
        )

    override fun setNode(node: Modifier.Node) {
        val coreNode = node as ViewState2
        // The old values are captured before any writes, because the cursor and remeasure
        // decisions below compare them with the new ones.
        val prevShouldAttach = coreNode.shouldShowCursor()
        val prevIsFocused = coreNode.isFocused
        val prevTextFieldState = coreNode.textFieldState
        val prevTextLayoutState = coreNode.textLayoutState
        val prevTextFieldSelectionState = coreNode.textFieldSelectionState
        val prevScrollState = coreNode.scrollState

        coreNode.isFocused = isFocused

        coreNode.isDragHovered = isDragHovered

        val newTextLayoutState = textLayoutState
        coreNode.textLayoutState = newTextLayoutState

        val newTextFieldState = textFieldState
        coreNode.textFieldState = newTextFieldState

        val newTextFieldSelectionState = textFieldSelectionState
        coreNode.textFieldSelectionState = newTextFieldSelectionState

        coreNode.cursorBrush = cursorBrush

        coreNode.writeable = writeable

        val newScrollState = scrollState
        coreNode.scrollState = newScrollState

        coreNode.orientation = orientation

        val newToolbarRequester = toolbarRequester
        coreNode.toolbarRequester = newToolbarRequester

        coreNode.platformSelectionBehaviors = platformSelectionBehaviors

        // The last argument is true while the field is focused or drag-hovered.
        coreNode.magnifierNode.update(
            newTextFieldState,
            newTextFieldSelectionState,
            newTextLayoutState,
            isFocused || isDragHovered
        )

        // Move the toolbar node from the old requester to the new one.
        val coreTransform = coreNode.toolbarRequesterNode
        // The old requester gives up the node first. When the requester has not changed, the link
        // is restored right afterwards.
        coreTransform.requester.requesterNode = null
        coreTransform.requester = newToolbarRequester
        newToolbarRequester.requesterNode = coreTransform
        // The state mirrors the node's current attachment, so a newly assigned requester knows it
        // at once.
        newToolbarRequester.state =
            if (coreTransform.isAttached) ToolbarRequesterState.Attached else ToolbarRequesterState.Detached

        val shouldAttach = coreNode.shouldShowCursor()

        // When no cursor should show, both the running job and any pending job in the holder are
        // cancelled. getAndSet(null) takes the pending job out so it is cancelled only once.
        if (!shouldAttach) {
            val job = coreNode.cursorJob
            if (job != null) {
                job.cancel(null)
                coreNode.cursorJob = null
            }
            val jobHolder = coreNode.cursorJobHolder
            if (jobHolder != null) {
                val pendingJob = jobHolder.jobRef.getAndSet(null) as CancellableJob?
                pendingJob?.cancel(null)
            }
        } else if (!prevIsFocused || prevTextFieldState != newTextFieldState || !prevShouldAttach) {
            coreNode.startCursorJob()
        }

        // Only these four state objects, compared with equals, trigger remeasurement. Changes to
        // focus, brush, writeable or orientation do not.
        val contentChanged =
            prevTextFieldState != newTextFieldState ||
            prevTextLayoutState != newTextLayoutState ||
            prevTextFieldSelectionState != newTextFieldSelectionState ||
            prevScrollState != newScrollState

        if (contentChanged) {
            RenderUtils.requireLayoutNode(coreNode).invalidateMeasurements()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldCoreModifier) return false

        if (isFocused != other.isFocused) return false
        if (isDragHovered != other.isDragHovered) return false
        if (textLayoutState != other.textLayoutState) return false
        if (textFieldState != other.textFieldState) return false
        if (textFieldSelectionState != other.textFieldSelectionState) return false
        if (cursorBrush != other.cursorBrush) return false
        if (writeable != other.writeable) return false
        if (scrollState != other.scrollState) return false
        if (orientation != other.orientation) return false
        if (toolbarRequester != other.toolbarRequester) return false
        if (platformSelectionBehaviors != other.platformSelectionBehaviors) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next property's hash, in the same order as the
     * properties are listed.
     */
    override fun hashCode(): Int {
        var result = isFocused.hashCode()
        result = 31 * result + isDragHovered.hashCode()
        result = 31 * result + textLayoutState.hashCode()
        result = 31 * result + textFieldState.hashCode()
        result = 31 * result + textFieldSelectionState.hashCode()
        result = 31 * result + cursorBrush.hashCode()
        result = 31 * result + writeable.hashCode()
        result = 31 * result + scrollState.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + toolbarRequester.hashCode()
        result = 31 * result + (platformSelectionBehaviors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldCoreModifier(isFocused=$isFocused, isDragHovered=$isDragHovered, textLayoutState=$textLayoutState, textFieldState=$textFieldState, textFieldSelectionState=$textFieldSelectionState, cursorBrush=$cursorBrush, writeable=$writeable, scrollState=$scrollState, orientation=$orientation, toolbarRequester=$toolbarRequester, platformSelectionBehaviors=$platformSelectionBehaviors)"
    }
}
