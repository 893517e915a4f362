/*
 * Renders the recipe detail screen body. It opens one layout node that fills the screen, with a
 * padding lambda applied only when UiHelpers.isTablet reports true. The node then holds either an
 * error placeholder or the full recipe content. The branch is chosen from the error field of the
 * RecipeScreenState held in loadResult. Every callback passed down is cached in the composer's
 * remembered slots and rebuilt only when the inputs it captures change, so the slot reads must
 * keep the same order on every pass.
 */
package com.evromex.android.recipe.presentation.composable

import a_plugin.AlignmentConstants
import a_plugin.CallbackLambda
import a_plugin.Composables
import a_plugin.ComposerDefaults
import a_plugin.ComposerImpl
import a_plugin.IntValueState
import a_plugin.ModifierConditions
import a_plugin.ModifierInspectors
import a_plugin.MutableIntValueState
import a_plugin.MutableValueState
import a_plugin.NodeUpdater
import a_plugin.PaddingLambdas
import a_plugin.PaddingValues
import a_plugin.PresenterActionLambda
import a_plugin.PresenterArgumentLambda
import a_plugin.PresenterRecipeLambda
import a_plugin.RecipeDetailsPresenter
import a_plugin.RecipeDetailsUiModel
import a_plugin.RecipeHeaderActions
import a_plugin.RecipeScreenState
import a_plugin.RecipeUiModel
import a_plugin.ReloadLambda
import a_plugin.SizeModifiers
import a_plugin.StateExplanationViews
import a_plugin.StateExplanations
import a_plugin.StateFlagLambda
import a_plugin.StateUpdateLambda
import a_plugin.TypedException
import a_plugin.UiHelpers
import a_plugin.UiStateActionLambda
import a_plugin.ValueState

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Holds everything the screen body captures from its enclosing composable and is invoked as a
 * three-argument function taking padding, the composer and an Int change mask. The three
 * MutableValueState fields are shared with the code below: loadResult picks the branch, while
 * uiModel and showLoading are handed to the state-update actions and showLoading is also read for
 * the content.
 */
class RecipeDetailScreenContent(
    @JvmField val presenter: RecipeDetailsPresenter,
    @JvmField val recipeId: String,
    @JvmField val isFavorite: Boolean,
    @JvmField val recipe: RecipeUiModel,
    @JvmField val onIngredientClick: Function1<*, *>,
    @JvmField val onBack: Function0<*>,
    @JvmField val onAction: Function2<*, *, *>,
    @JvmField val uiState: RecipeDetailsUiModel,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val isRefreshing: Boolean,
    @JvmField val onMenuClick: Function1<*, *>,
    @JvmField val onCollectionClick: Function1<*, *>,
    @JvmField val onStartCooking: Function0<*>,
    @JvmField val progress: IntValueState,
    @JvmField val showLoading: MutableValueState,
    @JvmField val loadResult: MutableValueState,
    @JvmField val uiModel: MutableValueState,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arguments arrive untyped and are cast in place, so p1 must be PaddingValues, p2 the composer
     * and p3 an Int, otherwise the casts throw. The method always returns Unit and produces its
     * output only through calls on the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 1 and 2 of the mask are both clear, the composer is asked whether
        // paddingValues changed, and 4 is ORed in if it did and 2 if it did not.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2)
        }
        // Masking with 0x13 keeps bits 0, 1 and 4, and shouldRender is false only when exactly
        // bits 1 and 4 are set. Example: changed = 2 gives 2, which is not 18, so shouldRender is
        // true; changed = 18 gives 18, so it is false.
        val shouldRender = (changed and 0x13) != 18
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(changed and 1, shouldRender)) {
            // fillMaxSize serves twice: as the base of the outer modifier and again for the error
            // placeholder.
            val fillMaxSize = SizeModifiers.fillMaxSize
            val modifier: Modifier = ModifierConditions.conditionalModifier(
                fillMaxSize,
                UiHelpers.isTablet(composerImpl),
                PaddingLambdas(paddingValues, 11),
                composerImpl,
                6
            )
            // Box layout node holding either the error explanation or the recipe details
            val measurePolicy = androidx.compose.foundation.layout.b.d(AlignmentConstants.topStart, false)
            // These node properties are gathered before the node is opened: the group key hash,
            // the current composition locals and the modifier resolved against this composer.
            val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materializedModifier: Modifier = androidx.compose.ui.a.c(composerImpl, modifier)
            val nodeFactory = androidx.compose.ui.node.b.b
            // The applier check runs before any node is started.
            if (composerImpl.applier == null) {
                Composables.invalidApplier()
            }
            // On first composition (inserting) a fresh node is built from the factory, and on
            // later passes the existing node at this position is reused. Either way, this start
            // must pair with the end(true) after both branches.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            // Measure policy, locals, key hash and modifier are each pushed onto the current node
            // through NodeUpdater with their own setter.
            NodeUpdater.set(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
            NodeUpdater.set(composerImpl, localMap, androidx.compose.ui.node.b.e)
            NodeUpdater.setCompositeKeyHash(composerImpl, compositeKeyHash, androidx.compose.ui.node.b.g)
            NodeUpdater.updateNode(composerImpl, androidx.compose.ui.node.b.h)
            NodeUpdater.set(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
            val screenState: ValueState = loadResult
            val error = (screenState.getValue() as RecipeScreenState).error
            val presenter = this.presenter
            val recipeId = this.recipeId
            // empty is the marker rememberedValue returns for a slot never filled, and each cache
            // below compares against it by identity.
            val empty = ComposerDefaults.empty
            // The two branches use distinct replace-group keys, so their remembered slots stay
            // apart when the screen switches between error and content.
            if (error != null) {
                composerImpl.startReplaceGroup(-1180234915)
                val placeholderModifier = ModifierInspectors.withMinimalInspector(fillMaxSize)
                // The error is read again from the state. Only a TypedException contributes an
                // errorCode; any other error passes null to toStatePlaceholder.
                val currentError = (screenState.getValue() as RecipeScreenState).error
                val typedException = if (currentError is TypedException) currentError else null
                val stateExplanation = StateExplanations.toStatePlaceholder(typedException?.errorCode)
                val isFavorite = this.isFavorite
                // Using `or` rather than `||` runs every comparison on each pass, so presenter,
                // recipeId and isFavorite are all checked in the same order whether or not an
                // earlier one changed.
                val retryChanged = composerImpl.changedInstance(presenter) or composerImpl.changed(recipeId) or
                    composerImpl.changed(isFavorite)
                // The retry action is rebuilt when any of the three captured values changes, or on
                // the first pass when the slot still holds empty. Otherwise the stored instance is
                // reused, keeping the placeholder's callback the same object across passes.
                var onRetry = composerImpl.rememberedValue()
                if (retryChanged || onRetry === empty) {
                    onRetry = ReloadLambda(presenter, recipeId, isFavorite, 5)
                    composerImpl.updateRememberedValue(onRetry)
                }
                StateExplanationViews.showStateExplanation(
                    stateExplanation,
                    placeholderModifier,
                    onRetry as Function0<*>,
                    null,
                    composerImpl,
                    0,
                    8
                )
                // Closes the error replace group and must match the startReplaceGroup above.
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-1179477027)
                val contentState = (screenState.getValue() as RecipeScreenState).contentState
                // Every remembered action in this branch follows one pattern: read the next slot,
                // rebuild if a captured input changed or the slot is empty, then store it. Slots
                // are positional, so adding, removing or reordering these blocks, or making one
                // conditional, would shift which value each read gets.
                var primaryPresenterAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || primaryPresenterAction === empty) {
                    primaryPresenterAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$2$1`(presenter)
                    composerImpl.updateRememberedValue(primaryPresenterAction)
                }
                var secondaryPresenterAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || secondaryPresenterAction === empty) {
                    secondaryPresenterAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$3$1`(presenter)
                    composerImpl.updateRememberedValue(secondaryPresenterAction)
                }
                val onIngredientClick = this.onIngredientClick
                // Rebuilt when either the caller's ingredient callback or recipeId changes, since
                // both are captured.
                val ingredientChanged = composerImpl.changed(onIngredientClick) or composerImpl.changed(recipeId)
                var ingredientAction = composerImpl.rememberedValue()
                if (ingredientChanged || ingredientAction === empty) {
                    ingredientAction = CallbackLambda(onIngredientClick, recipeId, 2)
                    composerImpl.updateRememberedValue(ingredientAction)
                }
                val recipeActionChanged = composerImpl.changedInstance(presenter) or composerImpl.changed(recipeId)
                var recipeAction = composerImpl.rememberedValue()
                if (recipeActionChanged || recipeAction === empty) {
                    recipeAction = PresenterRecipeLambda(9, presenter, recipeId)
                    composerImpl.updateRememberedValue(recipeAction)
                }
                // These four state actions have no change check: they are built once on the first
                // pass and kept, capturing the uiModel or showLoading holder present at that time.
                var firstUiModelStateAction = composerImpl.rememberedValue()
                val uiModel = this.uiModel
                if (firstUiModelStateAction === empty) {
                    firstUiModelStateAction = StateUpdateLambda(uiModel, 27)
                    composerImpl.updateRememberedValue(firstUiModelStateAction)
                }
                var secondUiModelStateAction = composerImpl.rememberedValue()
                if (secondUiModelStateAction === empty) {
                    secondUiModelStateAction = StateUpdateLambda(uiModel, 28)
                    composerImpl.updateRememberedValue(secondUiModelStateAction)
                }
                var firstLoadingStateAction = composerImpl.rememberedValue()
                val showLoading = this.showLoading
                if (firstLoadingStateAction === empty) {
                    firstLoadingStateAction = StateUpdateLambda(showLoading, 29)
                    composerImpl.updateRememberedValue(firstLoadingStateAction)
                }
                var secondLoadingStateAction = composerImpl.rememberedValue()
                if (secondLoadingStateAction === empty) {
                    secondLoadingStateAction = StateFlagLambda(showLoading, 0)
                    composerImpl.updateRememberedValue(secondLoadingStateAction)
                }
                // Bundles eight cached zero-argument actions plus onBack, which is passed straight
                // through without caching.
                val headerActions = RecipeHeaderActions(
                    primaryPresenterAction as Function0<*>,
                    ingredientAction as Function0<*>,
                    recipeAction as Function0<*>,
                    onBack,
                    secondaryPresenterAction as Function0<*>,
                    firstUiModelStateAction as Function0<*>,
                    secondUiModelStateAction as Function0<*>,
                    firstLoadingStateAction as Function0<*>,
                    secondLoadingStateAction as Function0<*>
                )
                // The presenter-only actions from here on are rebuilt only when the presenter
                // instance changes.
                var presenterSingleArgAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterSingleArgAction === empty) {
                    presenterSingleArgAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$10$1`(presenter)
                    composerImpl.updateRememberedValue(presenterSingleArgAction)
                }
                var presenterPairAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterPairAction === empty) {
                    presenterPairAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$11$1`(presenter)
                    composerImpl.updateRememberedValue(presenterPairAction)
                }
                var presenterSecondPairAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterSecondPairAction === empty) {
                    presenterSecondPairAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$12$1`(presenter)
                    composerImpl.updateRememberedValue(presenterSecondPairAction)
                }
                var presenterNoArgAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterNoArgAction === empty) {
                    presenterNoArgAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$13$1`(presenter)
                    composerImpl.updateRememberedValue(presenterNoArgAction)
                }
                var presenterThirdPairAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterThirdPairAction === empty) {
                    presenterThirdPairAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$14$1`(presenter)
                    composerImpl.updateRememberedValue(presenterThirdPairAction)
                }
                val uiState = this.uiState
                val onDismiss = this.onDismiss
                // This action captures four values, so a change in any of uiState, onDismiss,
                // presenter or recipeId rebuilds it.
                val uiStateActionChanged = composerImpl.changedInstance(uiState) or composerImpl.changed(onDismiss) or
                    composerImpl.changedInstance(presenter) or composerImpl.changed(recipeId)
                var uiStateAction = composerImpl.rememberedValue()
                if (uiStateActionChanged || uiStateAction === empty) {
                    uiStateAction = UiStateActionLambda(22, uiState, onDismiss, presenter, recipeId)
                    composerImpl.updateRememberedValue(uiStateAction)
                }
                var presenterValueAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterValueAction === empty) {
                    presenterValueAction = PresenterArgumentLambda(presenter, 16)
                    composerImpl.updateRememberedValue(presenterValueAction)
                }
                val isRefreshing = this.isRefreshing
                val onMenuClick = this.onMenuClick
                val onCollectionClick = this.onCollectionClick
                // refreshEffect also captures isRefreshing, so it is rebuilt whenever that flag
                // flips, as well as on changes to presenter, recipeId, onMenuClick or
                // onCollectionClick.
                val refreshChanged = composerImpl.changed(isRefreshing) or composerImpl.changedInstance(presenter) or
                    composerImpl.changed(recipeId) or composerImpl.changed(onMenuClick) or
                    composerImpl.changed(onCollectionClick)
                var refreshEffect = composerImpl.rememberedValue()
                if (refreshChanged || refreshEffect === empty) {
                    refreshEffect = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$17$1`(
                        isRefreshing,
                        presenter,
                        recipeId,
                        onMenuClick,
                        onCollectionClick,
                        null
                    )
                    composerImpl.updateRememberedValue(refreshEffect)
                }
                var presenterFourthPairAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterFourthPairAction === empty) {
                    presenterFourthPairAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$18$1`(presenter)
                    composerImpl.updateRememberedValue(presenterFourthPairAction)
                }
                var presenterSecondNoArgAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterSecondNoArgAction === empty) {
                    presenterSecondNoArgAction = `RecipeDetailScreenKt$RecipeDetailScreen$3$2$19$1`(presenter)
                    composerImpl.updateRememberedValue(presenterSecondNoArgAction)
                }
                var presenterSecondValueAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterSecondValueAction === empty) {
                    presenterSecondValueAction = PresenterArgumentLambda(presenter, 18)
                    composerImpl.updateRememberedValue(presenterSecondValueAction)
                }
                var presenterFinalAction = composerImpl.rememberedValue()
                if (composerImpl.changedInstance(presenter) || presenterFinalAction === empty) {
                    presenterFinalAction = PresenterActionLambda(presenter, 3)
                    composerImpl.updateRememberedValue(presenterFinalAction)
                }
                // progress must be a MutableIntValueState and showLoading must hold a Boolean, or
                // these casts throw. Both are read as plain values, so the content receives their
                // values for this pass only.
                val progressValue = (progress as MutableIntValueState).getIntValue()
                val showLoadingValue = showLoading.getValue() as Boolean
                // The last argument takes bits 1 to 3 of changed, which include the bits set by
                // the paddingValues check, and moves them to bits 22 to 24 with shl 21 and the
                // mask 0x1c00000. Example: changed = 4 gives 4 shl 21 = 0x800000, which survives
                // the mask.
                RecipeDetailContentKt.RecipeDetailContent(
                    recipeId,
                    contentState,
                    recipe,
                    headerActions,
                    presenterSingleArgAction as Function1<*, *>,
                    presenterPairAction as Function2<*, *, *>,
                    presenterSecondPairAction as Function2<*, *, *>,
                    onAction,
                    presenterNoArgAction as Function0<*>,
                    presenterThirdPairAction as Function2<*, *, *>,
                    uiStateAction as Function2<*, *, *>,
                    presenterValueAction as Function1<*, *>,
                    refreshEffect as Function2<*, *, *>,
                    presenterFourthPairAction as Function2<*, *, *>,
                    presenterSecondNoArgAction as Function0<*>,
                    presenterSecondValueAction as Function1<*, *>,
                    presenterFinalAction as Function0<*>,
                    paddingValues,
                    onStartCooking,
                    progressValue,
                    showLoadingValue,
                    composerImpl,
                    0,
                    (changed shl 21) and 0x1c00000
                )
                composerImpl.end(false)
            }
            // Closes the layout node opened by startReusableNode, after whichever branch ran.
            composerImpl.end(true)
        } else {
            // When shouldExecute returns false, nothing is emitted and the composer jumps past
            // this group, leaving the earlier output in place.
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
