/*
 * Composable body that lays out a box whose fill and border colors follow a three-way state.
 * EnabledState uses colors from rememberPressedButtonColor, while ActiveState and DisabledState
 * use fixed colors. It sizes the modifier, adds a background, adds a border only when the border
 * color is specified, and pads with clickSource. It then passes the interaction source and onClick
 * to a foundation call, emits one layout node and runs content inside it.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garrorio.uicomponents.android.fsb.compose.rememberPressedButtonColor

class StyledBoxContent(
    val style: InteractionTracker,
    val contentColor: Long,
    val backgroundColor: Long,
    val state: RecipeBase,
    val disabledContentColor: Long,
    val disabledBackgroundColor: Long,
    val pressedContentColor: Long,
    val pressedContentColorAlt: Long,
    val pressedBackgroundColor: Long,
    val pressedBackgroundColorAlt: Long,
    val modifier: Modifier,
    val borderWidth: Float,
    val cornerRadius: Float,
    val colors: ShapeSpec,
    val clickSource: OverscrollShape,
    val onClick: () -> Unit,
    val content: ComposableLambda2,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val runtimeComposer = composer as RuntimeComposer
        // The second argument is false when the low two bits of changed equal 2. If shouldExecute
        // returns false, the whole body is skipped to the group end.
        if (runtimeComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val isEnabled = state == EnabledState
            val source = style
            // Both remembered colors are created on every run regardless of state, and each
            // receives true only in EnabledState.
            val colors1 = rememberPressedButtonColor(source, contentColor, backgroundColor, isEnabled, runtimeComposer, 0)
            val isEnabled1 = state == EnabledState
            val colors2 = rememberPressedButtonColor(source, disabledContentColor, disabledBackgroundColor, isEnabled1, runtimeComposer, 0)

            // This value becomes the fill color, and a state other than the three handled objects
            // throws NoWhenBranchMatchedException.
            val rememberedColor = when (state) {
                EnabledState -> (colors1.valueState.value as BrushDefaults).value
                ActiveState -> pressedContentColor
                DisabledState -> pressedContentColorAlt
                else -> throw NoWhenBranchMatchedException()
            }

            // This value becomes the border color, picked the same way from the background-named
            // parameters.
            val rememberedColor1 = when (state) {
                EnabledState -> (colors2.valueState.value as BrushDefaults).value
                ActiveState -> pressedBackgroundColor
                DisabledState -> pressedBackgroundColorAlt
                else -> throw NoWhenBranchMatchedException()
            }

            val sized = SizeModifiers.size(modifier, borderWidth, cornerRadius)
            var modifier1 = BackgroundModifiers.background(sized, rememberedColor, colors)

            val hasBorder = rememberedColor1 != BrushDefaults.unspecified
            modifier1 = ConditionalModifiers.thenIf(modifier1, hasBorder, BorderSpec(rememberedColor1, colors), runtimeComposer, 0)

            val widthClipped = UnusedPaddingModifiers.padding(modifier1, clickSource)
            val enableClick = state == EnabledState
            // enableClick is true only in EnabledState and is passed with the source and onClick.
            val clickable = androidx.compose.foundation.b.b(widthClipped, source, null, enableClick, null, onClick, 24)

            val boxMeasurePolicy = androidx.compose.foundation.layout.b.d(Alignment.boxAlignment, false)
            val keyHash = runtimeComposer.compoundKeyHash.hashCode()
            val localMap = runtimeComposer.currentLocalMap()
            val layoutModifier = androidx.compose.ui.a.c(runtimeComposer, clickable)
            val nodeFactory = androidx.compose.ui.node.b.b

            // A null applier calls ComposeCheck.invalidApplier, and a NullPointerException is
            // thrown if that returns.
            if (runtimeComposer.applier == null) {
                ComposeCheck.invalidApplier()
                throw NullPointerException()
            }
            runtimeComposer.startReusableNode()

            // A new node is built from nodeFactory while inserting; otherwise the existing node is
            // reused.
            if (runtimeComposer.inserting) {
                runtimeComposer.createNode(nodeFactory)
            } else {
                runtimeComposer.useNode()
            }

            Checks.set(runtimeComposer, boxMeasurePolicy, androidx.compose.ui.node.b.f_2)
            Checks.set(runtimeComposer, localMap, androidx.compose.ui.node.b.e)

            val setKeyHash = androidx.compose.ui.node.b.g
            // The key hash is written on insertion or when the remembered value differs from it.
            if (runtimeComposer.inserting || runtimeComposer.rememberedValue() != keyHash) {
                NodeKeyUpdater.update(keyHash, runtimeComposer, keyHash, setKeyHash)
            }

            Checks.set(runtimeComposer, layoutModifier, androidx.compose.ui.node.b.d)

            content.invoke(runtimeComposer, 0)
            // endNode closes the node opened by startReusableNode, after content has run inside
            // it.
            runtimeComposer.endNode(true)
        } else {
            runtimeComposer.skipToGroupEnd()
        }
    }
}
