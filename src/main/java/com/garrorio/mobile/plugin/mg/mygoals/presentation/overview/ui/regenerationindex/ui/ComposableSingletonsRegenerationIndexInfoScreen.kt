/*
 * Builds the regeneration-index info screen content and a body that shows
 * RegenerationIndexInfoScreen with a remembered callback. infoScreenContent takes padding from an
 * enclosing layout and emits a scrolling column. The column holds a headline, an HTML-formatted
 * description, a legend title and a nested column with one RegenerationIndexInfoLegendRow per
 * RegenerationZone, all separated by spacing-dimension spacers. noOpAction is a callback that does
 * nothing. Both columns are built with the same node factory and setters, and their nodes and
 * groups are opened and ended in strict nesting order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui

import a_plugin.ActionLambda
import a_plugin.AlignmentTypes
import a_plugin.AnnotatedTextComposables
import a_plugin.BaseModifier
import a_plugin.ColumnLayout
import a_plugin.ComposableLambdaHolder
import a_plugin.ComposablesErrors
import a_plugin.ComposerContentLambda
import a_plugin.ComposerDefaults
import a_plugin.ComposerMarker
import a_plugin.ComposerSentinels
import a_plugin.InsetPadding
import a_plugin.LayoutHelpers
import a_plugin.LayoutMeasurePolicy
import a_plugin.LocalValueMap
import a_plugin.ModifierExtensions
import a_plugin.NodeAction
import a_plugin.NodeApplier
import a_plugin.NodeFactory
import a_plugin.NodeSetter
import a_plugin.NodeUpdater
import a_plugin.PaddingContentLambda
import a_plugin.PaddingModifiers
import a_plugin.ResourceDimensions
import a_plugin.RuntimeComposer
import a_plugin.ScrollModifiers
import a_plugin.SizeModifiers
import a_plugin.Spacers
import a_plugin.StringResources
import a_plugin.TextComposables
import a_plugin.ThemeColors
import a_plugin.ThemeTypography
import a_plugin.VerticalArrangement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.a
import androidx.compose.ui.node.b

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.utilities.htmlStringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationZone

object `ComposableSingletons$RegenerationIndexInfoScreenKt` {
    internal val `lambda$-1038742941`: (InsetPadding, Composer, Int) -> Unit =
        ComposableLambdaHolder(-1038742941, false, PaddingContentLambda(2))
    internal val `lambda$1050292340`: (Composer, Int) -> Unit =
        ComposableLambdaHolder(1050292340, false, ComposerContentLambda(5))

    /**
     * Returns Unit with no side effects, usable wherever a () -> Unit is required but no action
     * should happen.
     */
    @JvmStatic
    fun noOpAction(): Unit {
        return `lambda_1050292340$lambda$0$0$0`()
    }

    @JvmStatic
    fun infoScreenContent(padding: InsetPadding, composer: Composer, changed: Int): Unit {
        return `lambda__1038742941$lambda$0`(padding, composer, changed)
    }

    @JvmStatic
    fun infoScreenPreview(composer: Composer, changed: Int): Unit {
        return `lambda_1050292340$lambda$0`(composer, changed)
    }

    @JvmStatic
    private fun `lambda_1050292340$lambda$0`(composer: Composer, changed: Int): Unit {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as RuntimeComposer
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val marker: ComposerMarker = ComposerDefaults.marker
            // The callback is created once and stored in the composer's remembered slot. Later
            // executions read back the stored instance, so RegenerationIndexInfoScreen receives
            // the same callback object each time instead of a fresh ActionLambda.
            var callback = composerImpl.rememberedValue()
            // Only the empty sentinel, compared by identity, marks a slot with nothing stored yet.
            if (callback === ComposerSentinels.empty) {
                callback = ActionLambda(27)
                composerImpl.updateRememberedValue(callback)
            }
            @Suppress("UNCHECKED_CAST")
            RegenerationIndexInfoScreen(callback as Function0<Unit>, composerImpl, 6)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    private fun `lambda_1050292340$lambda$0$0$0`(): Unit {
        return Unit
    }

    @JvmStatic
    private fun `lambda__1038742941$lambda$0`(padding: InsetPadding, composer: Composer, changed: Int): Unit {
        // dirty starts as the caller's mask and gains the padding's own state bits when the caller
        // has not supplied them.
        var dirty = changed
        // When the bits worth 2 and 4 are both clear, the padding is compared: a change sets 4 and
        // no change sets 2. For example, changed = 16 with unchanged padding gives dirty = 18.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as RuntimeComposer).changed(padding)) 4 else 2
        }
        // Masking with 0x13 keeps the bits worth 1, 2 and 16, and only a result of exactly 18
        // makes parametersChanged false. In the example above, 18 and 0x13 = 18 gives false, while
        // dirty = 4 gives 0 and dirty = 2 gives 2, both true.
        val parametersChanged = (dirty and 0x13) != 18
        val flags = dirty and 1
        val composerImpl = composer as RuntimeComposer
        val shouldExecute = composerImpl.shouldExecute(flags, parametersChanged)
        // The applier is read before the branch. In the executing branch, a null applier leads to
        // invalidApplier and then a NullPointerException before any node is started.
        val applier: NodeApplier? = composerImpl.applier
        if (shouldExecute) {
            val marker: ComposerMarker = ComposerDefaults.marker
            // The chain nests fillMaxSize, the incoming padding, symmetric padding of spacing_2s,
            // and a vertical scroll using a remembered scroll state. The scroll is applied to the
            // already padded, full-size modifier.
            val modifier: Modifier = ModifierExtensions.decorate(
                ScrollModifiers.verticalScroll(
                    PaddingModifiers.symmetricPadding(
                        PaddingModifiers.padding(SizeModifiers.fillMaxSize, padding),
                        ResourceDimensions.dimensionResource(composerImpl, R.dimen.spacing_2s), 0.0f, 2
                    ),
                    ScrollModifiers.rememberScrollState(composerImpl), true
                )
            )
            val arrangement: VerticalArrangement = Arrangement.top
            val start: AlignmentTypes.Horizontal = Alignment.start
            // The outer column stacks children from the top with start alignment. Its measure
            // policy, local map, key hash and materialized modifier are all captured before the
            // node is opened.
            val measurePolicy: LayoutMeasurePolicy = ColumnLayout.columnMeasurePolicy(arrangement, start, composerImpl, 0)
            val hashCode = composerImpl.compoundKeyHash.hashCode()
            val localMap: LocalValueMap = composerImpl.currentLocalMap()
            val materializedModifier: Modifier = a.c(composerImpl, modifier)
            val nodeFactory: NodeFactory = b.b
            if (applier == null) {
                ComposablesErrors.invalidApplier()
                throw NullPointerException()
            }
            // A new node is created from nodeFactory only while the composer is inserting;
            // otherwise the node already at this position is reused. The setters below then update
            // whichever node is current.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            // These setter handles are kept in locals because the legend column below reuses them
            // along with nodeFactory.
            val setMeasurePolicy: NodeSetter = b.f_2
            NodeUpdater.set(composerImpl, measurePolicy, setMeasurePolicy)
            val setLocalMap: NodeSetter = b.e
            NodeUpdater.set(composerImpl, localMap, setLocalMap)
            val keyHash: Int = hashCode
            val setKeyHash: NodeSetter = b.g
            NodeUpdater.setCompositeKeyHash(composerImpl, keyHash, setKeyHash)
            val initializeNode: NodeAction = b.h
            NodeUpdater.initialize(composerImpl, initializeNode)
            val setModifier: NodeSetter = b.d
            NodeUpdater.set(composerImpl, materializedModifier, setModifier)
            val baseModifier: BaseModifier = BaseModifier.companion
            // Children follow in order: a spacing_2_5s gap, the headline in headline style, a
            // spacing_3s gap, the description, a spacing_4s gap, the legend title in title style,
            // and a spacing_2s gap. Every text uses the theme's primary text colour.
            Spacers.verticalSpacer(R.dimen.spacing_2_5s, composerImpl, baseModifier, composerImpl)
            TextComposables.text(
                null,
                StringResources.stringResource(
                    composerImpl,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_regenerationindex_info_headline
                ),
                null, ThemeTypography.typography(composerImpl).headlineStyle, ThemeColors.colors(composerImpl).text.primary,
                0, 0, null, 0L, null, 0, false, null, false, composerImpl, 0, 0, 131045
            )
            Spacers.verticalSpacer(R.dimen.spacing_3s, composerImpl, baseModifier, composerImpl)
            // htmlStringResource receives an empty argument array, so no format arguments are
            // supplied. The result is rendered as annotated text in the body style.
            val description: androidx.compose.ui.text.b = htmlStringResource(
                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_regenerationindex_info_description,
                arrayOf<Any>(), composerImpl, 0
            )
            val bodyStyle: androidx.compose.ui.text.q = ThemeTypography.typography(composerImpl).bodyStyle
            AnnotatedTextComposables.annotatedText(
                description, null, ThemeColors.colors(composerImpl).text.primary, 0L, null, 0L, 0L, 0, false, 0, 0,
                null, null, bodyStyle, composerImpl, 0, 0, 262138
            )
            Spacers.verticalSpacer(R.dimen.spacing_4s, composerImpl, baseModifier, composerImpl)
            TextComposables.text(
                null,
                StringResources.stringResource(
                    composerImpl,
                    com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_regenerationindex_info_scorelegend_title
                ),
                null, ThemeTypography.typography(composerImpl).titleStyle, ThemeColors.colors(composerImpl).text.primary,
                0, 0, null, 0L, null, 0, false, null, false, composerImpl, 0, 0, 131045
            )
            Spacers.verticalSpacer(R.dimen.spacing_2s, composerImpl, baseModifier, composerImpl)
            // The legend column spaces its rows by spacing_1s and reuses the start alignment. Its
            // modifier is only baseModifier, with no padding or scroll of its own.
            val legendPolicy: LayoutMeasurePolicy = ColumnLayout.columnMeasurePolicy(
                Arrangement.spacedBy(ResourceDimensions.dimensionResource(composerImpl, R.dimen.spacing_1s)),
                start, composerImpl, 0
            )
            // The key hash and local map are read again here, inside the outer node, rather than
            // reusing the values taken for the outer column.
            val legendHashCode = composerImpl.compoundKeyHash.hashCode()
            val legendLocalMap: LocalValueMap = composerImpl.currentLocalMap()
            val legendModifier: Modifier = a.c(composerImpl, baseModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, legendPolicy, setMeasurePolicy)
            NodeUpdater.set(composerImpl, legendLocalMap, setLocalMap)
            // Performs, for the legend node, the key-hash and initialize steps that the outer
            // column does with two separate calls, using the same setter and action.
            LayoutHelpers.updateKeyHashAndInitialize(legendHashCode, composerImpl, setKeyHash, composerImpl, initializeNode)
            NodeUpdater.set(composerImpl, legendModifier, setModifier)
            // Every row emitted by the loop below sits inside this replace group, which end(false)
            // closes after the loop.
            composerImpl.startReplaceGroup(-1222238509)
            // Legend rows are listed from the highest zone threshold down
            val iterator = RegenerationZone.entries.sortedWith { first, second ->
                compareValues(second.drawFromValue, first.drawFromValue)
            }.iterator()
            // sortedWith returns a new list and is stable, so zones with equal drawFromValue keep
            // their entries order. For example, thresholds 0, 40 and 70 give rows for 70, then 40,
            // then 0.
            while (iterator.hasNext()) {
                RegenerationIndexInfoLegendRow(iterator.next(), composerImpl, 0)
            }
            // The ends mirror the starts: first the replace group closes, then end(true) closes
            // the legend node. Swapping them would break the nesting.
            composerImpl.end(false)
            composerImpl.end(true)
            val endMarker: ComposerMarker = ComposerDefaults.marker
            // No other call in this method ends the outer column, so this call must stay last in
            // the branch. It is passed spacing_2_5s, the same dimension as the top spacer.
            LayoutHelpers.spacerAndEndNode(R.dimen.spacing_2_5s, composerImpl, baseModifier, composerImpl, true)
        } else {
            // When shouldExecute is false, nothing is emitted and the composer skips to the end of
            // this group.
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
