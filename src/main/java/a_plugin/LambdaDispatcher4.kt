/*
 * Packs thirty unrelated callbacks into one three-argument function object: each instance holds
 * three captured values and a branch number, and invoke casts the captures and its arguments to
 * the types that case expects, then runs that body. Many cases are composable content lambdas,
 * where p2 is the composer and p3 the changed-flags int. These cases decide whether to run or
 * skip, remember callbacks keyed on their captures, and start, fill and end layout nodes in a
 * fixed order. The other cases are action-menu handlers that dismiss a sheet, run a view-model
 * action and record a recipe interaction; two planner handlers live in private helpers. Case 23
 * returns the modifier it builds instead of Unit, and the captures never change after
 * construction, so the branch number alone fixes behaviour and expected types.
 */
package a_plugin

import android.content.ClipboardManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.evromex.android.myrecipes.presentation.list.move.MoveRecipeData
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.DishIdentificationResultKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ChapterUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.LegalScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.legal.LegalUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.KnowledgeNuggetScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.viewmodel.KnowledgeNuggetViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustTargetWeightViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules.OverviewModulesUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.OverviewPhaseSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.MealItemActionSheetKt
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Shared three-argument lambda; [branch] selects which captured body runs.
class LambdaDispatcher4 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * First captured value; its type depends on branch, for example a UI state for 0, a fragment
     * for 3, 10, 12 and 21, or the host state for the default case. A wrong type for the branch
     * fails with ClassCastException inside invoke, not at construction.
     */
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?
    @JvmField val capture3: Any?
    @JvmField val branch: Int

    /**
     * Swaps the argument order: the second argument is stored as capture3 and the third, typed
     * Function2, as capture2, so callers pass them as (capture1, capture3, capture2). Cases 0 and
     * 1 read capture2 as a Function2 and fit this form.
     */
    constructor(capture1: Any?, capture3: Any?, capture2: Function2<*, *, *>, branch: Int) {
        this.branch = branch
        this.capture1 = capture1
        this.capture3 = capture3
        this.capture2 = capture2
    }

    /**
     * Stores the captures in their given order; every type check is deferred to invoke.
     */
    constructor(capture1: Any?, capture2: Any?, capture3: Any?, branch: Int) {
        this.branch = branch
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
    }

    /**
     * p1, p2 and p3 change meaning per case: padding or scope, composer and changed flags for
     * composable cases; dismiss callback, menu item and loading view for menu cases. Most cases
     * return Unit, one-line cases return whatever the forwarded screen function returns, and case
     * 23 returns a Modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Base modifier that several cases extend with padding, size or alignment.
        val modifierRoot = ModifierRoot.INSTANCE
        // Marker that rememberedValue yields when nothing is stored yet; every remember block
        // compares against it by identity to decide whether to build a new callback.
        val emptyValue = ComposerSentinels.EMPTY
        return when (branch) {
            // Scaffold content: p1 is the padding handed in by the scaffold, p2 the composer, p3
            // the changed flags.
            0 -> {
                val uiState = capture1 as ScaffoldUiState
                val content = capture2 as Function2<*, *, *>
                val viewModel = capture3 as ScaffoldViewModel
                val paddingValues = p1 as ContentPadding
                val composer = p2 as ComposerRuntime
                var changed = p3 as Int
                // When bits 1 and 2 of changed are both clear, the composer is asked about
                // paddingValues and the answer is written into those bits: 4 if it differs from
                // last time, 2 if equal. For example, changed 0 with new padding becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // The second argument is false only when changed and 0x13 equals 18. For example,
                // changed 4 gives 4, so it is true, while changed 18 gives false. When
                // shouldExecute returns false, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val fillMaxSize = SizeModifiers.FILL_MAX_SIZE
                    // Two callbacks are remembered in separate slots, each rebuilt when the
                    // viewModel instance changes or nothing is stored yet. The slots are read in
                    // this order on every composition, so swapping the two blocks would swap the
                    // stored callbacks.
                    val firstChanged = composer.changedInstance(viewModel)
                    var firstCallback = composer.rememberedValue()
                    if (firstChanged || firstCallback === emptyValue) {
                        // The callbacks share the same viewModel and differ only in the second
                        // argument, 0 here and 1 below.
                        firstCallback = ScaffoldViewModelCallback(viewModel, 0)
                        composer.updateRememberedValue(firstCallback)
                    }
                    // The cast is unchecked for the generic parameters; only the Function1 shape
                    // is verified.
                    val onFirst = firstCallback as Function1<*, *>
                    val secondChanged = composer.changedInstance(viewModel)
                    var secondCallback = composer.rememberedValue()
                    if (secondChanged || secondCallback === emptyValue) {
                        secondCallback = ScaffoldViewModelCallback(viewModel, 1)
                        composer.updateRememberedValue(secondCallback)
                    }
                    // The flags move bits 1 to 3 into bits 13 to 15 and add 0x30000. For example,
                    // changed 4 gives (4 shl 12) and 0xe000 = 0x4000, then or 0x30000 = 0x34000.
                    ScaffoldBody.content(
                        uiState, content, onFirst, secondCallback as Function1<*, *>, paddingValues, fillMaxSize,
                        composer, ((changed shl 12) and 0xe000) or 0x30000
                    )
                } else {
                    // Nothing in the body runs; the previous composition's result for this group
                    // stays in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Notification settings body: a vertically scrolling column with a banner when push
            // notifications are disabled, one switch row per setting, and a footer spacer.
            1 -> {
                val uiState = capture1 as NotificationSettingsUiState
                val onOpenSettings = capture3 as Function0<*>
                val onToggle = capture2 as Function2<*, *, *>
                val paddingValues = p1 as ContentPadding
                val composer = p2 as ComposerRuntime
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Start and end padding depend on layout direction, so that value is read from
                    // the composition before the modifier is built.
                    val layoutDirection = composer.consume(androidx.compose.ui.platform.n.n) as LayoutDirectionMode
                    val fillMaxSize = SizeModifiers.FILL_MAX_SIZE
                    val topPadding = paddingValues.calculateTopPadding_D9Ej5fM()
                    // Start, top and end come from paddingValues while bottom is 0, and the
                    // vertical scroll wraps the padded full-size modifier.
                    val modifier = ScrollModifiers.verticalScroll(
                        PaddingModifiers.padding(
                            fillMaxSize, PaddingModifiers.startPadding(paddingValues, layoutDirection), topPadding,
                            PaddingModifiers.endPadding(paddingValues, layoutDirection), 0.0f, 8
                        ),
                        ScrollModifiers.rememberScrollState(composer), true
                    )
                    // The column measure policy is computed before the node starts, since the set
                    // calls below need it.
                    val measurePolicy = ColumnLayout.measurePolicy(
                        Arrangement.verticalArrangement, Alignment.columnAlignment, composer, 48
                    )
                    // The hash, locals and materialized modifier are captured before the node
                    // starts, then written into it in a fixed order: measure policy, locals, key
                    // hash, initializer, modifier.
                    val hash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = androidx.compose.ui.a.c(composer, modifier)
                    val constructor = androidx.compose.ui.node.b.b
                    // Without an applier no node can be emitted; invalidApplier is called and a
                    // NullPointerException is thrown, so the composition stops here.
                    if (composer.applier == null) {
                        ComposeUtil.invalidApplier()
                        throw NullPointerException()
                    }
                    // While inserting, a new node is created from constructor; on recomposition
                    // the existing node is reused instead, and the set calls below run in both
                    // paths.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                    RuntimeHelpers.set(composer, locals, androidx.compose.ui.node.b.e)
                    RuntimeHelpers.setCompositeKeyHash(composer, hash, androidx.compose.ui.node.b.g)
                    RuntimeHelpers.initialize(composer, androidx.compose.ui.node.b.h)
                    RuntimeHelpers.set(composer, materialized, androidx.compose.ui.node.b.d)
                    // One margin value is reused for the banner's top padding and for each setting
                    // row's top padding.
                    val spacing = DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.margin_normal)
                    // Both paths open a replace group with different keys and the shared
                    // end(false) below closes it, so the composer keeps the banner slots apart
                    // from the empty case when the flag flips.
                    if (uiState.pushNotificationsDisabled) {
                        composer.startReplaceGroup(1237763924)
                        // The banner uses the content width from LayoutHelpers, with only top
                        // padding set to the margin.
                        val bannerModifier = PaddingModifiers.padding(
                            LayoutHelpers.contentWidth(composer, modifierRoot), 0.0f, spacing, 0.0f, 0.0f, 13
                        )
                        val headline = UiHelpers.stringResource(
                            composer,
                            com.garrorio.evromex.R.string.tmde_mobile_profile_notification_settings_disabled_push_notifications_headline
                        )
                        val description = UiHelpers.stringResource(
                            composer,
                            com.garrorio.evromex.R.string.tmde_mobile_profile_notification_settings_disabled_push_notifications_description
                        )
                        val buttonText = UiHelpers.stringResource(
                            composer, com.garrorio.evromex.R.string.tmde_general_button_opensettings
                        )
                        // The open-settings handler is rebuilt only when onOpenSettings changes or
                        // no value is stored yet.
                        val callbackChanged = composer.changed(onOpenSettings)
                        var onClick = composer.rememberedValue()
                        if (callbackChanged || onClick === emptyValue) {
                            onClick = CallbackLambda(9, onOpenSettings)
                            composer.updateRememberedValue(onClick)
                        }
                        // The description is passed as the first argument and the headline fourth;
                        // this order must match HintBanner.banner's parameters.
                        HintBanner.banner(
                            description, bannerModifier, null, headline, buttonText, onClick as Function0<*>,
                            composer, 48
                        )
                    } else {
                        composer.startReplaceGroup(1232707266)
                    }
                    composer.end(false)
                    // A single group wraps all setting rows, so a changing number of rows stays
                    // inside it.
                    composer.startReplaceGroup(1702518399)
                    // Each setting is a pair of a NotificationSetting and its enabled Boolean. An
                    // empty list renders no rows, and a wrong element type fails at the casts
                    // below.
                    for (pair in uiState.settings as List<Pair<*, *>>) {
                        val title = UiHelpers.stringResource(composer, (pair.first as NotificationSetting).titleRes)
                        val description = UiHelpers.stringResource(
                            composer, (pair.first as NotificationSetting).descriptionRes
                        )
                        val enabled = pair.second as Boolean
                        // The toggle handler captures the pair, so it is keyed on both onToggle
                        // and the pair; a new enabled value arrives as a different pair and yields
                        // a new handler.
                        val toggleChanged = composer.changed(onToggle) or composer.changed(pair)
                        var onCheckedChange = composer.rememberedValue()
                        if (toggleChanged || onCheckedChange === emptyValue) {
                            onCheckedChange = SettingToggleLambda(11, onToggle, pair)
                            composer.updateRememberedValue(onCheckedChange)
                        }
                        SharedComposables.switchRow(
                            title, description, enabled, onCheckedChange as Function1<*, *>,
                            PaddingModifiers.padding(
                                LayoutHelpers.contentWidth(composer, modifierRoot), 0.0f, spacing, 0.0f, 0.0f, 13
                            ),
                            composer, 0
                        )
                    }
                    // Closes the loop group; the end(true) after the footer closes the column
                    // node.
                    composer.end(false)
                    // The footer is a full-width spacer with 8 of top padding, painted with the
                    // palette's footer background colour.
                    val fullWidth = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f)
                    val footerModifier = PaddingModifiers.padding(fullWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13)
                    val palette = AppTheme.DEFAULT.colors(composer).palette
                    SpacerHelpers.spacer(
                        composer,
                        ComposeFunctions.background(
                            footerModifier, ColorResolver.resolve(palette, ColorTokens.FOOTER_BACKGROUND)
                        )
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Serving selection body: a box covering the padded area holds a column with the
            // serving selector followed by a lazy list of items.
            2 -> {
                val uiState = capture1 as ServingSelectionUiState
                val onServingChange = capture2 as Function1<*, *>
                val onItemAction = capture3 as Function1<*, *>
                val paddingValues = p1 as ContentPadding
                val composer = p2 as ComposerRuntime
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // This is the same padding check as case 0 with the condition written the
                    // other way round: 2 when equal, 4 when changed.
                    changed = changed or if (!composer.changed(paddingValues)) 2 else 4
                }
                val shouldExecute = composer.shouldExecute(changed and 1, (changed and 0x13) != 18)
                // The applier is read once; the single null check below covers both nested nodes.
                val applier = composer.applier
                if (shouldExecute) {
                    val topPadding = paddingValues.calculateTopPadding_D9Ej5fM()
                    val bottomPadding = paddingValues.calculateBottomPadding_D9Ej5fM()
                    // Only the top and bottom insets are applied here; start and end are 0.
                    val modifier = PaddingModifiers.padding(modifierRoot, 0.0f, topPadding, 0.0f, bottomPadding, 5)
                    val fillMaxSize = SizeModifiers.FILL_MAX_SIZE
                    val boxModifier = modifier.then(fillMaxSize)
                    val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.boxAlignment, false)
                    val hash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = androidx.compose.ui.a.c(composer, boxModifier)
                    val constructor = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeUtil.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    RuntimeHelpers.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    RuntimeHelpers.set(composer, locals, setLocals)
                    val setHash = androidx.compose.ui.node.b.g
                    RuntimeHelpers.setCompositeKeyHash(composer, hash, setHash)
                    val initializer = androidx.compose.ui.node.b.h
                    RuntimeHelpers.initialize(composer, initializer)
                    val setModifier = androidx.compose.ui.node.b.d
                    RuntimeHelpers.set(composer, materialized, setModifier)
                    // The inner column is aligned with overlayAlignment inside the box and styled
                    // through applyLayoutStyle with a remembered scroll state and LayoutConfig(2),
                    // then made to fill the box.
                    val columnModifier = UiHelpers.applyLayoutStyle(
                        BoxScopeHolder.INSTANCE.align(modifierRoot, Alignment.overlayAlignment),
                        ScrollHelpers.rememberState(composer), LayoutConfig(2), composer, 0
                    ).then(fillMaxSize)
                    val columnPolicy = ColumnLayout.measurePolicy(
                        Arrangement.verticalArrangement, Alignment.columnAlignment, composer, 48
                    )
                    val columnHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val columnMaterialized = androidx.compose.ui.a.c(composer, columnModifier)
                    // The column node starts inside the box without closing it; the two end(true)
                    // calls at the end close the column first, then the box.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(composer, columnPolicy, setMeasurePolicy)
                    RuntimeHelpers.set(composer, columnLocals, setLocals)
                    ComposeShortcuts.setHashAndInitialize(columnHash, composer, setHash, composer, initializer)
                    RuntimeHelpers.set(composer, columnMaterialized, setModifier)
                    // (changed shl 6) and 0x380 moves bits 1 to 3 into bits 7 to 9; for example,
                    // changed 4 gives 256.
                    com.evromex.android.recipe.presentation.servingsize.selection.ServingSizeSelection.content(
                        uiState.selection, onServingChange, paddingValues, null, composer, (changed shl 6) and 0x380
                    )
                    val palette = AppTheme.DEFAULT.colors(composer).palette
                    val listModifier = ComposeFunctions.background(
                        fillMaxSize, ColorResolver.resolve(palette, ColorTokens.LIST_BACKGROUND)
                    )
                    // The list content padding is built from the spacing_2s dimension.
                    val contentPadding = PaddingModifiers.paddingValues(
                        0.0f, DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_2s), 1
                    )
                    // The list content captures uiState and onItemAction, so it is rebuilt when
                    // either changes; uiState is compared by instance.
                    val contentChanged = composer.changedInstance(uiState) or composer.changed(onItemAction)
                    var listContent = composer.rememberedValue()
                    if (contentChanged || listContent === emptyValue) {
                        listContent = ServingListContent(1, uiState, onItemAction)
                        composer.updateRememberedValue(listContent)
                    }
                    LayoutHelpers.lazyColumn(
                        listModifier, null, contentPadding, null, null, null, false, null,
                        listContent as Function1<*, *>, composer, 0, 506
                    )
                    // Closes the column node, then the box node, in reverse order of their starts.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Web-view recipe menu: p1 dismisses the sheet, p2 is the picked item, and p3 is the
            // loading view the callback drives.
            3 -> {
                val fragment = capture1 as AbstractWebViewFragment
                // A null capture2 throws NullPointerException here, before any action runs.
                val recipeId = (capture2 as String?)!!
                val tracking = capture3 as Map<String, Any?>
                val dismiss = p1 as Function0<*>
                val item = p2 as ActionMenuItem
                val loadingView = p3 as LoadingView
                // The options that pass this callback (cook today, bookmark add and remove) do not
                // call dismiss themselves. The add-to options dismiss up front and pass no
                // callback.
                val callback = LoadingViewCallback(loadingView, dismiss, 0)
                val option = item.option
                val interaction: RecipeInteraction?
                if (option === CookTodayOption.COOK_TODAY) {
                    // The tracked event names are fixed strings sent together with the tracking
                    // map and the recipe id.
                    fragment.viewModel().trackEvent("Recipe Cooked Today", tracking, recipeId)
                    RecipeActionDefaults.cookToday(fragment.viewModel(), recipeId, callback, 4)
                    interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_COOK_TODAY
                } else if (option === RecipeMenuOption.ADD_TO_MY_WEEK) {
                    dismiss.invoke()
                    fragment.viewModel().trackEvent("Recipe Added to Planner", tracking, recipeId)
                    RecipeActionDefaults.addToMyWeek(14, null, fragment.viewModel(), recipeId, null)
                    interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK
                } else if (option === RecipeMenuOption.ADD_TO_COLLECTION) {
                    dismiss.invoke()
                    fragment.viewModel().trackEvent("Recipe Added to Collection", tracking, recipeId)
                    fragment.viewModel().addToCollection(recipeId, null)
                    interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION
                } else if (option === RecipeMenuOption.ADD_TO_SHOPPING_LIST) {
                    dismiss.invoke()
                    fragment.viewModel().trackEvent("Recipe Added to Shopping List", tracking, recipeId)
                    RecipeActionDefaults.addToShoppingList(6, null, fragment.viewModel(), recipeId, null)
                    interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
                } else if (option === BookmarkMenuOption.ADD_BOOKMARK) {
                    // Adding a bookmark toggles first and tracks after, while the add-to options
                    // track first and act after.
                    fragment.viewModel().toggleBookmark(recipeId, callback)
                    fragment.viewModel().trackEvent("Recipe Added to Bookmarks", tracking, recipeId)
                    interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK
                } else if (option !== BookmarkMenuOption.REMOVE_CIRCLE_HIGHLIGHTED &&
                    option !== BookmarkMenuOption.REMOVE_BOOKMARK_HIGHLIGHTED
                ) {
                    if (option === CreatedRecipesOption.ADD_TO_CREATED_RECIPES_ACTION) {
                        dismiss.invoke()
                        fragment.viewModel().addToCreatedRecipes(recipeId, null)
                        interaction = RecipeInteraction.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES
                    } else {
                        AppLogger.DEFAULT.log("Invalid menu option $option")
                        interaction = null
                    }
                } else {
                    fragment.viewModel().toggleBookmark(recipeId, callback)
                    interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK
                }
                // Only recognised options reach this step. The title is read from the tracking
                // map's recipeTitle entry and formatted, or is empty when the entry is missing or
                // null; a non-String value fails the cast.
                if (interaction != null) {
                    val viewModel = fragment.viewModel()
                    val rawTitle = tracking["recipeTitle"] as String?
                    val recipeTitle = rawTitle?.let { SharedComposables.formatTitle(it) } ?: ""
                    viewModel.trackRecipeInteraction(recipeId, recipeTitle, "webview_recipe_interaction", interaction)
                }
                Unit
            }
            // The one-line cases forward captures and arguments to a screen function and return
            // its result; p1's type differs per case (item scope, content padding, column scope or
            // sheet scope).
            4 -> AdditionalPhotoInformationScreenKt.additionalPhotoInformationItem((capture1 as ScreenHost), (capture2 as InputFieldState), (capture3 as StateHolder), p1 as ItemScope, p2 as Composer, (p3 as Int))
            5 -> AdjustWeightScreenKt.adjustWeightContent((capture1 as AdjustWeightType), (capture2 as ScreenHost), (capture3 as AdjustTargetWeightViewModel), p1 as ContentPadding, p2 as Composer, (p3 as Int))
            6 -> AllModulesScreenKt.allModulesContent((capture1 as AllModulesUiState), (capture2 as Function1<*, *>), (capture3 as Function1<*, *>), p1 as ContentPadding, p2 as Composer, (p3 as Int))
            7 -> BmiScreenKt.bmiScreenBody((capture1 as BmiUiState), (capture2 as Function0<*>), (capture3 as Function0<*>), p1 as ColumnContentScope, p2 as Composer, (p3 as Int))
            // Ignores p1 to p3. When capture1 is anything but ChannelSymbols.SENTINEL, it is
            // handed to RuntimeHelpers.deliverUndeliveredElement with channel.v and the select's
            // context; capture3 must be a SelectClauseImpl or the cast fails.
            8 -> {
                val channel = capture2 as kotlinx.coroutines.channels.a<*>
                val select = capture3 as SelectRef
                if (capture1 !== ChannelSymbols.SENTINEL) {
                    RuntimeHelpers.deliverUndeliveredElement(channel.v, capture1, (select as SelectClauseImpl).context)
                }
                Unit
            }
            // Forwards to the chapter screen body with the two Function0 captures in their stored
            // order.
            9 -> ChapterScreenKt.chapterScreenBody((capture1 as ChapterUiState), (capture2 as Function0<*>), (capture3 as Function0<*>), p1 as ColumnContentScope, p2 as Composer, (p3 as Int))
            // Collection screen menu: dismiss runs first, so the sheet closes for every option,
            // unknown ones included.
            10 -> {
                val fragment = capture1 as CollectionFragment
                val recipeId = capture2 as String
                val recipeTitle = capture3 as String?
                val dismiss = p1 as Function0<*>
                val item = p2 as ActionMenuItem
                dismiss.invoke()
                val option = item.option
                val interaction: RecipeInteraction?
                if (option === CollectionRemoveOption.REMOVE) {
                    // The fragment's host context must be an AppCompatActivity, or the cast fails
                    // before the pop-up shows.
                    val activity = FragmentExtensions.hostContext(fragment) as AppCompatActivity
                    val confirmButton = PositiveButton(
                        com.garrorio.evromex.R.string.tmde_general_button_delete,
                        DeleteRecipeAction(18, fragment, recipeId)
                    )
                    val cancelButton = NegativeButton(com.garrorio.evromex.R.string.tmde_general_button_cancel, null, 2, null)
                    val config = PopUpConfig(
                        false, false, null, confirmButton, cancelButton, null,
                        com.garrorio.evromex.R.string.tmde_mobile_planning_dialog_title,
                        com.garrorio.evromex.R.string.tmde_mobile_planning_dialog_text, null, null, 807, null
                    )
                    PopUp.Companion.show(activity, config)
                    interaction = null
                } else if (option === CollectionMoveOption.MOVE) {
                    val viewModel = fragment.viewModel()
                    // collectionArgs must be set; a null value throws NullPointerException after
                    // the sheet has already been dismissed.
                    val collectionId = fragment.collectionArgs!!.collectionId
                    val listType = fragment.collectionArgs!!.listType.name
                    // Move starts through the view model's navigation, carrying the recipe id,
                    // source collection id and list type name.
                    NavigationDefaults.navigate(
                        viewModel, "com.garrorio.evromex.ACTION_START_MOVE_RECIPE",
                        MoveRecipeData(recipeId, collectionId, listType), 0, null, null, 0, null, null, 252
                    )
                    interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_MOVE
                } else {
                    // Other options go to RecipeMenuHandler.handle along with the title; this case
                    // records no interaction for them.
                    RecipeMenuHandler.handle(item, fragment.viewModel(), recipeId, recipeTitle)
                    interaction = null
                }
                // Only move reaches tracking here, tagged collection_recipe_interaction.
                if (interaction != null) {
                    fragment.viewModel().trackRecipeInteraction(recipeId, recipeTitle, "collection_recipe_interaction", interaction)
                }
                Unit
            }
            // Import screen menu: dismisses, then passes everything to the shared handler with the
            // imported recipe's title; p3 is not read.
            11 -> {
                val activity = capture1 as CollectionImportActivity
                val recipeId = capture2 as String
                val importedRecipe = capture3 as CollectionImportItem.Recipe
                val dismiss = p1 as Function0<*>
                val item = p2 as ActionMenuItem
                dismiss.invoke()
                RecipeMenuHandler.handle(item, activity.viewModel(), recipeId, importedRecipe.title)
                Unit
            }
            // Cooking-history menu: dismisses first, then runs the option with a callback built
            // from the loading view and the fragment.
            12 -> {
                val fragment = capture1 as CookingHistoryFragment
                val recipeId = capture2 as String
                val recipeTitle = capture3 as String?
                val dismiss = p1 as Function0<*>
                val item = p2 as ActionMenuItem
                val loadingView = p3 as LoadingView
                dismiss.invoke()
                val callback = CookingHistoryCallback(loadingView, fragment, 0)
                val option = item.option
                // Cook today is the only recognised option here that is not tracked; each other
                // recognised option tracks before its action.
                if (option === CookingHistoryMenuOption.COOK_TODAY) {
                    RecipeActionDefaults.cookToday(fragment.viewModel(), recipeId, callback, 4)
                } else if (option === CookingHistoryMenuOption.ADD_TO_COLLECTION) {
                    fragment.viewModel().trackRecipeInteraction(
                        recipeId, recipeTitle, "collection_recipe_interaction",
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION
                    )
                    fragment.viewModel().addToCollection(recipeId, callback)
                } else if (option === CookingHistoryMenuOption.ADD_TO_MY_WEEK) {
                    fragment.viewModel().trackRecipeInteraction(
                        recipeId, recipeTitle, "collection_recipe_interaction",
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK
                    )
                    // The title is passed to addToMyWeek, while the shopping-list call below
                    // passes null instead.
                    RecipeActionDefaults.addToMyWeek(8, callback, fragment.viewModel(), recipeId, recipeTitle)
                } else if (option === CookingHistoryMenuOption.ADD_TO_SHOPPING_LIST) {
                    fragment.viewModel().trackRecipeInteraction(
                        recipeId, recipeTitle, "collection_recipe_interaction",
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
                    )
                    RecipeActionDefaults.addToShoppingList(4, callback, fragment.viewModel(), recipeId, null)
                } else if (option === BookmarkMenuOption.ADD_BOOKMARK) {
                    fragment.viewModel().trackRecipeInteraction(
                        recipeId, recipeTitle, "collection_recipe_interaction",
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK
                    )
                    fragment.viewModel().toggleBookmark(recipeId, callback)
                } else if (option !== BookmarkMenuOption.REMOVE_CIRCLE_HIGHLIGHTED &&
                    option !== BookmarkMenuOption.REMOVE_BOOKMARK_HIGHLIGHTED
                ) {
                    // Unknown options are only logged; the sheet is already closed by then.
                    AppLogger.DEFAULT.log("Invalid menu option $option")
                } else {
                    fragment.viewModel().trackRecipeInteraction(
                        recipeId, recipeTitle, "collection_recipe_interaction",
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK
                    )
                    // Both remove-highlight values track the removal and then toggle the bookmark.
                    fragment.viewModel().toggleBookmark(recipeId, callback)
                }
                Unit
            }
            // Rating card content. p1 is not read, so the check masks with 0x11 and skips the
            // padding test. For example, changed 16 gives false, while changed 17 gives 17, which
            // is not 16, so it is true.
            13 -> {
                val itemState = capture1 as RatingItemState
                val onSelect = capture2 as Function1<*, *>
                val onDismiss = capture3 as Function0<*>
                val composer = p2 as ComposerRuntime
                val changed = p3 as Int
                // The card gets the item's headline, body and value, plus the two captured
                // callbacks.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    RatingCard.card(
                        itemState.headline(), itemState.body(), itemState.value(), onSelect, onDismiss, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Grouped entries: each group is a pair of header and entries. Groups after the first
            // with header NONE get a divider, and every other group gets a spacer, then an
            // optional header and one list item per entry.
            14 -> {
                val uiState = capture1 as GroupedEntriesUiState
                val onEntryClick = capture2 as Function1<*, *>
                val onEntryAction = capture3 as Function1<*, *>
                val composer = p2 as ComposerRuntime
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The outer group wraps every group, so a changing number of groups stays
                    // inside it.
                    composer.startReplaceGroup(74217178)
                    uiState.groups.forEachIndexed { index, group ->
                        val pair = group as Pair<*, *>
                        val header = pair.component1() as EntryGroup
                        val entries = pair.component2() as List<*>
                        // index decides the divider, so the first group never gets one even when
                        // its header is NONE. For groups [(A, ...), (NONE, ...)], index 0 gets a
                        // spacer and index 1 a divider.
                        if (header === EntryGroup.NONE && index > 0) {
                            composer.startReplaceGroup(-1470476395)
                            // The divider gets horizontal padding of spacing_1s through
                            // symmetricPadding.
                            ComposeUtil.divider(
                                PaddingModifiers.symmetricPadding(
                                    modifierRoot,
                                    DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_1s),
                                    0.0f, 2
                                ),
                                0.0f, 0L, composer, 0, 6
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1470317458)
                            // This path opens its group and passes the composer to
                            // spacerAndEndGroup; no end call follows here, unlike the divider
                            // path.
                            ComposeShortcuts.spacerAndEndGroup(
                                com.garrorio.evromex.R.dimen.spacing_2s, composer, modifierRoot, composer, false
                            )
                        }
                        // A null title resource opens an empty group under a neighbouring key, so
                        // the header can appear or vanish between compositions; the end(false)
                        // below closes either group.
                        val titleRes = ThemeHelpers.groupTitleRes(header)
                        if (titleRes == null) {
                            composer.startReplaceGroup(-1470116052)
                        } else {
                            composer.startReplaceGroup(-1470116051)
                            SectionHeaders.header(
                                UiHelpers.stringResource(composer, titleRes.toInt()),
                                PaddingModifiers.symmetricPadding(
                                    modifierRoot,
                                    DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_2s),
                                    0.0f, 2
                                ),
                                composer
                            )
                        }
                        composer.end(false)
                        composer.startReplaceGroup(74240296)
                        // Entries are cast unchecked; each element must be a GroupEntry when its
                        // fields are read.
                        for (entry in entries as List<GroupEntry>) {
                            val title = entry.title
                            val subtitle = entry.subtitle
                            val modifier = SizeModifiers.fillMaxWidth(
                                PaddingModifiers.symmetricPadding(
                                    modifierRoot,
                                    DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_1s),
                                    0.0f, 2
                                ),
                                1.0f
                            )
                            // The click handler is rebuilt when onEntryClick or the entry changes.
                            val clickChanged = composer.changed(onEntryClick) or composer.changed(entry)
                            var onClick = composer.rememberedValue()
                            if (clickChanged || onClick === emptyValue) {
                                onClick = EntryClickAction(onEntryClick, entry, 0)
                                composer.updateRememberedValue(onClick)
                            }
                            // Leading and trailing content are remembered composable lambdas with
                            // fixed keys; the trailing one captures onEntryAction and the entry.
                            ListItems.item(
                                title, onClick as Function0<*>, modifier, subtitle, false,
                                ComposableLambdas.remember(171721207, EntryLeadingContent(entry, 17), composer),
                                ComposableLambdas.remember(
                                    1004651768, EntryTrailingContent(13, onEntryAction, entry), composer
                                ),
                                composer, 14155776
                            )
                        }
                        // Closes the per-group entry loop group before the next group starts.
                        composer.end(false)
                    }
                    composer.end(false)
                    // A bottom spacer follows the last group, also when there are no groups.
                    SpacerShortcuts.verticalSpacer(com.garrorio.evromex.R.dimen.spacing_1s, composer, modifierRoot, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Copyable label/value row: a padded column holding one row with weighted text and a
            // copy icon button.
            15 -> {
                val label = capture1 as String?
                val value = capture2 as String?
                val clipboardManager = capture3 as ClipboardManager
                val composer = p2 as ComposerRuntime
                val changed = p3 as Int
                val shouldExecute = composer.shouldExecute(changed and 1, (changed and 0x11) != 16)
                val applier = composer.applier
                if (shouldExecute) {
                    // Start uses spacing_1_5s, top and bottom use spacing_1s, and end uses
                    // spacing_0_5s.
                    val startPadding = DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_1_5s)
                    val topPadding = DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_1s)
                    val bottomPadding = DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_1s)
                    val modifier = PaddingModifiers.paddingSides(
                        modifierRoot, startPadding, topPadding,
                        DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.spacing_0_5s), bottomPadding
                    )
                    val columnPolicy = ColumnLayout.measurePolicy(
                        Arrangement.verticalArrangement, Alignment.cardColumnAlignment, composer, 0
                    )
                    val hash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = androidx.compose.ui.a.c(composer, modifier)
                    val constructor = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeUtil.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    RuntimeHelpers.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    RuntimeHelpers.set(composer, locals, setLocals)
                    val setHash = androidx.compose.ui.node.b.g
                    RuntimeHelpers.setCompositeKeyHash(composer, hash, setHash)
                    val initializer = androidx.compose.ui.node.b.h
                    RuntimeHelpers.initialize(composer, initializer)
                    val setModifier = androidx.compose.ui.node.b.d
                    RuntimeHelpers.set(composer, materialized, setModifier)
                    // The row node starts inside the column; the two end(true) calls at the end
                    // close the row, then the column.
                    val rowPolicy = RowLayout.measurePolicy(
                        Arrangement.horizontalArrangement, Alignment.rowAlignment, composer, 48
                    )
                    val rowHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = androidx.compose.ui.a.c(composer, modifierRoot)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(composer, rowPolicy, setMeasurePolicy)
                    RuntimeHelpers.set(composer, rowLocals, setLocals)
                    ComposeShortcuts.setHashAndInitialize(rowHash, composer, setHash, composer, initializer)
                    RuntimeHelpers.set(composer, rowMaterialized, setModifier)
                    // String templates turn null into the text null, so a null label with value 42
                    // shows "null: 42".
                    val text = "$label: $value"
                    val textStyle = ThemeHelpers.typography(composer).bodyStyle
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill lets the text take the width left after the icon
                    // button.
                    TextComposables.text(
                        text, WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true), 0L, 0L, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131068
                    )
                    // The copy action is rebuilt when the clipboard manager instance, label or
                    // value changes, so it copies the current pair.
                    val copyChanged = composer.changedInstance(clipboardManager) or composer.changed(label) or
                        composer.changed(value)
                    var copyAction = composer.rememberedValue()
                    if (copyChanged || copyAction === emptyValue) {
                        copyAction = CopyToClipboardAction(clipboardManager as Any?, label as Any?, value as Any?, 19)
                        composer.updateRememberedValue(copyAction)
                    }
                    val onCopy = copyAction as Function0<*>
                    // The icon button is sized by the size_32x32 dimension.
                    val iconModifier = SizeModifiers.size(
                        modifierRoot, DimensionResources.dimension(composer, com.garrorio.evromex.R.dimen.size_32x32)
                    )
                    IconButtons.iconButton(onCopy, iconModifier, false, null, null, DebugIcons.COPY, composer, 1572864, 60)
                    // Closes the row node, then the column node.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> DishIdentificationResultKt.dishIdentificationContent((capture1 as List<*>), (capture2 as List<*>), (capture3 as List<*>), p1 as ContentPadding, p2 as Composer, (p3 as Int))
            // The argument order differs here: p1 comes first, and capture3 is passed before
            // capture2.
            17 -> FastingTimeScreenKt.fastingTimeContent(p1 as ContentPadding, (capture1 as FastingTimeUiState), (capture3 as StateHolder), (capture2 as Function2<FastingTimeUiState, FastingTimeUiState?, Unit>), p2 as Composer, (p3 as Int))
            18 -> KnowledgeNuggetScreenKt.knowledgeNuggetContent((capture1 as KnowledgeNuggetUiState), (capture2 as Function0<*>), (capture3 as KnowledgeNuggetViewModel), p1 as ContentPadding, p2 as Composer, (p3 as Int))
            19 -> LegalScreenKt.legalScreenBody((capture1 as LegalUiState), (capture2 as Function1<*, *>), (capture3 as Function0<*>), p1 as ColumnContentScope, p2 as Composer, (p3 as Int))
            20 -> MealItemActionSheetKt.mealItemActionSheetContent((capture1 as List<*>), (capture2 as StateHolder), (capture3 as MealUpdateState), p1 as SheetContentScope, p2 as Composer, (p3 as Int))
            // Search screen menu: dismisses, then delegates to the shared handler; p3 is not read.
            21 -> {
                val fragment = capture1 as MyRecipeSearchFragment
                val recipeId = capture2 as String
                val recipeTitle = capture3 as String?
                val dismiss = p1 as Function0<*>
                val item = p2 as ActionMenuItem
                dismiss.invoke()
                RecipeMenuHandler.handle(item, fragment.viewModel(), recipeId, recipeTitle)
                Unit
            }
            // Notes sheet content; p1 is not read, and the captures are passed straight through
            // when the body runs.
            22 -> {
                val onEvent = capture1 as Function1<*, *>
                val onSave = capture2 as Function2<*, *, *>
                val note = capture3 as String?
                val composer = p2 as ComposerRuntime
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    com.evromex.android.recipe.presentation.notes.composable.NotesSheet.content(
                        onEvent, onSave, note, null, composer, 0, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Modifier case: p1 is the incoming modifier, and the result is a new modifier built
            // from it and returned instead of Unit. p3 is not read, and no skip check is done.
            23 -> {
                val toggleState = capture1 as ToggleState
                val onToggle = capture2 as Function1<*, *>
                val entry = capture3 as ToggleSettings.Entry
                val modifier = p1 as Modifier
                val composer = p2 as ComposerRuntime
                // The group holds the remembered click handler; end(false) closes it before the
                // modifier is returned.
                composer.startReplaceGroup(-1944542699)
                // enabled is the inverse of the state's locked flag and is passed along with the
                // click handler into the returned modifier.
                val enabled = !toggleState.locked
                val clickChanged = composer.changed(onToggle) or composer.changed(entry)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === emptyValue) {
                    // The handler captures onToggle and the entry, so it is keyed on both.
                    onClick = PairActionLambda(18, onToggle, entry)
                    composer.updateRememberedValue(onClick)
                }
                val clickableModifier = androidx.compose.foundation.b.d(
                    modifier, enabled, null, null, onClick as Function0<*>, 14
                )
                composer.end(false)
                clickableModifier
            }
            24 -> OverviewPhaseSectionKt.goalAchievedSection((capture1 as PhaseUiState.GoalAchieved), (capture2 as Function0<*>), (capture3 as Function0<*>), p1 as ColumnContentScope, p2 as Composer, (p3 as Int))
            25 -> OverviewScreenKt.overviewModulesSection((capture1 as OverviewModulesUiState), (capture2 as Function1<*, *>), (capture3 as Function0<*>), p1 as ColumnContentScope, p2 as Composer, (p3 as Int))
            26 -> OverviewScreenKt.regenerationIndexSection((capture1 as RegenerationIndexUiState), (capture2 as Function1<*, *>), (capture3 as Function0<*>), p1 as ColumnContentScope, p2 as Composer, (p3 as Int))
            // The planner cases run in private helpers that read the captures themselves.
            27 -> handlePlannerCalendarMenu(p1, p2, p3)
            28 -> handlePlannerListMenu(p1, p2, p3)
            else -> {
                val hostState = capture1 as PluginHostState
                val backStack = hostState.backStack
                val entry = capture2 as HostEntry
                val policy = capture3 as OwnershipPolicy
                val composer = p2 as ComposerRuntime
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The default owner is used unless the entry is not on top and the host's own
                    // policy marks its destination plugin-managed. In that case a per-entry owner
                    // is fetched from entryOwners, or created and stored under the entry id, so
                    // later compositions reuse it.
                    var owner = hostState.defaultOwner
                    // The first back-stack element is treated as the top; an empty stack means no
                    // entry is on top.
                    val topEntry = backStack.firstOrNull() as HostEntry?
                    val isTopEntry = topEntry != null && topEntry.id == entry.id
                    val entryId = entry.id
                    val destination = entry.destination
                    if (!isTopEntry && hostState.ownershipPolicy.ownershipOf(destination) == Ownership.PluginManaged) {
                        val owners = hostState.entryOwners
                        var entryOwner: Any? = owners[entryId]
                        if (entryOwner == null) {
                            entryOwner = PluginEntryOwner(hostState, entry)
                            owners[entryId] = entryOwner
                        }
                        owner = entryOwner as EntryOwner
                    }
                    // The captured policy can differ from hostState.ownershipPolicy; the active
                    // and plugin owners follow the captured one.
                    val pluginManaged = policy.ownershipOf(destination) == Ownership.PluginManaged
                    // For a destination that is not plugin-managed and on top, activeOwner is
                    // owner and pluginOwner is null. Not plugin-managed and not on top, both are
                    // null. For a plugin-managed destination, both are owner.
                    val activeOwner = if (!pluginManaged) {
                        val currentTop = backStack.firstOrNull() as HostEntry?
                        if (currentTop == null || currentTop.id != entryId) null else owner
                    } else {
                        owner
                    }
                    val pluginOwner = if (pluginManaged) owner else null
                    // The three locals are provided together around the remembered entry content,
                    // so everything inside sees the same owner choice.
                    ComposeFunctions.provideLocals(
                        arrayOf<ProvidedLocal>(
                            EntryLocals.LOCAL_OWNER.provides(owner),
                            HostLocals.ACTIVE_OWNER.provides(activeOwner),
                            HostLocals.PLUGIN_OWNER.provides(pluginOwner)
                        ),
                        ComposableLambdas.remember(258168151, EntryContent(28, policy, entry), composer),
                        composer, 56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Planner calendar menu: closes the sheet, acts on the option, and tracks with trackingArgs
     * rather than recipeArgs; unknown options are logged and not tracked.
     */
    private fun handlePlannerCalendarMenu(p1: Any?, p2: Any?, p3: Any?): Any {
        val prevRecipeLenientWeek = capture1 as PlannerCalendarFragment
        val recipeArgs = capture2 as PlannedRecipe
        val trackingArgs = capture3 as TrackingInfo
        val closeSheet = p1 as Function0<*>
        val menuOption = p2 as ActionMenuItem
        closeSheet.invoke()
        val recipeInteraction = when (menuOption.option) {
            PlannerMenuOption.MOVE -> {
                prevRecipeLenientWeek.viewModel()
                // Move launches through the fragment's moveRecipeLauncher with its context;
                // requireContext throws if the fragment is not attached.
                PlannerNavigation.startMoveRecipe(recipeArgs, prevRecipeLenientWeek.moveRecipeLauncher, prevRecipeLenientWeek.requireContext())
                RecipeInteraction.VALUE_RECIPE_INTERACTION_MOVE
            }
            PlannerMenuOption.REMOVE -> {
                // Remove only asks for confirmation, with RemovePlannedRecipeAction running on the
                // positive button. The remove interaction is returned and tracked right after the
                // pop-up is shown, whichever button is pressed later.
                PopUp.Companion.show(
                    prevRecipeLenientWeek.requireActivity() as AppCompatActivity,
                    PopUpConfig(
                        false, false, null,
                        PositiveButton(
                            com.garrorio.evromex.R.string.tmde_planning_contextmenu_recipe_remove,
                            RemovePlannedRecipeAction(prevRecipeLenientWeek, recipeArgs, 0)
                        ),
                        NegativeButton(com.garrorio.evromex.R.string.tmde_general_button_cancel, null, 2, null),
                        null,
                        com.garrorio.evromex.R.string.tmde_mobile_planning_dialog_title,
                        com.garrorio.evromex.R.string.tmde_mobile_planning_dialog_text,
                        null, null, 807, null
                    )
                )
                RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE
            }
            PlannerMenuOption.ADD_TO_SHOPPING_LIST -> {
                // The recipe's additionalInfo is forwarded as the last argument, and no callback
                // is passed.
                RecipeActionDefaults.addToShoppingList(2, null, prevRecipeLenientWeek.viewModel(), recipeArgs.recipeId, recipeArgs.additionalInfo)
                RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
            }
            else -> {
                AppLogger.DEFAULT.log("Invalid menu option ${menuOption.option}")
                null
            }
        }
        // Tracking runs only for a non-null interaction, using the tracking arguments' own id,
        // title and source.
        recipeInteraction?.let {
            (prevRecipeLenientWeek.viewModel()).trackRecipeInteraction(trackingArgs.recipeId, trackingArgs.recipeTitle, trackingArgs.source, it)
        }
        return Unit
    }

    /**
     * Same flow as the calendar helper for the list fragment; the removal confirmation runs
     * PairActionLambda(26, ...) with the fragment and recipe instead.
     */
    private fun handlePlannerListMenu(p1: Any?, p2: Any?, p3: Any?): Any {
        val plannerListFragment = capture1 as PlannerListFragment
        val recipeArgs = capture2 as PlannedRecipe
        val trackingArgs = capture3 as TrackingInfo
        val closeSheet = p1 as Function0<*>
        val menuOption = p2 as ActionMenuItem
        closeSheet.invoke()
        val recipeInteraction = when (menuOption.option) {
            PlannerMenuOption.MOVE -> {
                plannerListFragment.viewModel()
                // Move launches through the list fragment's own moveRecipeLauncher and context.
                PlannerNavigation.startMoveRecipe(recipeArgs, plannerListFragment.moveRecipeLauncher, plannerListFragment.requireContext())
                RecipeInteraction.VALUE_RECIPE_INTERACTION_MOVE
            }
            PlannerMenuOption.REMOVE -> {
                PopUp.Companion.show(
                    plannerListFragment.requireActivity() as AppCompatActivity,
                    PopUpConfig(
                        false, false, null,
                        PositiveButton(
                            com.garrorio.evromex.R.string.tmde_planning_contextmenu_recipe_remove,
                            PairActionLambda(26, plannerListFragment, recipeArgs)
                        ),
                        NegativeButton(com.garrorio.evromex.R.string.tmde_general_button_cancel, null, 2, null),
                        null,
                        com.garrorio.evromex.R.string.tmde_mobile_planning_dialog_title,
                        com.garrorio.evromex.R.string.tmde_mobile_planning_dialog_text,
                        null, null, 807, null
                    )
                )
                // As in the calendar helper, the remove interaction is tracked once the pop-up is
                // shown.
                RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE
            }
            PlannerMenuOption.ADD_TO_SHOPPING_LIST -> {
                RecipeActionDefaults.addToShoppingList(2, null, plannerListFragment.viewModel(), recipeArgs.recipeId, recipeArgs.additionalInfo)
                RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
            }
            else -> {
                AppLogger.DEFAULT.log("Invalid menu option ${menuOption.option}")
                null
            }
        }
        // Unknown options produced null above and skip tracking.
        recipeInteraction?.let {
            (plannerListFragment.viewModel()).trackRecipeInteraction(trackingArgs.recipeId, trackingArgs.recipeTitle, trackingArgs.source, it)
        }
        return Unit
    }
}
