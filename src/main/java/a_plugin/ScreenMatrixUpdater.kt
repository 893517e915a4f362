package a_plugin

/**
 * Transforms a matrix from the input node's local coordinates to screen coordinates while the node is attached.
 */
class ScreenMatrixUpdater(val node: PlatformTextInputNode) : Function1<Matrix4, Unit> {

    override fun invoke(m: Matrix4) {
        val matrix = m.values
        (node as TextInputModifierNode).layoutCoordinates.value?.let { child ->
            if (child.isAttached()) {
                child
            } else {
                null
            }
        }?.transformToScreen(matrix)
    }
}
