/*
 * Shows one of two action buttons in a column, as a composable lambda that receives an animated
 * scope. Kind 0 shows a try-again button styled from a TryAgain state. Any other kind shows a
 * notification-settings button labelled from the state's action. Both paths open a layout node
 * with a top-arranged, start-aligned column policy, add a spacer, then a tagged button, and close
 * the node. The click wrapper is kept in the composer's remembered slot.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import com.garrorio.uicomponents.android.fsb.compose.Buttons

/**
 * kind must match the runtime type of state: 0 needs ActivityStatusCondition.TryAgain and any
 * other value needs ActivityStatusCondition.NotificationSettings, or the cast inside invoke throws
 * ClassCastException.
 */
class ActionButtonContent(
    private val state: ActivityStatusCondition,
    private val onClick: () -> Unit,
    private val kind: Int
) : (AnimatedScope, Composer, Int) -> Unit {

    // Emits a column holding a spacer followed by the action button for the given state.
    override fun invoke(scope: AnimatedScope, composer: Composer, changed: Int) {
        // Sentinel compared by identity with rememberedValue to spot a slot that has never been
        // written.
        val emptySlot = Slots.EMPTY
        val baseModifier = EmptyModifier.INSTANCE
        // Only the notification branch assigns this, and it stays null when the action or its
        // title resource is absent.
        var text: String? = null
        when (kind) {
            0 -> {
                val measurePolicy =
                    ColumnPolicies.measurePolicy(Arrangement.top, AlignmentValues.start, composer, 0)
                val keyHash = ComposerUtils.currentKeyHash(composer).hashCode()
                // The cast exposes node, group and remember operations; a composer of any other
                // type fails here.
                val slotComposer = composer as SlotComposer
                val localMap = slotComposer.localMap()
                val materializedModifier = androidx.compose.ui.a.c(composer, baseModifier)
                val nodeFactory = androidx.compose.ui.node.b.b
                if (slotComposer.applier == null) {
                    ComposerUtils.invalidApplier()
                }
                // When inserting on first composition a new node is built from the factory,
                // otherwise the existing node is reused; end(true) at the end of the branch closes
                // it.
                slotComposer.startNode()
                if (slotComposer.inserting) {
                    slotComposer.createNode(nodeFactory)
                } else {
                    slotComposer.useNode()
                }
                NodeUpdater.update(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.update(composer, localMap, androidx.compose.ui.node.b.e)
                NodeUpdater.updateKeyHash(composer, keyHash, androidx.compose.ui.node.b.g)
                NodeUpdater.runDeferred(composer, androidx.compose.ui.node.b.h)
                NodeUpdater.update(composer, materializedModifier, androidx.compose.ui.node.b.d)
                // Spacer of spacing_1_5s height placed above the button inside the column.
                Spacers.spacer(
                    composer,
                    SizeModifiers.height(
                        baseModifier,
                        DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_1_5s)
                    )
                )
                val buttonText = StringResources.string(
                    composer,
                    com.garrorio.evromex.R.string.tmde_mobile_activitiesstatus_button_tryagain
                )
                val buttonStyle = (state as ActivityStatusCondition.TryAgain).buttonState
                val buttonModifier = TestTags.testTag(baseModifier, "tryAgainButton")
                // changed(onClick) is true when a different callback instance arrives than last
                // time, so together with the empty-slot check the wrapper is rebuilt only then and
                // the button otherwise keeps the same lambda instance.
                val onClickChanged = slotComposer.changed(onClick)
                var clickAction = slotComposer.rememberedValue()
                if (onClickChanged || clickAction === emptySlot) {
                    clickAction = ClickLambda(22, onClick)
                    slotComposer.updateRememberedValue(clickAction)
                }
                val onButtonClick = clickAction as () -> Unit
                Buttons.button(
                    onButtonClick, buttonModifier, buttonText, null, 0L, buttonStyle, null, null,
                    null, composer, 48, 472
                )
                slotComposer.end(true)
            }

            else -> {
                val measurePolicy =
                    ColumnPolicies.measurePolicy(Arrangement.top, AlignmentValues.start, composer, 0)
                val keyHash = ComposerUtils.currentKeyHash(composer).hashCode()
                val slotComposer = composer as SlotComposer
                val localMap = slotComposer.localMap()
                val materializedModifier = androidx.compose.ui.a.c(composer, baseModifier)
                val nodeFactory = androidx.compose.ui.node.b.b
                if (slotComposer.applier == null) {
                    ComposerUtils.invalidApplier()
                }
                slotComposer.startNode()
                if (slotComposer.inserting) {
                    slotComposer.createNode(nodeFactory)
                } else {
                    slotComposer.useNode()
                }
                NodeUpdater.update(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.update(composer, localMap, androidx.compose.ui.node.b.e)
                NodeUpdater.updateKeyHash(composer, keyHash, androidx.compose.ui.node.b.g)
                NodeUpdater.runDeferred(composer, androidx.compose.ui.node.b.h)
                NodeUpdater.update(composer, materializedModifier, androidx.compose.ui.node.b.d)
                Spacers.spacer(
                    composer,
                    SizeModifiers.height(
                        baseModifier,
                        DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_1_5s)
                    )
                )
                val settingsAction = (state as ActivityStatusCondition.NotificationSettings).action
                // Null when either the action or its titleRes is null; both cases take the group
                // with no string lookup.
                val titleRes = settingsAction?.titleRes()
                if (titleRes == null) {
                    // Separate group keys for the two outcomes keep the conditional string lookup
                    // in its own group, so gaining or losing a title does not shift the slots of
                    // later calls.
                    slotComposer.startGroup(-1732442448)
                } else {
                    slotComposer.startGroup(-1732442447)
                    text = StringResources.string(composer, titleRes.toInt())
                }
                // Closes whichever group was started above; false marks it as a group rather than
                // a node.
                slotComposer.end(false)
                // A missing title gives an empty label instead of skipping the button.
                val buttonText = text ?: ""
                val buttonModifier = TestTags.testTag(baseModifier, "notificationSettingsButton")
                val onClickChanged = slotComposer.changed(onClick)
                var clickAction = slotComposer.rememberedValue()
                if (onClickChanged || clickAction === emptySlot) {
                    clickAction = ClickLambda(23, onClick)
                    slotComposer.updateRememberedValue(clickAction)
                }
                // Unlike the try-again button, no style is passed in that position.
                Buttons.button(
                    clickAction as () -> Unit, buttonModifier, buttonText, null, 0L, null,
                    null, null, null, composer, 48, 504
                )
                slotComposer.end(true)
            }
        }
    }
}
