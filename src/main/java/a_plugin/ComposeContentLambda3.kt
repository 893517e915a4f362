/*
 * Builds the activities status screen from nested composable bodies of this one class. Variant 0
 * emits a scrollable, padded outer column containing an inner column with a subtitle and an
 * animated-visibility section. The section's content is a new instance with variant 1, which may
 * show an error banner and then a content card. The card's body is another instance with variant
 * 2, which renders the state's items. Every instance receives the same state, onRetry and
 * onDismiss from its constructor, so the callbacks reach the item list unchanged.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import com.garrorio.evromex.R

// Composable parts of the activities status screen; the variant selects which part is drawn
class ComposeContentLambda3(
    val state: RemoteMonitoringHealthCheckUiState?,
    val onRetry: () -> Unit,
    val onDismiss: () -> Unit,
    val variant: Int
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * p1 is the per-variant argument (padding, animated scope or card scope) and p3 carries change
     * flags; each branch casts p1 to its own type, so a caller must pass the argument type that
     * matches the variant or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                val paddingValues = p1 as ContentPadding
                var changed = p3
                // When bits 1 and 2 (mask 6) are both clear, the caller gave no change
                // information, so the composer is asked directly: 4 means the padding changed and
                // 2 means it is the same; for example p3 = 0 with unchanged padding yields changed
                // = 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as DefaultComposer).changed(paddingValues)) 2 else 4
                }
                // The body runs unless the bits kept by mask 0x13 equal exactly 18 (0x12); with
                // changed = 2 the masked value is 2, so shouldRun is true.
                val shouldRun = (changed and 0x13) != 18
                val composer = p2 as DefaultComposer
                val applier = composer.applier
                // When shouldExecute returns false, the else branch skips the whole group and
                // nothing below is emitted.
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val columnAlignment = HorizontalAlignments.end
                    val background = AppTheme.colors(composer).palette.background
                    val shape = Shapes.rectangle
                    val base = EmptyModifier.INSTANCE
                    // Modifiers wrap from the inside out: background with fillMaxSize, then
                    // vertical scroll with a remembered scroll state, then padding by
                    // paddingValues, and finally consumePadding with the same values; as a result
                    // the padding sits inside the scrolling area.
                    val modifier = InsetsModifiers.consumePadding(
                        PaddingModifiers.padding(
                            ScrollModifiers.verticalScroll(
                                BackgroundModifiers.background(base, background, shape).then(SizeModifiers.fillMaxSize),
                                ScrollModifiers.rememberScrollState(composer),
                                true
                            ),
                            paddingValues
                        ),
                        paddingValues
                    )
                    val arrangement = Arrangement.top
                    // Outer scrollable column
                    val outerPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, columnAlignment, composer, 48)
                    val outerHash = composer.compoundKeyHash.hashCode()
                    val outerLocals = composer.currentLocals()
                    val outerModifier = androidx.compose.ui.a.c(composer, modifier)
                    val factory = androidx.compose.ui.node.b.b
                    // A null applier stops composition with invalidApplier followed by a
                    // NullPointerException, before any node is started.
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // The first composition creates the node and later compositions reuse it;
                    // policy, locals, hash, initializer and modifier are then written through
                    // NodeUpdater in that order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.b.f_2
                    NodeUpdater.set(composer, outerPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.set(composer, outerLocals, setLocals)
                    val setHash = androidx.compose.ui.node.b.g
                    NodeUpdater.setHash(composer, outerHash, setHash)
                    val initializer = androidx.compose.ui.node.b.h
                    NodeUpdater.runInitializer(composer, initializer)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.set(composer, outerModifier, setModifier)
                    // Inner column with the subtitle and the animated details
                    val innerModifier = PaddingModifiers.paddingDefaults(
                        AppTheme.screenPadding(composer, base), 0.0f, 0.0f, 0.0f,
                        DimensionResources.dimension(composer, R.dimen.margin_normal), 7
                    )
                    // The inner column centres its children, whereas the outer column aligns them
                    // to HorizontalAlignments.end.
                    val innerPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, HorizontalAlignments.center, composer, 0)
                    val innerHash = composer.compoundKeyHash.hashCode()
                    val innerLocals = composer.currentLocals()
                    val innerNodeModifier = androidx.compose.ui.a.c(composer, innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, innerPolicy, setPolicy)
                    NodeUpdater.set(composer, innerLocals, setLocals)
                    // Applies the same hash-and-initializer step as the outer node, combined into
                    // one shared call.
                    SharedCalls.setHashAndInit(innerHash, composer, setHash, composer, initializer)
                    NodeUpdater.set(composer, innerNodeModifier, setModifier)
                    // Top padding is spacing_2s; bottom padding is spacing_2s when the state needs
                    // attention and spacing_4s otherwise, including when state is null; each
                    // branch uses its own group key so the composer keeps the two apart.
                    val subtitleModifier = PaddingModifiers.paddingDefaults(
                        SizeModifiers.fillMaxWidth(base, 1.0f), 0.0f,
                        DimensionResources.dimension(composer, R.dimen.spacing_2s), 0.0f,
                        if (state != null && state.needsAttention)
                            GroupHelpers.groupedDimension(composer, -1783744473, R.dimen.spacing_2s, composer, false)
                        else
                            GroupHelpers.groupedDimension(composer, -1783653209, R.dimen.spacing_4s, composer, false),
                        5
                    )
                    val subtitleStyle = AppTypography.current(composer).subtitle
                    ComposeCalls.text(
                        subtitleModifier,
                        StringResources.string(composer, R.string.tmde_mobile_activitiesstatus_subtitle), null,
                        subtitleStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false, composer, 0, 0, 131060
                    )
                    // The details appear only once a state exists; while state is null the
                    // animated block stays hidden.
                    val visible = state != null
                    val enter = androidx.compose.animation.k.e(null, 3)
                    val exit = androidx.compose.animation.k.f(null, 3)
                    // The details content is a remembered instance of this class with variant 1,
                    // carrying the same state and callbacks.
                    val details = ComposeCalls.rememberLambda(
                        -1789860851, ComposeContentLambda3(state, onRetry, onDismiss, 1), composer
                    )
                    androidx.compose.animation.h.b(
                        DefaultColumnScope.INSTANCE, visible, null, enter, exit, null, details, composer, 1600518, 18
                    )
                    // The first call closes the inner column node and the second closes the outer
                    // one, matching the two startReusableNode calls in reverse order.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This variant has no change-flag check, so it always runs whenever the animated block
            // composes it.
            1 -> {
                val scope = p1 as AnimatedVisibilityScope2
                val base = EmptyModifier.INSTANCE
                val composer: DefaultComposer
                // Both branches open a replace group with different keys, and the single
                // end(false) after the if closes whichever one was opened, keeping the groups
                // balanced whether or not the banner is shown.
                if (state != null && state.needsAttention) {
                    composer = p2 as DefaultComposer
                    composer.startReplaceGroup(274472357)
                    val message = StringResources.string(composer, R.string.tmde_mobile_activitiesstatus_error)
                    ErrorBanner(
                        message,
                        PaddingModifiers.paddingDefaults(
                            base, 0.0f, 0.0f, 0.0f,
                            DimensionResources.dimension(composer, R.dimen.spacing_4s), 7
                        ),
                        ErrorVariant.DEFAULT,
                        composer,
                        48
                    )
                } else {
                    composer = p2 as DefaultComposer
                    composer.startReplaceGroup(267793717)
                }
                composer.end(false)
                // The full-width card's body is variant 2, built as a remembered lambda with the
                // same state and callbacks.
                AppTheme.contentCard(
                    SizeModifiers.fillMaxWidth(base, 1.0f),
                    ComposeCalls.rememberLambda(166950496, ComposeContentLambda3(state, onRetry, onDismiss, 2), p2),
                    p2,
                    54
                )
            }
            else -> {
                val scope = p1 as CardScope
                var changed = p3
                // Applies the same change-flag check as variant 0, this time to the card scope.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as DefaultComposer).changed(scope)) 2 else 4
                }
                val shouldRun = (changed and 0x13) != 18
                val composer = p2 as DefaultComposer
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // A null state gives an empty list, so the card renders no items instead of
                    // failing.
                    val items = state?.items ?: emptyList()
                    // Passing changed and 0xe forwards the scope's change bits to the list call.
                    ActivitiesList.items(scope, items, onRetry, onDismiss, composer, changed and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
