/*
 * Composable body for a popup that draws either a title row or a scrollable body text, chosen by
 * which public constructor built it. The (popupState, text) constructor sets mode 0 for the title,
 * and the (text, popupState) constructor sets mode 1 for the body. Both modes read
 * isContentCentered from the popup state to pick centre or start alignment. Each branch emits
 * Compose groups by hand, and every startReplaceGroup must be matched by an end call before the
 * enclosing node or group closes, or the group structure goes out of balance.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class PopupContent private constructor(
    val mode: Int,
    val popupState: PopUpConfiguration2,
    val text: String?
) : Function2<Composer, Int, Unit> {

    constructor(popupState: PopUpConfiguration2, text: String?) : this(0, popupState, text)

    constructor(text: String?, popupState: PopUpConfiguration2) : this(1, popupState, text)
    
    override fun invoke(composer: Composer, changed: Int) {
        val emptyModifier = EmptyModifier.INSTANCE
        val popupState = this.popupState
        when (mode) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // Runs the content when shouldExecute allows it for the low bits of changed;
                // otherwise skipToGroupEnd keeps what was emitted last time.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val verticalAlignment = AlignmentDefaults.centerVertically
                    val isContentCentered = popupState.isContentCentered
                    val horizontalArrangement = if (isContentCentered) Arrangement.center else Arrangement.start
                    val modifier: Modifier =
                        TestTags.testTag(SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), "popup_title")
                    val measurePolicy =
                        RowLayouts.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composerImpl, 48)
                    val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materializedModifier: Modifier = androidx.compose.ui.a.c(composerImpl, modifier)
                    val nodeConstructor = androidx.compose.ui.node.b.b
                    // Emitting a layout node needs an applier; without one the composer reports an
                    // error and throws.
                    if (composerImpl.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.b.g
                    // The composite key hash is written only on first insert or when it differs
                    // from the remembered value, so an unchanged hash causes no write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        CompositeKeyHashes.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
                    // Icons appear only in the start-aligned layout, so a centred title shows text
                    // alone. A null icon still opens an empty group, which keeps the end(false)
                    // below balanced.
                    if (!isContentCentered) {
                        composerImpl.startReplaceGroup(717599520)
                        val icon = popupState.icon
                        if (icon == null) {
                            composerImpl.startReplaceGroup(770748641)
                        } else {
                            composerImpl.startReplaceGroup(770748642)
                            IconComposables.icon(
                                VectorResources.vectorResource(icon.iconRes, composerImpl, 6),
                                null, null, 0L, composerImpl, 48, 12
                            )
                            // A spacer of width 8 separates the icon from the title text.
                            SpacerComposables.spacer(composerImpl, SizeModifiers.width(emptyModifier, 8))
                        }
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(767690027)
                    }
                    composerImpl.end(false)
                    val text = this.text
                    // A null text still opens a replace group, keeping exactly one group for the
                    // end(false) that follows.
                    if (text != null) {
                        composerImpl.startReplaceGroup(771064780)
                        val titleStyle = StaticHelpers.typography(composerImpl).titleStyle
                        val textAlign = if (isContentCentered) TextAlign.center else TextAlign.start
                        TextComposables.text(
                            null, text, null, titleStyle, 0L, 0, 0, null, 0L, TextAlign(textAlign), 0, false,
                            null, false, composerImpl, 0, 0, 126965
                        )
                    } else {
                        composerImpl.startReplaceGroup(767690027)
                    }
                    composerImpl.end(false)
                    // end(true) closes the node opened by startReusableNode above.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val text = this.text
                    // Body text fills the width and scrolls vertically with a remembered scroll
                    // state, so long text can still be reached; it is tagged popup_text.
                    if (text != null) {
                        composerImpl.startReplaceGroup(423219722)
                        val bodyStyle = StaticHelpers.typography(composerImpl).bodyStyle
                        val modifier: Modifier = TestTags.testTag(
                            ScrollModifiers.verticalScroll(
                                SizeModifiers.fillMaxWidth(emptyModifier, 1.0f),
                                ScrollModifiers.rememberScrollState(composerImpl),
                                true
                            ),
                            "popup_text"
                        )
                        val textAlign: Int
                        // Follows the same alignment rule as the title: centred when
                        // isContentCentered, start otherwise.
                        if (popupState.isContentCentered) {
                            textAlign = TextAlign.center
                        } else {
                            textAlign = TextAlign.start
                        }
                        TextComposables.text(
                            modifier, text, null, bodyStyle, 0L, 0, 0, null, 0L, TextAlign(textAlign), 0, false,
                            null, false, composerImpl, 0, 0, 126964
                        )
                    } else {
                        composerImpl.startReplaceGroup(419503752)
                    }
                    composerImpl.end(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
    
}
