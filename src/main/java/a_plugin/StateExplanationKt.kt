/*
 * Renders a state explanation: an image, a headline, an optional subline and an optional button
 * inside a width-limited column within a full-width box. showStateExplanation resolves strings and
 * a vector from a StateExplanationUiState and calls showStateExplanationBlock. That function
 * applies defaults, wraps each piece as a composable lambda and hands them to showErrorContent for
 * layout. Each function opens a restart group, folds per-parameter change flags into an int, skips
 * its body when nothing changed, and stores a restart block with the resolved arguments.
 */
package a_plugin

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import com.garrorio.uicomponents.android.fsb.compose.TextFieldStateEnabled

/**
 * Draws str with body typography; str's slot gets 4 when the composer reports a change and 2
 * otherwise, and the body is skipped only when that slot reads 2 and bit 0 is clear.
 */
fun showBodyText(str: String?, composer: Composer?, i1: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(-989861088)
    val i = i1 or if (fw.changed(str)) 4 else 2
    if (fw.shouldExecute(i and 1, i and 3 != 2)) {
        val defaults = ComposeDefaults.marker
        val style = ContextProvider.typography(fw).body
        val e = TextStyleHolder.defaultValue
        // i shl 3 and 0x70 moves str's slot from bits 1-3 to bits 4-6, the slot of text's second
        // argument, which is where str is passed.
        TextComposables.text(null, str, null, style, 0L, 0, 0, null, 0L, TextStyleHolder(e), 0, false, null, false, fw, i shl 3 and 0x70, 0, 126965)
    } else {
        fw.skipToGroupEnd()
    }
    // A restart block is stored only when endRestartGroup returns a scope; it keeps the caller's
    // original flags i1 rather than the merged i.
    val w = fw.endRestartGroup()
    if (w != null) {
        w.updateBlock = StringRestartBlock(str, i1, 15)
    }
}

/**
 * i1 carries caller-known change flags in 3-bit slots per parameter starting at bit 1, and i2 is a
 * mask where bit n set means parameter n was omitted; for example, i2 and 4 selects dLModifier,
 * the third parameter.
 */
fun showStateExplanationBlock(
    imageRes: Int,
    headline: String,
    dLModifier: Modifier?,
    subline: String?,
    str: String?,
    imageVector: ImageVector?,
    buttonType: ButtonType?,
    textFieldState: TextFieldState?,
    onClick: (() -> Unit)?,
    buttonShape: ButtonShape?,
    composer: Composer?,
    i1: Int,
    i2: Int
) {
    var str3 = str
    var imageVector2 = imageVector
    val fw = composer as ComposerImpl
    fw.startRestartGroup(883059012)
    var i = i1
    // The composer is consulted only when the caller left this slot empty; 4 records a change and
    // 2 records none.
    if (i1 and 6 == 0) {
        i = i or if (fw.changedInt(imageRes)) 4 else 2
    }
    if (i1 and 48 == 0) {
        i = i or if (fw.changed(headline)) 32 else 16
    }
    val i3 = i2 and 4
    // Omitted parameters get 0x180, which includes the no-change bit, so they never force the body
    // to run.
    if (i3 != 0) {
        i = i or 0x180
    } else if (i1 and 384 == 0) {
        i = i or if (fw.changed(dLModifier)) 256 else 128
    }
    if (i1 and 3072 == 0) {
        i = i or if (fw.changed(subline)) 2048 else 1024
    }
    val i6 = i2 and 16
    if (i6 != 0) {
        i = i or 0x6000
    } else if (i1 and 24576 == 0) {
        i = i or if (fw.changed(str3)) 16384 else 8192
    }
    val i7 = i2 and 32
    if (i7 != 0) {
        i = i or 0x30000
    } else if (i1 and 0x30000 == 0) {
        i = i or if (fw.changed(imageVector2)) 131072 else 65536
    }
    val i8 = i2 and 64
    if (i8 != 0) {
        i = i or 0x180000
    } else if (i1 and 1572864 == 0) {
        // buttonType is compared by ordinal, with -1 used for null.
        i = i or if (fw.changedInt(buttonType?.ordinal ?: -1)) 1048576 else 524288
    }
    val i9 = i2 and 128
    if (i9 != 0) {
        i = i or 0xC00000
    } else if (i1 and 0xC00000 == 0) {
        i = i or if (fw.changed(textFieldState)) 8388608 else 4194304
    }
    val i10 = i2 and 256
    if (i10 != 0) {
        i = i or 0x6000000
    } else if (i1 and 0x6000000 == 0) {
        i = i or if (fw.changedInstance(onClick)) 67108864 else 33554432
    }
    val i12 = i2 and 512
    if (i12 != 0) {
        i = i or 0x30000000
    } else if (i1 and 0x30000000 == 0) {
        i = i or if (fw.changed(buttonShape)) 536870912 else 268435456
    }
    val dLModifier2: Modifier?
    val buttonType2: ButtonType?
    val textFieldState2: TextFieldState?
    val onClick2: (() -> Unit)?
    val buttonShape2: ButtonShape?
    if (fw.shouldExecute(i and 1, i and 306783379 != 306783378)) {
        // Defaults are applied only when the group is executed.
        dLModifier2 = if (i3 != 0) Modifier else dLModifier
        // str3 and imageVector2 are reset only on this path, so the restart block gets nulls for
        // an omitted text or icon here and the caller's values when skipped.
        if (i6 != 0) {
            str3 = null
        }
        if (i7 != 0) {
            imageVector2 = null
        }
        buttonType2 = if (i8 != 0) StateExplanationDefaults.buttonType else buttonType
        textFieldState2 = if (i9 != 0) TextFieldStateEnabled else textFieldState
        if (i10 != 0) {
            // The default click lambda is created once and remembered, so later recompositions
            // pass the same instance downstream.
            var o = fw.rememberedValue()
            if (o === ComposerEmpty.EMPTY) {
                o = ActionLambda(22)
                fw.updateRememberedValue(o)
            }
            onClick2 = o as () -> Unit
        } else {
            onClick2 = onClick
        }
        buttonShape2 = if (i12 != 0) StateExplanationDefaults.buttonShape else buttonShape
        val defaults = ComposeDefaults.marker
        val composableLambda: ComposableBlock?
        if (subline == null) {
            fw.startReplaceGroup(537207702)
            fw.end(false)
            composableLambda = null
        } else {
            fw.startReplaceGroup(537207703)
            composableLambda = TextComposables.composableLambda(2066734537, TextContentLambda(subline, 6), fw)
            fw.end(false)
        }
        val buttonContent: ComposableBlock?
        if (str3 == null && imageVector2 == null) {
            fw.startReplaceGroup(537339143)
            fw.end(false)
            buttonContent = null
        } else {
            fw.startReplaceGroup(537375537)
            val composeLambda = ActionContentLambda(buttonType2, onClick2, str3, imageVector2, textFieldState2, 14)
            buttonContent = TextComposables.composableLambda(-1588461386, composeLambda, fw)
            fw.end(false)
        }
        // i and 0x380 keeps dLModifier's slot, which is the third parameter in both functions;
        // 0x36 gives the image and headline slots both flag bits; i shr 12 and 0x70000 moves
        // buttonShape's slot from bits 28-30 to bits 16-18, its place as sixth parameter here.
        showErrorContent(
            TextComposables.composableLambda(-257747095, ImageContentLambda(imageRes), fw),
            TextComposables.composableLambda(390480362, TextContentLambda(headline, 7), fw),
            dLModifier2,
            composableLambda,
            buttonContent,
            buttonShape2,
            fw,
            (i and 0x380) or 0x36 or (i shr 12 and 0x70000)
        )
    } else {
        fw.skipToGroupEnd()
        // When skipped, no defaults were applied, so the incoming arguments go to the restart
        // block unchanged.
        dLModifier2 = dLModifier
        buttonType2 = buttonType
        onClick2 = onClick
        textFieldState2 = textFieldState
        buttonShape2 = buttonShape
    }
    val w = fw.endRestartGroup()
    if (w != null) {
        w.updateBlock = StateExplanationBlockRestart(imageRes, headline, dLModifier2, subline, str3, imageVector2, buttonType2, textFieldState2, onClick2, buttonShape2, i1, i2)
    }
}

/**
 * Builds a full-width box node holding a column node padded via buttonShape and capped at
 * error_view_max_width. The children are the image, a spacing_2s spacer and the headline, then the
 * subline after a spacing_1s spacer if function3 is set, and the button after a spacing_4s spacer
 * if function32 is set.
 */
fun showErrorContent(
    image: ComposableBlock,
    headline: ComposableBlock,
    dLModifier: Modifier?,
    function3: Function3<*, *, *, *>?,
    function32: Function3<*, *, *, *>?,
    buttonShape: ButtonShape?,
    composer: Composer?,
    i1: Int
) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(182727609)
    val applier = fw.applier
    var i = i1
    if (i1 and 6 == 0) {
        i = i or if (fw.changedInstance(image)) 4 else 2
    }
    if (i1 and 48 == 0) {
        i = i or if (fw.changedInstance(headline)) 32 else 16
    }
    if (i1 and 384 == 0) {
        i = i or if (fw.changed(dLModifier)) 256 else 128
    }
    if (i1 and 3072 == 0) {
        i = i or if (fw.changedInstance(function3)) 2048 else 1024
    }
    if (i1 and 24576 == 0) {
        i = i or if (fw.changedInstance(function32)) 16384 else 8192
    }
    if (i1 and 0x30000 == 0) {
        i = i or if (fw.changed(buttonShape)) 131072 else 65536
    }
    // 74898 is the no-change bit of each of the six slots; the body runs if any slot lacks it or
    // bit 0 is set.
    if (fw.shouldExecute(i and 1, i and 74899 != 74898)) {
        val defaults = ComposeDefaults.marker
        val modifier1 = ModifierFactory.fillMaxWidth(dLModifier, 1.0f)
        // Outer box that fills the available width.
        val measurePolicy = maybeCachedBoxMeasurePolicy(AlignmentConstants.boxAlignment, false)
        val i3 = fw.compoundKeyHash.hashCode()
        val localMap = fw.currentCompositionLocalMap()
        val modifier2 = fw.materializeModifier(modifier1)
        val constructor = ComposeUiNode.Constructor
        if (applier == null) {
            ApplierChecks.invalidApplier()
        }
        fw.startNode()
        // A node is created only while inserting; on recomposition the existing node is reused and
        // updated by the set calls below.
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        ComposeUtils.set(fw, measurePolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        ComposeUtils.set(fw, localMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when the remembered hash differs.
        if (fw.inserting || fw.rememberedValue() != i3) {
            CompositeKeyUpdater.update(i3, fw, i3, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        ComposeUtils.set(fw, modifier2, setModifier)
        // Inner column limited to the error view's maximum width.
        val c2 = Modifier
        val modifier3 = ModifierFactory.widthIn(PaddingModifiers.padding(c2, buttonShape), 0.0f, DateFormatter2.dimension(fw, R.dimen.error_view_max_width), 1)
        val horizontalAlignment = AlignmentConstants.columnAlignment
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(ColumnArrangements.verticalArrangement, horizontalAlignment, fw, 54)
        val i4 = fw.compoundKeyHash.hashCode()
        val localMap2 = fw.currentCompositionLocalMap()
        val modifier4 = fw.materializeModifier(modifier3)
        fw.startNode()
        if (fw.inserting) {
            fw.createNode(constructor)
        } else {
            fw.useNode()
        }
        ComposeUtils.set(fw, columnPolicy, setMeasurePolicy)
        ComposeUtils.set(fw, localMap2, setLocals)
        if (fw.inserting || fw.rememberedValue() != i4) {
            CompositeKeyUpdater.update(i4, fw, i4, setKeyHash)
        }
        ComposeUtils.set(fw, modifier4, setModifier)
        val scope = ColumnContentScope.instance
        // Each lambda gets 6 for its scope slot plus its own slot moved to bits 4-6: image by shl
        // 3, headline already there, function3 from bits 10-12 by shr 6, and function32 from bits
        // 13-15 by shr 9.
        image.invoke(scope, fw, (i shl 3 and 0x70) or 6)
        ColorUtils.dimenSpacer(R.dimen.spacing_2s, fw, c2, fw)
        headline.invoke(scope, fw, (i and 0x70) or 6)
        if (function3 != null) {
            fw.startReplaceGroup(502185739)
            StateMessageKt.showErrorContent2(fw, ModifierFactory.height(c2, DateFormatter2.dimension(fw, R.dimen.spacing_1s)))
        } else {
            fw.startReplaceGroup(496843757)
        }
        fw.end(false)
        if (function3 != null) {
            fw.startReplaceGroup(502311723)
            StringUtils2.invokeContent((i shr 6 and 0x70) or 6, function3, scope, fw, false)
        } else {
            fw.startReplaceGroup(496843757)
            fw.end(false)
        }
        if (function32 != null) {
            fw.startReplaceGroup(502377846)
            StateMessageKt.showErrorContent2(fw, ModifierFactory.height(c2, DateFormatter2.dimension(fw, R.dimen.spacing_4s)))
            StringUtils2.invokeContent((i shr 9 and 0x70) or 6, function32, scope, fw, false)
        } else {
            fw.startReplaceGroup(496843757)
            fw.end(false)
        }
        // Closes the inner column node, then the outer box node, in reverse order of the two
        // startNode calls.
        fw.end(true)
        fw.end(true)
    } else {
        fw.skipToGroupEnd()
    }
    val w3 = fw.endRestartGroup()
    if (w3 != null) {
        w3.updateBlock = ContentRestartBlock(image, headline, dLModifier, function3, function32, buttonShape, i1, 7)
    }
}

/**
 * Only dLModifier (i2 bit 2) and onClick (i2 bit 4) can be omitted; the buttonShape slot is set to
 * 0xC00 without asking the composer, and on the executing path the block gets
 * StateExplanationDefaults.buttonShape.
 */
fun showStateExplanation(
    stateExplanationUiState: StateExplanationUiState,
    dLModifier: Modifier?,
    onClick: (() -> Unit)?,
    buttonShape: ButtonShape?,
    composer: Composer?,
    i1: Int,
    i2: Int
) {
    var dLModifier1 = dLModifier
    var onClick1 = onClick
    val fw = composer as ComposerImpl
    fw.startRestartGroup(1647745948)
    var i = i1 or if (fw.changed(stateExplanationUiState)) 4 else 2
    val i3 = i2 and 2
    if (i3 != 0) {
        i = i or 0x30
    } else if (fw.changed(dLModifier)) {
        i = i or 32
    } else {
        i = i or 16
    }
    val i5 = i2 and 4
    if (i5 != 0) {
        i = i or 0x180
    } else if (fw.changedInstance(onClick)) {
        i = i or 256
    } else {
        i = i or 128
    }
    i = i or 0xC00
    val buttonShape1: ButtonShape?
    if (fw.shouldExecute(i and 1, i and 0x493 != 1170)) {
        if (i3 != 0) {
            dLModifier1 = Modifier
        }
        if (i5 != 0) {
            var o = fw.rememberedValue()
            if (o === ComposerEmpty.EMPTY) {
                o = ActionLambda(23)
                fw.updateRememberedValue(o)
            }
            onClick1 = o as () -> Unit
        }
        val a1 = StateExplanationDefaults.buttonShape
        val defaults = ComposeDefaults.marker
        val imageRes = stateExplanationUiState.imageRes
        val headline = StringResources.stringResource(fw, stateExplanationUiState.headlineRes)
        val sublineRes = stateExplanationUiState.sublineRes
        var vector: ImageVector? = null
        val s1: String?
        if (sublineRes == null) {
            fw.startReplaceGroup(818748171)
            fw.end(false)
            s1 = null
        } else {
            fw.startReplaceGroup(818748172)
            s1 = StringResources.stringResource(fw, sublineRes)
            fw.end(false)
        }
        val buttonTextRes = stateExplanationUiState.buttonTextRes
        val s2: String?
        if (buttonTextRes == null) {
            fw.startReplaceGroup(818833483)
            fw.end(false)
            s2 = null
        } else {
            fw.startReplaceGroup(818833484)
            s2 = StringResources.stringResource(fw, buttonTextRes)
            fw.end(false)
        }
        val buttonIconRes = stateExplanationUiState.buttonIconRes
        if (buttonIconRes == null) {
            fw.startReplaceGroup(818919167)
        } else {
            fw.startReplaceGroup(818919168)
            val companion = ImageVector.Companion
            vector = VectorResources.vectorResource(buttonIconRes, fw, 6)
        }
        fw.end(false)
        // i shl 3 and 0x380 moves dLModifier's slot from bits 4-6 to bits 7-9; i shl 18 and
        // 0xE000000 moves onClick's slot from bits 7-9 to bits 25-27, so a changed onClick, 256,
        // becomes 67108864, the value the block itself uses for a changed click lambda. An i2 of 0
        // means every argument is passed explicitly.
        showStateExplanationBlock(
            imageRes,
            headline,
            dLModifier1,
            s1,
            s2,
            vector,
            stateExplanationUiState.buttonType,
            stateExplanationUiState.textFieldState,
            onClick1,
            a1,
            fw,
            0x30000000 or ((i shl 18 and 0xE000000) or (i shl 3 and 0x380)),
            0
        )
        buttonShape1 = a1
    } else {
        fw.skipToGroupEnd()
        buttonShape1 = buttonShape
    }
    val w = fw.endRestartGroup()
    if (w != null) {
        w.updateBlock = StateExplanationRestart(stateExplanationUiState, dLModifier1, onClick1, buttonShape1, i1, i2)
    }
}

/**
 * Same structure as showBodyText, but with caption typography, its own group key and its own
 * restart block tag.
 */
fun showCaptionText(str: String?, composer: Composer?, i1: Int) {
    val fw = composer as ComposerImpl
    fw.startRestartGroup(-462583204)
    val i = i1 or if (fw.changed(str)) 4 else 2
    if (fw.shouldExecute(i and 1, i and 3 != 2)) {
        val defaults = ComposeDefaults.marker
        val q1 = ContextProvider.typography(fw).caption
        val e = TextStyleHolder.defaultValue
        TextComposables.text(null, str, null, q1, 0L, 0, 0, null, 0L, TextStyleHolder(e), 0, false, null, false, fw, i shl 3 and 0x70, 0, 126965)
    } else {
        fw.skipToGroupEnd()
    }
    val w = fw.endRestartGroup()
    if (w != null) {
        w.updateBlock = StringRestartBlock(str, i1, 16)
    }
}
