/*
 * A single-argument function object that runs one of five behaviours picked by kind, with its
 * captured values held in four untyped slots and a flag. The secondary constructors fix kinds 1, 3
 * and 4 and fill the slots in the order invoke casts them back; kinds 0 and 2 are built only
 * through the primary constructor. A slot holding the wrong type fails with ClassCastException
 * when invoke runs, not at construction.
 */
package a_plugin

import android.net.Uri
import androidx.compose.foundation.text.input.internal.selection.b
import androidx.compose.ui.Modifier
import com.evromex.android.customerrecipes.presentation.edit.picture.CustomerRecipePictureEditActivity
import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.navigation.flexOptionsGraph
import kotlin.jvm.internal.Ref

class LambdaInvoker2(
    val flag: Boolean,
    val f1: Any?,
    val f2: Any?,
    val f3: Any?,
    val f4: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind 1: the slots hold modifier, navigator, view model and error state in that order,
     * matching the casts in the flexOptionsGraph branch.
     */
    constructor(
        modifier: Modifier,
        navigator: PluginNavigator3,
        viewModel: ContextBase,
        errorState: ErrorMessageState,
        flag: Boolean,
    ) : this(flag, modifier, navigator, viewModel, errorState, 1)

    /**
     * Kind 3: consumed and popped go to the first two slots, navigator and deque to the last two.
     */
    constructor(
        consumed: Ref.BooleanRef,
        popped: Ref.BooleanRef,
        navigator: NavControllerStack,
        flag: Boolean,
        deque: ArrayDeque<*>,
    ) : this(flag, consumed, popped, navigator, deque, 3)

    /**
     * Kind 4, which invoke handles in its else branch because no branch is numbered 4.
     */
    constructor(
        dragBeginPosition: Ref.LongRef,
        textDragObserver: b,
        flag: Boolean,
        handle: SelectionHandle,
        newPosition: Ref.LongRef,
    ) : this(flag, dragBeginPosition, textDragObserver, handle, newPosition, 4)

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                // flag selects what happens to the string argument. If true, it launches the
                // confirmation action with the recipe id and the string as params. If false, it
                // parses the string as a Uri and passes it to the handler's host, which must be a
                // PictureEditActivity or the cast fails.
                val launcher = f1 as ActivityLauncher
                val activity = f2 as CustomerRecipePictureEditActivity
                val recipeId = f3 as String
                val handler = f4 as PictureSourceHandler
                val it = obj as String
                if (flag) {
                    launcher.launch(
                        UiHelpers.buildActionIntent(
                            activity,
                            "com.garrorio.evromex.ACTION_START_CREATED_RECIPE_PICTURE_CONFIRMATION",
                            RecipePictureParams(recipeId, it),
                            null,
                            4
                        )
                    )
                } else {
                    val uri: Uri = Uri.parse(it)
                    (handler.host as PictureEditActivity).onPictureSelected(uri)
                }
                Unit
            }

            1 -> flexOptionsGraph(
                f1 as Modifier,
                f2 as PluginNavigator3,
                f3 as ContextBase,
                f4 as ErrorMessageState,
                flag,
                obj as NavGraphScope
            )

            2 -> {
                val visibility = f1 as AnimatedVisibilityState
                val originState = f2 as ErrorMessageState
                val scaleState = f3 as ValueState
                val alphaState = f4 as ValueState
                val layer = obj as LayerScopeImpl
                var scaleY = 0.8f
                var alpha = 1.0f
                // Worked cases: flag true with the target visible gives scale 1 on both axes and
                // alpha 1. Flag true with the target hidden gives 0.8, 0.8 and alpha 0. Flag false
                // reads both scales from scaleState and alpha from alphaState, ignoring
                // visibility.
                val scaleX = if (!flag) {
                    (scaleState.value as Number).toFloat()
                } else if (visibility.targetVisible.value as Boolean) {
                    1.0f
                } else {
                    0.8f
                }
                layer.updateScaleX(scaleX)
                if (!flag) {
                    scaleY = (scaleState.value as Number).toFloat()
                } else if (visibility.targetVisible.value as Boolean) {
                    scaleY = 1.0f
                }
                layer.updateScaleY(scaleY)
                if (!flag) {
                    alpha = (alphaState.value as Number).toFloat()
                } else if (!(visibility.targetVisible.value as Boolean)) {
                    alpha = 0.0f
                }
                layer.updateAlpha(alpha)
                layer.updateTransformOrigin((originState.value as OriginValue).packed)
                Unit
            }

            3 -> {
                val consumed = f1 as Ref.BooleanRef
                val popped = f2 as Ref.BooleanRef
                val navigator = f3 as NavControllerStack
                val deque = f4 as ArrayDeque<*>
                val entry = obj as BackStackEntry
                // Both refs are set before removeEntry runs, so the caller sees them true even if
                // removal throws.
                consumed.element = true
                popped.element = true
                navigator.removeEntry(entry, flag, deque)
                Unit
            }

            else -> {
                val dragBeginPosition = f1 as Ref.LongRef
                val textDragObserver = f2 as b
                val handle = f3 as SelectionHandle
                val newPosition = f4 as Ref.LongRef

                // The adjusted value is stored first and G receives the stored copy, so the ref
                // and G agree on the start position.
                dragBeginPosition.element = PositionAdjuster.adjust(textDragObserver.u(flag))
                textDragObserver.G(handle, dragBeginPosition.element)

                // Reset total offset.
                newPosition.element = 0L
                textDragObserver.x = -1
                Unit
            }
        }
    }
}
