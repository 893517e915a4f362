/*
 * Lays out the recipe detail screen as a column with several parts: an image area, details once
 * loaded, a title row, and a padded column holding the subtitle, actions, subscription header and
 * footer. Most parts are wrapped in a shimmer placeholder that is active while the state is
 * loading. Both functions record which arguments changed in a bit field and run their body only
 * when that field calls for it. Each then hands its scope a restart block with the same arguments.
 * showRecipeScreen forwards slices of its bits to child calls, so the children inherit what is
 * already known about their arguments.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.recipe.presentation.composable.header.HeaderPlaceholderDimens
import com.garrorio.evromex.R

val headerHeight = 36f
/**
 * Width given to the header placeholder in showRecipeHeader.
 */
val headerWidth = 170f
val contentPadding = 116f

fun showRecipeHeader(
    state: RecipeTopAppBarState,
    isRecipeSubscribed: Boolean,
    recipeId: String,
    modifier: Modifier?,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1797143924)
    // Each argument owns three bits of changed, starting at bit 1: state at bits 1–3,
    // isRecipeSubscribed at 4–6, recipeId at 7–9 and modifier at 10–12. If the caller left an
    // argument's pair at zero, the composer is asked and 'different' (4, 32, 256) or 'same' (2,
    // 16, 128) is recorded; otherwise the caller's bits are kept.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isRecipeSubscribed)) 32 else 16)
    }
    // The modifier is always treated as the default value
    val flags = (if ((changed and 0x180) == 0) {
        dirty or (if (composerImpl.changed(recipeId)) 256 else 128)
    } else {
        dirty
    }) or 0xc00
    var currentModifier = modifier
    // 0x493 keeps bit 0 and each argument's 'same' bit. It equals 1170 only when bit 0 is clear
    // and all four read 'same' (2+16+128+1024); then the second argument is false and the body can
    // be skipped.
    if (composerImpl.shouldExecute(flags and 1, (flags and 0x493) != 1170)) {
        val isLoading = state is LoadingState
        val placeholderHeight = RecipeDetailComposables.headerPlaceholderHeight
        val content = ComposableLambdas.rememberComposableLambda(
            1478540629,
            RecipeHeaderContent(state, isRecipeSubscribed, recipeId),
            composerImpl
        )
        // The shimmer is active only while state is LoadingState and wraps the remembered header
        // content lambda.
        ShimmerPlaceholder.show(isLoading, null, headerWidth, placeholderHeight, null, content, composerImpl, 200064, 18)
        currentModifier = ModifierCompanion.instance
    } else {
        composerImpl.skipToGroupEnd()
    }
    // After an executed pass the restart block receives the default modifier; after a skip it
    // receives the caller's one.
    val restartModifier = currentModifier
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The block holds the same arguments and the caller's original changed bits, not the
        // computed flags.
        scope.block = RecipeHeaderRestart(state, isRecipeSubscribed, recipeId, restartModifier, changed, 0)
    }
}

fun showRecipeScreen(
    state: RecipeTopAppBarState,
    recipeId: String,
    recipeHeaderActions: RecipeHeaderActions,
    isRecipeDetailRefreshing: Boolean,
    isRecipeDetailError: Boolean,
    videoPlayerMediaSourceFactory: MediaSourceFactory,
    paddingValues: PaddingValues,
    modifier: Modifier?,
    onOnlineModeLinkClick: ((Any?) -> Unit)?,
    onDownloadRecipeErrorClick: ((Any?) -> Unit)?,
    composer: Composer?,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1263990185)
    val applier = composerImpl.applier
    // Same three-bits-per-argument scheme as showRecipeHeader, here covering ten arguments from
    // bit 1 up to onDownloadRecipeErrorClick at 0x30000000.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(recipeId)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(recipeHeaderActions)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isRecipeDetailRefreshing)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isRecipeDetailError)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(videoPlayerMediaSourceFactory)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.changed(paddingValues)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onOnlineModeLinkClick)) 67108864 else 33554432)
    }
    val flags = if ((changed and 0x30000000) == 0) {
        dirty or (if (composerImpl.changedInstance(onDownloadRecipeErrorClick)) 536870912 else 268435456)
    } else {
        dirty
    }
    // The mask keeps bit 0 and each argument's 'same' bit. Only when all ten are 'same' and bit 0
    // is clear does it equal 306783378, which allows a skip.
    if (composerImpl.shouldExecute(flags and 1, (flags and 0x12492493) != 306783378)) {
        // Layout direction is read so that start and end padding follow right-to-left layouts.
        val layoutDirection = composerImpl.consume(androidx.compose.ui.platform.n.n) as LayoutDirection
        val columnModifier = BackgroundModifiers.background(
            modifier,
            AppTheme.colors(composerImpl).background.primary,
            Shapes.rectangle
        )
        val top = Arrangement.top
        val columnAlignment = Alignment.columnAlignment
        val columnPolicy = ColumnLayout.columnMeasurePolicy(top, columnAlignment, composerImpl, 0)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap()
        val materializedColumn = androidx.compose.ui.a.c(composerImpl, columnModifier)
        val nodeFactory = androidx.compose.ui.node.b.b
        // A node cannot be emitted without an applier, so a missing one is reported and the call
        // stops.
        if (applier == null) {
            ApplierErrors.invalidApplier()
            throw NullPointerException()
        }
        // On first composition a new layout node is created; on recomposition the existing node is
        // reused, and the setters below update it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f
        // Measure policy, composition locals, key hash, init and modifier are applied in this
        // order; the row and footer column below reuse the same order.
        Updater.set(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.b.e
        Updater.set(composerImpl, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.b.g
        Updater.updateCompositeKeyHash(composerImpl, columnKeyHash, setKeyHash)
        val initNode = androidx.compose.ui.node.b.h
        Updater.runInit(composerImpl, initNode)
        val setModifier = androidx.compose.ui.node.b.d
        Updater.set(composerImpl, materializedColumn, setModifier)
        val isLoading = state is LoadingState
        val modifierCompanion = ModifierCompanion.instance
        // The image area fills the width, takes its end padding from HeaderPlaceholderDimens, and
        // shimmers while loading.
        ShimmerPlaceholder.show(
            isLoading,
            SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f),
            0.0f,
            HeaderPlaceholderDimens.height,
            Paddings.paddingValues(0.0f, 0.0f, HeaderPlaceholderDimens.endPadding, 0.0f, 11),
            ComposableLambdas.rememberComposableLambda(
                -1406738430,
                RecipeImageContent(state, videoPlayerMediaSourceFactory, recipeHeaderActions, 0),
                composerImpl
            ),
            composerImpl,
            199728,
            4
        )
        val isLoaded = state is LoadedState
        // Loaded and other states open replace groups with different keys, which keeps the two
        // branches' slots apart; the shared end(false) closes whichever group was opened.
        if (isLoaded) {
            composerImpl.startReplaceGroup(-857005411)
            // The changed bits forward what the caller knows. shr 21 moves onOnlineModeLinkClick's
            // bits 25–27 into slot 4–6, and shr 12 moves paddingValues' bits 19–21 into slot 7–9,
            // the callee's second and third arguments.
            RecipeDetailComposables.showRecipeDetails(
                (state as LoadedState).data as RecipeDetails2,
                onOnlineModeLinkClick,
                paddingValues,
                composerImpl,
                ((flags shr 21) and 0x70) or ((flags shr 12) and 0x380)
            )
        } else {
            composerImpl.startReplaceGroup(-861550879)
        }
        composerImpl.end(false)

        // Title row
        val fullWidth = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f)
        // Start and end padding come from paddingValues for the current direction, the top uses
        // spacing_1s, and the bottom is zero.
        val startPadding = PaddingModifiers.calculateStartPadding(paddingValues, layoutDirection)
        val endPadding = PaddingModifiers.calculateEndPadding(paddingValues, layoutDirection)
        val rowModifier = PaddingModifiers.padding(
            fullWidth,
            startPadding,
            DimensionResources.dimenDp(composerImpl, R.dimen.spacing_1s),
            endPadding,
            0.0f,
            8
        )
        val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.rowArrangement, Alignment.rowAlignment, composerImpl, 54)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap()
        val materializedRow = androidx.compose.ui.a.c(composerImpl, rowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, rowPolicy, setMeasurePolicy)
        Updater.set(composerImpl, rowLocals, setLocals)
        LayoutHelpers.setKeyHashAndInit(rowKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
        Updater.set(composerImpl, materializedRow, setModifier)
        val titleEndPadding = DimensionResources.dimenDp(composerImpl, R.dimen.spacing_2s)
        val titleModifier = PaddingModifiers.padding(
            modifierCompanion,
            DimensionResources.dimenDp(composerImpl, R.dimen.spacing_2s),
            0.0f,
            titleEndPadding,
            0.0f,
            10
        )
        // A row weight must be positive; with the fixed 1.0 this check does not throw. The weight
        // of 1 with fill set lets the title take the row's remaining width.
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        ShimmerPlaceholder.show(
            isLoading,
            PlaceholderModifiers.placeholder(
                titleModifier.then(WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
                isLoading,
                PlaceholderLambdas(28),
                composerImpl,
                0
            ),
            RecipeDetailComposables.titlePlaceholderWidth,
            RecipeDetailComposables.titlePlaceholderHeight,
            null,
            ComposableLambdas.rememberComposableLambda(
                1600579422,
                RecipeTitleContent(state, recipeHeaderActions, 0),
                composerImpl
            ),
            composerImpl,
            200064,
            16
        )
        // end(true) closes the title row node, unlike end(false), which closes the replace groups.
        composerImpl.end(true)

        // Details column below the title
        val footerStartSpacing = DimensionResources.dimenDp(composerImpl, R.dimen.spacing_2s)
        // The footer column is inset by paddingValues plus spacing_2s on each side. Its bottom
        // padding is spacing_2s only when isRecipeDetailError is set, and each branch reads its
        // dimension inside its own keyed group.
        val footerStart = PaddingModifiers.calculateStartPadding(paddingValues, layoutDirection) + footerStartSpacing
        val footerEndSpacing = DimensionResources.dimenDp(composerImpl, R.dimen.spacing_2s)
        val footerModifier = PaddingModifiers.padding(
            modifierCompanion,
            footerStart,
            0.0f,
            PaddingModifiers.calculateEndPadding(paddingValues, layoutDirection) + footerEndSpacing,
            if (isRecipeDetailError) {
                ComposeHelpers.groupedDimenDp(composerImpl, 942250029, R.dimen.spacing_2s, composerImpl, false)
            } else {
                ComposeHelpers.groupedDimenDp(composerImpl, 942250604, R.dimen.spacing_0, composerImpl, false)
            },
            2
        )
        val footerPolicy = ColumnLayout.columnMeasurePolicy(
            Arrangement.spacedBy(DimensionResources.dimenDp(composerImpl, R.dimen.spacing_1s)),
            columnAlignment,
            composerImpl,
            0
        )
        val footerKeyHash = composerImpl.compoundKeyHash.hashCode()
        val footerLocals = composerImpl.currentCompositionLocalMap()
        val materializedFooter = androidx.compose.ui.a.c(composerImpl, footerModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, footerPolicy, setMeasurePolicy)
        Updater.set(composerImpl, footerLocals, setLocals)
        LayoutHelpers.setKeyHashAndInit(footerKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
        Updater.set(composerImpl, materializedFooter, setModifier)
        ShimmerPlaceholder.show(
            isLoading,
            SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f),
            0.0f,
            RecipeDetailComposables.subtitlePlaceholderHeight,
            null,
            ComposableLambdas.rememberComposableLambda(1243960908, RecipeSubtitleContent(state, 0), composerImpl),
            composerImpl,
            199728,
            20
        )
        val loadedState = if (isLoaded) state as LoadedState else null
        val loadedDetails = loadedState?.data as RecipeDetails2?
        val subscription = loadedDetails?.details?.subscription
        val isActionsDisabled: Boolean
        // Actions are disabled while loading and, once loaded, when the recipe is not available;
        // any other state throws NoWhenBranchMatchedException.
        if (!isLoading) {
            if (!isLoaded) {
                throw NoWhenBranchMatchedException()
            }
            isActionsDisabled = !((state as LoadedState).data as RecipeDetails2).details.isAvailable
        } else {
            isActionsDisabled = true
        }
        // (flags shr 3) and 0x3f0 moves recipeHeaderActions' bits 7–9 into slot 4–6 and
        // isRecipeDetailRefreshing's bits 10–12 into slot 7–9, the callee's second and third
        // arguments.
        RecipeDetailComposables.showRecipeActions(
            subscription,
            recipeHeaderActions,
            isRecipeDetailRefreshing,
            isActionsDisabled,
            null,
            composerImpl,
            (flags shr 3) and 0x3f0,
            16
        )
        // The state mapper is created on first composition, stored in the slot table and reused
        // afterwards; the empty sentinel marks a slot that has no value yet.
        var stateMapper = composerImpl.rememberedValue()
        if (stateMapper === ComposerConstants.empty) {
            stateMapper = RecipeStateMapper(21)
            composerImpl.updateRememberedValue(stateMapper)
        }
        @Suppress("UNCHECKED_CAST")
        val mappedState = LoadStates.map(state, stateMapper as (Any?) -> Any?)
        // Without data the header gets isRecipeSubscribed as false. (flags shl 3) and 0x380 moves
        // recipeId's bits 4–6 into the header's recipeId slot 7–9, and the header's modifier
        // argument is null.
        val details = LoadStates.dataOrNull(state) as RecipeDetails2?
        showRecipeHeader(
            mappedState,
            details?.isSubscribed() ?: false,
            recipeId,
            null,
            composerImpl,
            (flags shl 3) and 0x380
        )
        // The footer shimmers while loading and receives the header actions and the download-error
        // click handler.
        ShimmerPlaceholder.show(
            state is LoadingState,
            SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f),
            0.0f,
            RecipeDetailComposables.footerPlaceholderHeight,
            null,
            ComposableLambdas.rememberComposableLambda(
                -1021685643,
                RecipeFooterContent(state, recipeHeaderActions, onDownloadRecipeErrorClick, 0),
                composerImpl
            ),
            composerImpl,
            199728,
            20
        )
        // The first end closes the footer column and the second closes the outer background
        // column.
        composerImpl.end(true)
        composerImpl.end(true)
    } else {
        // Reached when the flags report every argument unchanged, so the previous output is kept.
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // As in the header, the block gets the original changed bits rather than the computed
        // flags.
        scope.block = RecipeScreenRestart(
            state,
            recipeId,
            recipeHeaderActions,
            isRecipeDetailRefreshing,
            isRecipeDetailError,
            videoPlayerMediaSourceFactory,
            paddingValues,
            modifier,
            onOnlineModeLinkClick,
            onDownloadRecipeErrorClick,
            changed
        )
    }
}
