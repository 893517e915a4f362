/*
 * Packs three text-drawing composable bodies into one two-argument lambda, and resultKind, set by
 * whichever constructor ran, picks the body. Kinds 0 and 2 forward the stored text, colors and
 * modifier, plus a style or an icon, to StyledText.render or IconTextRow.render. Kind 1 emits a
 * padded box holding a single Text inline through the composer. p1 is always cast to Composer, and
 * only kind 1 also reads p2 as the Int of changed flags.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import com.garrorio.evromex.R

class TextContentLambda : Function2<Any?, Any?, Unit> {
    val text: String
    val containerColor: Long
    val contentColor: Long
    /**
     * Holds the TextStyle, ThemeTokens3 or ImageVector, depending on resultKind, and invoke casts
     * it back.
     */
    val content: Any
    /**
     * Holds a Modifier for kinds 0 and 2 but a ParamsBase for kind 1.
     */
    val modifier: Any
    val resultKind: Int

    constructor(text: String, containerColor: Long, contentColor: Long, style: TextStyle, modifier: Modifier, changed: Int) {
        this.resultKind = 0
        this.text = text
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.content = style
        this.modifier = modifier
    }

    constructor(themeTokens: ThemeTokens3, params: ParamsBase, containerColor: Long, contentColor: Long, text: String) {
        this.resultKind = 1
        this.text = text
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.content = themeTokens
        this.modifier = params
    }

    constructor(text: String, containerColor: Long, contentColor: Long, modifier: Modifier, image: ImageVector, changed: Int) {
        this.resultKind = 2
        this.text = text
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.content = image
        this.modifier = modifier
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (resultKind) {
            0 -> {
                val style = content as TextStyle
                val textModifier = modifier as Modifier
                val composer = p1 as Composer
                // Passes changed flags computed from 1 rather than reading p2.
                StyledText.render(text, containerColor, contentColor, style, textModifier, composer, ComposeFlags.updateChangedFlags(1))
            }
            1 -> {
                val themeTokens = content as ThemeTokens3
                val params = modifier as ParamsBase
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // Only a low two-bit value of 2 yields false. For example, flags 6 give 6 and 3 =
                // 2, so false, while low bits of 0, 1 or 3 give true.
                val parametersChanged = (changedFlags and 3) != 2
                val composerImpl = composer as RuntimeComposer
                // When shouldExecute refuses, the whole body is skipped through skipToGroupEnd
                // instead of being recomposed.
                if (composerImpl.shouldExecute(changedFlags and 1, parametersChanged)) {
                    val localValue = CompositionLocals.current
                    val spacing = DimensionResources.dimensionResource(composerImpl, R.dimen.spacing_0_25s)
                    val root = RootModifier.INSTANCE
                    val paddedModifier = PaddingModifiers.padding(root, spacing, 0.0f, 2)
                    // Box node holding the label text, padded horizontally
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.contentAlignment, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = androidx.compose.ui.a.c(composerImpl, paddedModifier)
                    val factory = androidx.compose.ui.node.b.b
                    // A null applier is reported before any node is started.
                    if (composerImpl.applier == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    // A new node is created only while inserting, and on recomposition the
                    // existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, which avoids redundant updates.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, materialized, androidx.compose.ui.node.b.d)
                    val textModifier = BoxScopeImpl.INSTANCE.align(root, Alignment.textAlignment)
                    val textAlign = TextAlignment.standard
                    val style = themeTokens.textStyle(composerImpl)
                    // Enabled or SelectedState params draw the text in containerColor, and every
                    // other params value uses contentColor.
                    val color = if (params == Enabled.INSTANCE || params == SelectedState.INSTANCE) containerColor else contentColor
                    TextComposables.text(
                        textModifier, text, null, style, color, 0, 0, null, 0L, TextAlignment(textAlign), 0, false, null,
                        false, composerImpl, 0, 0, 126948
                    )
                    // Closes the node opened by startReusableNode and must pair with that call.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val iconModifier = modifier as Modifier
                val image = content as ImageVector
                val composer = p1 as Composer
                // Follows the same forwarding shape as kind 0, passing the icon and modifier in
                // place of the style.
                IconTextRow.render(text, containerColor, contentColor, iconModifier, image, composer, ComposeFlags.updateChangedFlags(1))
            }
        }
    }
}
