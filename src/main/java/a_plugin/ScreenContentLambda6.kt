/*
 * A three-argument composable content lambda that takes padding values, a composer and change
 * flags, and serves two screens. The constructor that is used sets variant, and the shared fields
 * then hold different things. In variant 0 it builds a box holding a pull-to-refresh box with the
 * recipes content and a refresh indicator, plus a create-collection button that shows only when it
 * is enabled and nothing is loading. In variant 1 it builds a full-width box holding a scrolling
 * column with the profile form and footer. Each node is started, set up and ended in a strict
 * order, and the number of end calls must match the number of nodes that were started.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.evromex.android.profile.presentation.editprofile.EditProfileComponents

internal class ScreenContentLambda6 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects which body invoke runs: 0 from the first constructor, 1 from the second.
     */
    val variant: Int
    /**
     * In variant 0 this is the MyRecipesUiState; in variant 1 it is the first text passed to
     * profileForm.
     */
    val pendingSetIngredient: Any
    /**
     * In variant 0 this is the pull-to-refresh callback; in variant 1 it is passed to profileForm.
     */
    val articleUrlRequested: Function0<Unit>
    /**
     * In variant 0 this is true when the create-collection button may show; in variant 1 it is
     * passed to profileForm.
     */
    val snackbarHostState: Boolean
    val valueCallback: Function1<Boolean, Unit>
    /**
     * Passed to MyRecipesContentLambda in variant 0 and to profileFooter in variant 1.
     */
    val flavorLabelRes: Function0<Unit>
    val topLatestBanner: Boolean
    /**
     * In variant 0 this is the create-collection callback; in variant 1 it is the second text
     * passed to profileForm.
     */
    val secondaryValue: Any

    constructor(
        pendingSetIngredient: MyRecipesUiState,
        articleUrlRequested: Function0<Unit>,
        snackbarHostState: Boolean,
        valueCallback: Function1<Boolean, Unit>,
        flavorLabelRes: Function0<Unit>,
        topLatestBanner: Boolean,
        secondaryValue: Function0<Unit>
    ) {
        variant = 0
        this.pendingSetIngredient = pendingSetIngredient
        this.articleUrlRequested = articleUrlRequested
        this.snackbarHostState = snackbarHostState
        this.valueCallback = valueCallback
        this.flavorLabelRes = flavorLabelRes
        this.topLatestBanner = topLatestBanner
        this.secondaryValue = secondaryValue
    }

    constructor(
        articleUrlRequested: Function0<Unit>,
        firstText: String,
        secondText: String,
        snackbarHostState: Boolean,
        valueCallback: Function1<Boolean, Unit>,
        topLatestBanner: Boolean,
        flavorLabelRes: Function0<Unit>
    ) {
        variant = 1
        this.articleUrlRequested = articleUrlRequested
        // The text arguments are stored in the fields that hold other types in variant 0, and
        // invoke casts them back to String.
        pendingSetIngredient = firstText
        secondaryValue = secondText
        this.snackbarHostState = snackbarHostState
        this.valueCallback = valueCallback
        this.topLatestBanner = topLatestBanner
        this.flavorLabelRes = flavorLabelRes
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddings: Any?, composer: Any?, obtainedOnTheHost: Any?): Any? {
        when (variant) {
            0 -> {
                val uiState = pendingSetIngredient as MyRecipesUiState
                val onCreateCollection = secondaryValue as Function0<Unit>
                val paddingValues = paddings as PaddingValues
                val composerImpl = composer as SlotComposer
                var changed = obtainedOnTheHost as Int
                // If the caller sent no change bits for paddings (mask 6 is zero), the composer
                // compares them itself: 4 means changed and 2 means the same. For example, changed
                // 0 with equal paddings becomes 2.
                if (changed and 6 == 0) {
                    changed = changed or if (composerImpl.changed(paddingValues)) 4 else 2
                }
                // The second argument is false only when the masked bits equal 18 (0x12), meaning
                // the paddings are reported as the same. Traced: a value of 2 gives 2, so it is
                // true; a value of 18 gives 18, so it is false.
                val shouldRun = composerImpl.shouldExecute(changed and 1, changed and 0x13 != 18)
                val applier = composerImpl.applier
                if (shouldRun) {
                    val fillMaxSize = SizeModifiers.fillMaxSizeModifier
                    val topStart = Alignment.topStart
                    val boxPolicy = androidx.compose.foundation.layout.b.d(topStart, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val boxModifier = androidx.compose.ui.a.c(composerImpl, fillMaxSize)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    // Without an applier no node can be emitted, so invoke throws before it starts
                    // any node.
                    if (applier == null) {
                        ComposeRuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // On first composition (inserting) a new layout node is made from the factory;
                    // on recomposition the existing node is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are written onto the node
                    // just started, so these calls must come after startReusableNode.
                    val setMeasurePolicy = androidx.compose.ui.node.b.f
                    NodeUpdater.update(composerImpl, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.update(composerImpl, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    NodeUpdater.updateKeyHash(composerImpl, keyHash, setKeyHash)
                    val applyKeyHash = androidx.compose.ui.node.b.h
                    NodeUpdater.applyKeyHash(composerImpl, applyKeyHash)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.update(composerImpl, boxModifier, setModifier)
                    // The refresh state is remembered, so it lasts across recompositions.
                    val refreshState = PullRefreshSupport.rememberState(composerImpl)
                    val isRefreshing = uiState.isRefreshing
                    val isLoading = uiState.isLoading
                    // The pull-to-refresh modifier reacts to isRefreshing and calls
                    // articleUrlRequested when the user pulls.
                    val refreshModifier = PullRefreshSupport.pullToRefresh(
                        fillMaxSize, isRefreshing, refreshState, articleUrlRequested
                    )
                    // A second box is nested inside the outer one and carries the pull-to-refresh
                    // modifier, so the content and the indicator sit inside the refreshable area.
                    val innerPolicy = androidx.compose.foundation.layout.b.d(topStart, false)
                    val innerKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val innerLocals = composerImpl.currentLocals()
                    val innerModifier = androidx.compose.ui.a.c(composerImpl, refreshModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.update(composerImpl, innerPolicy, setMeasurePolicy)
                    NodeUpdater.update(composerImpl, innerLocals, setLocals)
                    NodeSetupHelper.updateCompositeKeyHash(
                        innerKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash
                    )
                    NodeUpdater.update(composerImpl, innerModifier, setModifier)
                    val showFab = snackbarHostState
                    // isLoading, the label "myRecipesContent" and a remembered
                    // MyRecipesContentLambda are passed on, with the state, callbacks, flags and
                    // paddings that lambda needs.
                    androidx.compose.animation.h.h(
                        isLoading, null, null, "myRecipesContent",
                        ComposableLambdas.remember(
                            -346039802,
                            MyRecipesContentLambda(
                                uiState, valueCallback, flavorLabelRes, topLatestBanner, showFab, paddingValues
                            ),
                            composerImpl
                        ),
                        composerImpl, 27648, 6
                    )
                    val indicator = PullRefreshIndicatorDefaults
                    val topCenter = Alignment.topCenter
                    val boxScope = BoxScopeSupport
                    val base = BaseModifier.instance
                    // Keeps the refresh indicator below the top inset.
                    val indicatorModifier = ModifierExtensions.paddingSides(
                        boxScope.align(base, topCenter), 0.0f, paddingValues.calculateTopPadding_D9Ej5fM(), 0.0f, 0.0f, 13
                    )
                    // The indicator uses the brand accent color on the base background color.
                    val indicatorColor = AppTheme.colors(composerImpl).brand.accent
                    val indicatorBackground = AppTheme.colors(composerImpl).base.background
                    indicator.draw(
                        refreshState, uiState.isRefreshing, indicatorModifier, indicatorBackground, indicatorColor,
                        0.0f, composerImpl, 0, 32
                    )
                    // Closes the inner refresh box, so the button that follows is placed in the
                    // outer box and not in the refreshable area.
                    composerImpl.end(true)
                    // The button shows only when showFab is true and nothing is loading. It sits
                    // at the bottom end, inset by the spacing_2s dimension, and carries a test
                    // tag.
                    androidx.compose.animation.h.e(
                        showFab && !isLoading,
                        TestTags.testTag(
                            ModifierExtensions.paddingAll(
                                boxScope.align(base, Alignment.bottomEnd),
                                Dimensions.dimensionResource(composerImpl, com.garrorio.evromex.R.dimen.spacing_2s)
                            ),
                            "myRecipesCreateCollectionFab"
                        ),
                        androidx.compose.animation.k.e(null, 3),
                        androidx.compose.animation.k.f(null, 3),
                        null,
                        ComposableLambdas.remember(-89841383, SharedComposableLambdas(12, onCreateCollection), composerImpl),
                        composerImpl, 200064, 16
                    )
                    // Closes the outer box, which matches the first startReusableNode.
                    composerImpl.end(true)
                } else {
                    // Nothing needed re-running, so the output from the last composition is kept.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Variant 1 follows the same change-flag and skip rules as variant 0, traced
                // above.
                val firstText = pendingSetIngredient as String
                val secondText = secondaryValue as String
                val paddingValues = paddings as PaddingValues
                val composerImpl = composer as SlotComposer
                var changed = obtainedOnTheHost as Int
                if (changed and 6 == 0) {
                    changed = changed or if (composerImpl.changed(paddingValues)) 4 else 2
                }
                val shouldRun = composerImpl.shouldExecute(changed and 1, changed and 0x13 != 18)
                val applier = composerImpl.applier
                if (shouldRun) {
                    // The outer box fills the width, paints the base background and centers its
                    // child, so a narrow child is centered on wide screens.
                    val base = BaseModifier.instance
                    val backgroundModifier = BackgroundModifiers.background(
                        SizeModifiers.fillMaxWidth(base, 1.0f), AppTheme.colors(composerImpl).base.background, Shapes.rectangle
                    )
                    val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.center, false)
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val boxModifier = androidx.compose.ui.a.c(composerImpl, backgroundModifier)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeRuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f
                    NodeUpdater.update(composerImpl, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.update(composerImpl, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    NodeUpdater.updateKeyHash(composerImpl, keyHash, setKeyHash)
                    val applyKeyHash = androidx.compose.ui.node.b.h
                    NodeUpdater.applyKeyHash(composerImpl, applyKeyHash)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.update(composerImpl, boxModifier, setModifier)
                    // The chain is built from the inside out: start and end spacing_2s padding,
                    // fill max size, then vertical scroll with remembered state. The scaffold
                    // paddings are applied next and marked as consumed, so nested inset handling
                    // does not add them again.
                    val scrollModifier = WindowInsetsModifiers.consumeWindowInsets(
                        ModifierExtensions.padding(
                            Scrolling.verticalScroll(
                                SizeModifiers.fillMaxSize(
                                    ModifierExtensions.paddingSides(
                                        base,
                                        Dimensions.dimensionResource(composerImpl, com.garrorio.evromex.R.dimen.spacing_2s),
                                        0.0f,
                                        Dimensions.dimensionResource(composerImpl, com.garrorio.evromex.R.dimen.spacing_2s),
                                        0.0f,
                                        10
                                    ),
                                    1.0f
                                ),
                                Scrolling.rememberScrollState(composerImpl),
                                true
                            ),
                            paddingValues
                        ),
                        paddingValues
                    )
                    // Wide layouts get a fixed content width instead of the full width.
                    val contentModifier = if (SharedUtils.isWideLayout(composerImpl)) {
                        // Wide layouts get a fixed width of 560, which the outer box then centers.
                        SizeModifiers.width(scrollModifier, 560f)
                    } else {
                        SizeModifiers.fillMaxWidth(scrollModifier, 1.0f)
                    }
                    // The column stacks its children from the top and aligns them to the start.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangement.top, Alignment.start, composerImpl, 6)
                    val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val columnLocals = composerImpl.currentLocals()
                    val columnModifier = androidx.compose.ui.a.c(composerImpl, contentModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.update(composerImpl, columnPolicy, setMeasurePolicy)
                    NodeUpdater.update(composerImpl, columnLocals, setLocals)
                    NodeSetupHelper.updateCompositeKeyHash(
                        columnKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash
                    )
                    NodeUpdater.update(composerImpl, columnModifier, setModifier)
                    // The form comes before the footer, so the column shows them in that order.
                    EditProfileComponents.profileForm(
                        articleUrlRequested, firstText, secondText, snackbarHostState, valueCallback, composerImpl, 0
                    )
                    EditProfileComponents.profileFooter(flavorLabelRes, topLatestBanner, composerImpl, 0)
                    // The two end calls close the column and then the outer box, the reverse of
                    // the order in which they were started.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
