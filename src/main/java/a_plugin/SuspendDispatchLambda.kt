/*
 * A suspend callable built from a scene, a context value, a flag and a kind. Invoking it picks a
 * branch by kind, casts the stored values to that branch's types and dispatches once. Any kind
 * other than 0 or 1 takes the selection branch, not only 2.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend action that hands [context] to one of two targets of [scene], chosen by [isRight],
 * or runs the text selection update for kind 2.
 */
class SuspendDispatchLambda(
    private val scene: Any,
    private val isRight: Boolean,
    private val context: Any,
    private val kind: Int,
) {
    /**
     * Fixes kind at 2 and reorders the arguments into the primary constructor.
     */
    constructor(
        context: SelectionInput,
        scene: androidx.compose.foundation.text.input.internal.selection.b,
        isRight: Boolean,
    ) : this(scene, isRight, context, 2)

    /**
     * The scope is not read; kinds 0 and 1 differ only in the scene type the cast expects.
     */
    suspend operator fun invoke(scope: CoroutineScope?) {
        when (kind) {
            0 -> {
                val scene = scene
                as HasAnotherColor
                val context = context as Ui
                (if (isRight) scene.primary else scene.secondary).dispatch(context)
            }
            1 -> {
                val scene = scene
                as HasColorPair
                val context = context as Ui
                (if (isRight) scene.primary else scene.secondary).dispatch(context)
            }
            else -> {
                val scene = scene as androidx.compose.foundation.text.input.internal.selection.b
                val context = context as SelectionInput
                androidx.compose.foundation.text.input.internal.selection.b.b(scene, context, isRight)
            }
        }
    }
}
