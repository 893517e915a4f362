/*
 * Renders the content for one state of an animated button transition. `variant` picks the state
 * family: 0 expects ButtonContentLoading or ButtonContentState, and any other value expects
 * ActionLoading or ActionState. Loading shows a spinner. Confirmed shows a centered row with a
 * confirmation icon, a spacer and text. Label shows a row with an optional icon, a spacer only
 * when both parts exist, and an optional label. Each branch closes the groups it opened, in
 * reverse order, before returning, and any other state type throws.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.q
import com.garrorio.evromex.R
import com.garrorio.mobile.core.uicomponents.components.indicators.LoadingSpinnerView
import com.garrorio.uicomponents.android.fsb.compose.ActionState

/**
 * Content of the AnimatedContent blocks of a button that shows a loading indicator,
 * a confirmation with a check icon, or an optional icon with an optional label.
 */
class AnimatedContentRenderer(
    @JvmField val iconSize: Long,
    @JvmField val variant: Int,
) : Function4<AnimatedScope, Any, Composer, Int, Unit> {

    /**
     * `state` is the transition's target state typed as Any, so each branch checks its type before
     * reading its fields. The composer is cast to RuntimeComposer so groups and nodes can be
     * driven directly.
     */
    override fun invoke(scope: AnimatedScope, state: Any, composer: Composer, changed: Int) {
        val modifierCompanion = ModifierCompanion
        // Only 0 selects the first family; every other value, negatives included, selects the
        // second.
        when (this.variant) {
            0 -> {
                val invocation = ComposerKeys.invocation
                // The spinner is fixed at 20 by 20 dp. Its color is the accent of the ThemeColors
                // read from the composer, so a theme change shows on the next recomposition.
                if (state is ButtonContentLoading) {
                    val impl = composer as RuntimeComposer
                    impl.startGroup(-1393681784)
                    val f = 20f
                    val dpScale = UnitScales.dp
                    LoadingSpinnerView.drawLoadingSpinner(
                        SizeModifiers.withDpSize(BuildersKt2.sizeOf(f, f), modifierCompanion),
                        (impl.consume(androidx.compose.material3.p.a) as ThemeColors).accent, impl, 0
                    )
                    impl.end(false)
                } else if (state is ButtonContentState.Confirmed) {
                    val impl = composer as RuntimeComposer
                    impl.startGroup(-1393413107)
                    val vertical = Alignment.centerVertically
                    // The row's policy is built from the centered arrangement and vertical
                    // centering, so the icon and the text share one center line.
                    val policy = AlignmentDefaults.rememberAlignment(ArrangementConstants.centered, vertical, impl, 54)
                    val hashCode = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(impl, modifierCompanion)
                    val factory = androidx.compose.ui.node.b.b
                    // A row node can only be emitted when the composer has an applier; without one
                    // the check reports it and the exception ends this composition.
                    if (impl.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    // Opens the row node. On first composition a new node is built from the
                    // factory, and on recomposition the existing node is reused. The updates below
                    // then apply to that node, so they must stay after this step.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.updateRemembered(impl, policy, androidx.compose.ui.node.b.f_2)
                    ComposeHelpers.updateRemembered(impl, locals, androidx.compose.ui.node.b.e)
                    val keyHashSetter = androidx.compose.ui.node.b.g
                    // The key hash is written only when the node is new or its remembered hash
                    // differs, so an unchanged recomposition skips the write.
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        BuilderKt.applyKeyHash(hashCode, impl, hashCode, keyHashSetter)
                    }
                    ComposeHelpers.updateRemembered(impl, modifier, androidx.compose.ui.node.b.d)
                    val drawableGroup = DrawableGroup
                    val resourceHolder = DrawableResources.holder
                    // The confirmation icon is sized by iconSize from the constructor, and the 8
                    // dp container after it separates the icon from the text.
                    IconComposables.icon(
                        org.jetbrains.compose.resources.d.b(DrawableResources.confirmedIcon.value, impl, 0), null,
                        SizeModifiers.withDpSize(this.iconSize, modifierCompanion), 0L, impl, 48, 8
                    )
                    val dpScale = UnitScales.dp
                    CommonUtils.LayoutContainer(impl, SizeModifiers.withWidth(modifierCompanion, 8f))
                    // Confirmed text is shown as given, even when empty, unlike the Label branch
                    // below.
                    val text = state.text
                    val base = ThemeAccess.typography(impl).labelText
                    val style = q.a(base, 0L, 0L, null, null, null, 0L, 0, TextWeights.emphasized, null, null, 0, 0, 16646143)
                    TextComposables.text(text, null, 0L, 0L, null, 0L, null, null, ButtonColors.content, 0, false, 0, 0, null, style, impl, 0, 48, 129022)
                    // end(true) closes the row node opened by startReusableNode, and end(false)
                    // closes the branch group. Dropping or swapping either leaves the composer's
                    // groups unbalanced.
                    impl.end(true)
                    impl.end(false)
                } else {
                    // A state that is not loading, confirmed or label ends here and throws, so a
                    // new state type needs its own branch above.
                    if (state !is ButtonContentState.Label) {
                        throw ViewHelpers.unexpectedState(composer as RuntimeComposer, -1153336090, false)
                    }
                    val impl = composer as RuntimeComposer
                    impl.startGroup(-1392520927)
                    val vertical = Alignment.centerVertically
                    val policy = AlignmentDefaults.rememberAlignment(ArrangementConstants.centered, vertical, impl, 54)
                    val hashCode = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(impl, modifierCompanion)
                    val factory = androidx.compose.ui.node.b.b
                    if (impl.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.updateRemembered(impl, policy, androidx.compose.ui.node.b.f_2)
                    ComposeHelpers.updateRemembered(impl, locals, androidx.compose.ui.node.b.e)
                    val keyHashSetter = androidx.compose.ui.node.b.g
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        BuilderKt.applyKeyHash(hashCode, impl, hashCode, keyHashSetter)
                    }
                    ComposeHelpers.updateRemembered(impl, modifier, androidx.compose.ui.node.b.d)
                    val icon = state.icon
                    val text = state.text
                    // An empty text counts as no label. For example, text "" with an icon shows
                    // only the icon and no spacer.
                    var label: String? = null
                    if (text.length > 0) {
                        label = text
                    }
                    // Both icon cases open a group, each with its own key, so adding or removing
                    // the icon changes the group the composer sees. The end(false) below closes
                    // whichever group was opened.
                    if (icon == null) {
                        impl.startGroup(-82505828)
                    } else {
                        impl.startGroup(-82505827)
                        IconComposables.icon(icon, null, SizeModifiers.withDpSize(this.iconSize, modifierCompanion), 0L, impl, 48, 8)
                    }
                    impl.end(false)
                    // The spacer appears only when both parts exist. An icon with "Save" gives
                    // icon, 8 dp gap and text, while no icon with "Save" gives the text alone.
                    if (label != null && icon != null) {
                        impl.startGroup(-82156240)
                        val dpScale = UnitScales.dp
                        CommonUtils.LayoutContainer(impl, SizeModifiers.withWidth(modifierCompanion, 8f))
                    } else {
                        impl.startGroup(-86366164)
                    }
                    impl.end(false)
                    // The label group is opened in both cases too, so the group count stays the
                    // same whether or not text is shown.
                    if (label == null) {
                        impl.startGroup(-82015563)
                    } else {
                        impl.startGroup(-82015562)
                        // The text's alignment depends on whether an icon comes before it, and is
                        // passed as a TextStyleHolder.
                        val alignment = if (icon != null) TextStyleHolder.withIcon else TextStyleHolder.textOnly
                        val base = ThemeAccess.typography(impl).labelText
                        val style = q.a(base, 0L, 0L, null, null, null, 0L, 0, TextWeights.emphasized, null, null, 0, 0, 16646143)
                        val color = ButtonColors.content
                        TextComposables.text(label, null, 0L, 0L, null, 0L, null, TextStyleHolder(alignment), color, 0, false, 0, 0, null, style, impl, 0, 48, 127998)
                    }
                    impl.end(false)
                    // Closes the row node and then the branch group, mirroring the order they were
                    // opened.
                    impl.end(true)
                    impl.end(false)
                }
            }
            else -> {
                // This family has the same layout as the first, but sizes come from dimension
                // resources, the confirmation icon from a drawable resource, and typography and
                // colors from DesignTheme and ActionColors.
                val invocation = ComposerKeys.invocation
                if (state is ActionLoading) {
                    val impl = composer as RuntimeComposer
                    impl.startGroup(876221287)
                    // The spinner's size is read from R.dimen.size_20x20 through the composer, so
                    // it can change with the resource configuration.
                    ButtonComposables.progressIndicator(
                        SizeModifiers.withSize(modifierCompanion, DateFormatter2.dimension(impl, R.dimen.size_20x20)),
                        (impl.consume(androidx.compose.material3.p.a) as ThemeColors).accent, impl, 0
                    )
                    impl.end(false)
                } else if (state is ActionState.Confirmed) {
                    val impl = composer as RuntimeComposer
                    impl.startGroup(876499698)
                    val vertical = Alignment.centerVertically
                    val policy = AlignmentDefaults.rememberAlignment(ArrangementConstants.centered, vertical, impl, 54)
                    val hashCode = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(impl, modifierCompanion)
                    val factory = androidx.compose.ui.node.b.b
                    if (impl.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.updateRemembered(impl, policy, androidx.compose.ui.node.b.f_2)
                    ComposeHelpers.updateRemembered(impl, locals, androidx.compose.ui.node.b.e)
                    val keyHashSetter = androidx.compose.ui.node.b.g
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        BuilderKt.applyKeyHash(hashCode, impl, hashCode, keyHashSetter)
                    }
                    ComposeHelpers.updateRemembered(impl, modifier, androidx.compose.ui.node.b.d)
                    val vectorCompanion = ImageVector.Companion
                    // The checkmark icon is loaded as a vector from R.drawable.ic_checkmark_circle
                    // and sized by iconSize.
                    IconComposables.icon(
                        BundleWriter.vectorIcon(R.drawable.ic_checkmark_circle, impl, 6), null,
                        SizeModifiers.withDpSize(this.iconSize, modifierCompanion), 0L, impl, 48, 8
                    )
                    // The gap width comes from R.dimen.spacing_1s instead of a fixed 8 dp.
                    CommonUtils.LayoutContainer(impl, SizeModifiers.withWidth(modifierCompanion, DateFormatter2.dimension(impl, R.dimen.spacing_1s)))
                    val text = state.text
                    val base = DesignTheme.typography(impl).actionText
                    val style = q.a(base, 0L, 0L, null, null, null, 0L, 0, TextWeights.emphasized, null, null, 0, 0, 16646143)
                    TextComposables.text(text, null, 0L, 0L, null, 0L, null, null, ActionColors.content, 0, false, 0, 0, null, style, impl, 0, 48, 129022)
                    // Closes the row node, then the group opened at the top of this branch.
                    impl.end(true)
                    impl.end(false)
                } else {
                    // Any state here other than ActionState.Label throws, just as in the first
                    // family.
                    if (state !is ActionState.Label) {
                        throw ViewHelpers.unexpectedState(composer as RuntimeComposer, 305359864, false)
                    }
                    val impl = composer as RuntimeComposer
                    impl.startGroup(877345750)
                    val vertical = Alignment.centerVertically
                    val policy = AlignmentDefaults.rememberAlignment(ArrangementConstants.centered, vertical, impl, 54)
                    val hashCode = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val modifier = androidx.compose.ui.a.c(impl, modifierCompanion)
                    val factory = androidx.compose.ui.node.b.b
                    if (impl.applier == null) {
                        ComposeCheck.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeHelpers.updateRemembered(impl, policy, androidx.compose.ui.node.b.f_2)
                    ComposeHelpers.updateRemembered(impl, locals, androidx.compose.ui.node.b.e)
                    val keyHashSetter = androidx.compose.ui.node.b.g
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        BuilderKt.applyKeyHash(hashCode, impl, hashCode, keyHashSetter)
                    }
                    ComposeHelpers.updateRemembered(impl, modifier, androidx.compose.ui.node.b.d)
                    val icon = state.icon
                    val text = state.text
                    // The same empty-text rule applies: "" means no label, and therefore no spacer
                    // either.
                    var label: String? = null
                    if (text.length > 0) {
                        label = text
                    }
                    // Each icon case opens a group with its own key, and the end(false) below
                    // closes it.
                    if (icon == null) {
                        impl.startGroup(-2064140114)
                    } else {
                        impl.startGroup(-2064140113)
                        IconComposables.icon(icon, null, SizeModifiers.withDpSize(this.iconSize, modifierCompanion), 0L, impl, 48, 8)
                    }
                    impl.end(false)
                    // The gap is emitted only when both an icon and a non-empty label exist.
                    if (label != null && icon != null) {
                        impl.startGroup(-2063838390)
                        CommonUtils.LayoutContainer(impl, SizeModifiers.withWidth(modifierCompanion, DateFormatter2.dimension(impl, R.dimen.spacing_1s)))
                    } else {
                        impl.startGroup(-2094491438)
                    }
                    impl.end(false)
                    if (label == null) {
                        impl.startGroup(-2063693156)
                    } else {
                        impl.startGroup(-2063693155)
                        // The alignment again depends on whether an icon precedes the label.
                        val alignment = if (icon != null) TextStyleHolder.withIcon else TextStyleHolder.textOnly
                        val base = DesignTheme.typography(impl).actionText
                        val style = q.a(base, 0L, 0L, null, null, null, 0L, 0, TextWeights.emphasized, null, null, 0, 0, 16646143)
                        val color = ActionColors.content
                        TextComposables.text(label, null, 0L, 0L, null, 0L, null, TextStyleHolder(alignment), color, 0, false, 0, 0, null, style, impl, 0, 48, 127998)
                    }
                    impl.end(false)
                    // Closes the row node, then the branch group.
                    impl.end(true)
                    impl.end(false)
                }
            }
        }
    }
}
