/*
 * Acts as one three-argument function object that runs one of many unrelated lambda bodies, picked
 * by the integer kind fixed at construction, with two captured values. Each branch casts the
 * captures and the three call arguments to the types it needs, so a wrong pairing of kind and
 * arguments fails with a ClassCastException at the cast. Branches cover choosing a pager snap
 * offset, menu actions on planner and shopping-list items, Compose bodies driven by a composer and
 * a changed-flags integer, building a route URI, typeface spans and tab-row measuring. Kinds 0 to
 * 14 have their own branches; any other kind runs the planner recipe-selection body.
 */
package a_plugin

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.`TabRowKt$ScrollableTabRowImpl$1$scope$1$1`
import androidx.compose.material3.`TabRowKt$TabRowImpl$1$scope$1$1`
import androidx.compose.runtime.Composer

import androidx.compose.ui.Alignment
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.extensions.RxExtensions
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.shoppinglist.presentation.ShoppingListByRecipeFragment
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.renderIndexList

import java.time.LocalDate

/**
 * The kind picks the body on each call; the two captures stay fixed for the object's life, while
 * p1 to p3 vary per call.
 */
class ComposeLambdaAdapter2(
    val kind: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Casts to function types and generic collections cannot be checked at run time, hence the
     * suppression; such casts fail only later, when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Picks a pager snap offset from velocity p1 and the two candidate offsets p2 and p3;
            // the result is p2, p3 or 0.
            0 -> {
                val pagerState = firstCapture as PagerStateHolder
                val layoutDirection = secondCapture as LayoutDirectionKind
                val velocity = p1 as Float
                // Starts as the lower bound and ends as the chosen snap offset
                var snapOffset = p2 as Float
                val upperBoundOffset = p3 as Float

                val scrollingForward = PagerFunctions.isScrollingForward(pagerState, velocity)
                // Horizontal pagers in right-to-left layouts run the other way
                var isForward = true
                // isForward follows the scroll direction when the pager is vertical or
                // left-to-right; in a horizontal right-to-left pager it is false when scrolling
                // forward and true otherwise.
                if ((pagerState.layoutInfo() as PagerLayoutInfo).orientation == ScrollOrientation.Vertical ||
                    layoutDirection == LayoutDirectionKind.Ltr
                ) {
                    isForward = scrollingForward
                } else if (scrollingForward) {
                    isForward = false
                }

                val pageSize = (pagerState.layoutInfo() as PagerLayoutInfo).pageSize
                // A zero page size gives a fraction of 0 instead of reaching the division. The
                // fraction counts pages dragged: an offset of 340 on a page size of 200 gives 1.7.
                val offsetFraction = if (pageSize == 0) 0.0f else PagerFunctions.dragOffset(pagerState) / pageSize
                // Keeps only the part after the whole pages, with the fraction's sign, because
                // toInt truncates toward zero: 1.7 gives about 0.7 and -1.2 gives about -0.2.
                val offsetOverflow = offsetFraction - offsetFraction.toInt()

                // The snapping item depends on velocity and density. An item of 0 leaves the
                // choice to the positional rules below, next forces the upper bound, previous
                // keeps the lower bound, and any other item gives 0.
                val finalItem = SnapFunctions.finalSnappingItem(velocity, pagerState.density)
                if (finalItem == 0) {
                    // Past half a page, direction alone decides, and forward takes the upper
                    // bound. Otherwise a fraction at or beyond the threshold ratio takes the
                    // opposite choice. The ratio is the smaller of the snap threshold in pixels
                    // and half a page-with-spacing, divided by page-with-spacing: with, say, 56 px
                    // and 400 px it is 0.14, so a fraction of 0.3 uses !isForward. Below the
                    // ratio, the bound nearer by magnitude wins, and a tie goes to the upper
                    // bound.
                    val useUpperBound = if (Math.abs(offsetOverflow) > 0.5f) {
                        isForward
                    } else if (Math.abs(offsetFraction) >= Math.abs(
                            Math.min(
                                with(pagerState.density) { PagerThresholds.snapThreshold.toPx() },
                                pagerState.pageSizeWithSpacing() / 2.0f,
                            ) / pagerState.pageSizeWithSpacing()
                        )
                    ) {
                        !isForward
                    } else {
                        !(Math.abs(snapOffset) < Math.abs(upperBoundOffset))
                    }
                    if (useUpperBound) {
                        snapOffset = upperBoundOffset
                    }
                } else if (finalItem != FinalSnappingItem.next) {
                    if (finalItem != FinalSnappingItem.previous) {
                        snapOffset = 0.0f
                    }
                } else {
                    snapOffset = upperBoundOffset
                }
                snapOffset
            }
            // Handles a menu action on a planned recipe: p1 closes the menu, p2 carries the action
            // type, and p3 is cast only to check its type.
            1 -> {
                val planFragment = firstCapture as PlannerListFragment
                val recipeItem = secondCapture as PlannedRecipeItem
                val dismiss = p1 as () -> Unit
                val actionMenuItem = p2 as MenuActionItem
                p3 as MenuActionContext

                val recipeId = recipeItem.recipeId
                val recipeTitle = recipeItem.title

                // The busy flag is set for every action type, including an unknown one that is
                // only logged.
                planFragment.setActionInProgress(true)

                val actionType = actionMenuItem.type
                // Cook today runs without closing the menu; every other recognised action closes
                // it first.
                if (actionType == CookMenuAction.COOK_TODAY) {
                    PlannerActions.cookToday(planFragment.viewModel(), recipeId, null, 6)
                } else if (actionType == PlanMenuAction.ADD_TO_MY_WEEK) {
                    dismiss.invoke()
                    PlannerActions.addToMyWeek(12, null, planFragment.viewModel(), recipeId, recipeTitle)
                } else if (actionType == PlanMenuAction.ADD_TO_COLLECTION) {
                    dismiss.invoke()
                    planFragment.viewModel().addToCollection(recipeId, null)
                } else if (actionType == PlanMenuAction.ADD_TO_SHOPPING_LIST) {
                    dismiss.invoke()
                    PlannerActions.addToShoppingList(6, null, planFragment.viewModel(), recipeId, null)
                } else if (actionType != BookmarkMenuAction.ADD_BOOKMARK &&
                    actionType != BookmarkMenuAction.REMOVE_CIRCLE_HIGHLIGHTED &&
                    actionType != BookmarkMenuAction.REMOVE_BOOKMARK_HIGHLIGHTED
                ) {
                    AppLog.root.log("Invalid menu option $actionType")
                } else {
                    planFragment.viewModel().toggleBookmark(recipeId, null)
                }
                Unit
            }
            // Composable body that shows one route: p1 is the route, p2 the composer and p3 the
            // changed flags.
            2 -> {
                val navigationScope = firstCapture as NavigationScope
                val routeRenderer = secondCapture as RouteRenderer
                val route = p1 as Route
                val composer = p2 as Composer
                var changed = p3 as Int

                // When bits 1 and 2 of the flags are both clear, the route's state is not yet
                // known, so the composer is asked; bit 3 chooses an instance check over an
                // equality check. The answer sets 4 if the route changed or 2 if not, so flags 0
                // with an unchanged route become 2.
                if ((changed and 6) == 0) {
                    val routeChanged = if ((changed and 8) == 0) {
                        (composer as RuntimeComposer).changed(route)
                    } else {
                        (composer as RuntimeComposer).changedInstance(route)
                    }
                    changed = changed or (if (routeChanged) 4 else 2)
                }
                val runtimeComposer = composer as RuntimeComposer
                // The second argument to shouldExecute is false only when the flags masked with
                // 0x13 equal 18, that is bits 1 and 4 set and bit 0 clear; with flags 2 it is
                // true.
                if (runtimeComposer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Renders the route content with the navigation scope provided and with the
                    // store-owner and lifecycle-owner locals provided as null.
                    LocalProviders.provide(
                        arrayOf<ProvidedLocal>(
                            NavigationLocals.localScope.provides(navigationScope),
                            OwnerLocals.storeOwner.provides(null),
                            OwnerLocals.lifecycleOwner.provides(null),
                        ),
                        ComposeFunctions.rememberLambda(-340260627, RouteContent(routeRenderer, route), runtimeComposer),
                        runtimeComposer,
                        56,
                    )
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val cardState = firstCapture as CardContentState
                val onChange = secondCapture as (Any?) -> Unit
                p1 as CardScope
                val composer = p2 as Composer
                val changed = p3 as Int

                val runtimeComposer = composer as RuntimeComposer
                // Same masking as the route body, but with 0x11 and 16: the second argument is
                // false only when bit 4 is set and bit 0 is clear.
                if (runtimeComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Builds card rows from the state's header, body and state, passing the
                    // captured change callback and a remembered lambda over the same card state.
                    CardRows.content(
                        cardState.header(),
                        cardState.body(),
                        cardState.state(),
                        onChange,
                        null,
                        ComposeFunctions.rememberLambda(1983123360, IndexedComposableLambda(cardState, 13), runtimeComposer),
                        runtimeComposer,
                        196608,
                        16,
                    )
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val gridItems = firstCapture as ArrayList<*>
                val onItemClick = secondCapture as () -> Unit
                p1 as AnimatedScope
                val composer = p2 as Composer
                p3 as Int

                // Passes 0 as the changed flags, so p3 is type-checked but not used; the animated
                // scope p1 is ignored as well.
                GridComposables.itemGrid(gridItems, onItemClick, composer, 0)
                Unit
            }
            // Forwards both captures and all three arguments to renderIndexList and returns its
            // result.
            5 -> renderIndexList(
                firstCapture as IndexDemoState,
                secondCapture as IndexDemoActions,
                p1 as IndexListScope,
                p2 as Composer,
                p3 as Int
            )
            6 -> {
                val state = firstCapture as RecipeHandoverSettingUIState
                val onToggleClicked = secondCapture as (Any?) -> Unit
                p1 as RowContentScope
                val composer = p2 as Composer
                val changed = p3 as Int

                val runtimeComposer = composer as RuntimeComposer
                // Draws a vertical spacer and then a labelled switch bound to state.checked, whose
                // toggles go to the captured callback.
                if (runtimeComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Spacers.verticalSpace(
                        com.garrorio.evromex.R.dimen.spacing_2s,
                        runtimeComposer,
                        EmptyModifier.instance,
                        runtimeComposer,
                    )
                    Switches.labeledSwitch(
                        state.checked,
                        onToggleClicked,
                        TestTags.tag(EmptyModifier.instance, "recipeHandoverToggle"),
                        false,
                        null,
                        runtimeComposer,
                        384,
                        120,
                    )
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val state = firstCapture as RemoteMonitoringSettingUIState
                val onToggleClicked = secondCapture as (Any?) -> Unit
                p1 as RowContentScope
                val composer = p2 as Composer
                val changed = p3 as Int

                val runtimeComposer = composer as RuntimeComposer
                // Same layout as kind 6, for the remote-monitoring state and with its own test
                // tag.
                if (runtimeComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Spacers.verticalSpace(
                        com.garrorio.evromex.R.dimen.spacing_2s,
                        runtimeComposer,
                        EmptyModifier.instance,
                        runtimeComposer,
                    )
                    Switches.labeledSwitch(
                        state.checked,
                        onToggleClicked,
                        TestTags.tag(EmptyModifier.instance, "remoteMonitoringToggle"),
                        false,
                        null,
                        runtimeComposer,
                        384,
                        120,
                    )
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                Unit
            }
            // Emits a column node directly. It needs a composer with an applier and holds a small
            // spacer and a title whose colour depends on the issue.
            8 -> {
                val state = firstCapture as SubscriptionIssueState
                val titleResId = secondCapture as Int?
                p1 as AnimatedScope
                val composer = p2 as Composer
                p3 as Int

                // Column holding a small spacer and the issue title
                val arrangement = Arrangement.top
                val measurePolicy = ColumnPolicies.measurePolicy(arrangement, Alignment.start, composer, 0)
                val compositeKeyHash = java.lang.Long.hashCode(ComposeRuntime.compositeKeyHash(composer))
                val runtimeComposer = composer as RuntimeComposer
                val locals = runtimeComposer.currentLocals()
                val modifier = androidx.compose.ui.a.c(composer, EmptyModifier.instance)
                val nodeFactory = androidx.compose.ui.node.b.b
                // Without an applier no node can be emitted, so invalidApplier is called and a
                // NullPointerException is thrown.
                if (runtimeComposer.applier == null) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                runtimeComposer.startReusableNode()
                // A node is created only while new content is being inserted; otherwise the
                // existing node is reused.
                if (runtimeComposer.inserting) {
                    runtimeComposer.createNode(nodeFactory)
                } else {
                    runtimeComposer.useNode()
                }
                // These setters write the measure policy, composition locals, key hash and
                // modifier into the current node. They run after the node is created or reused and
                // before its children are emitted.
                NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.set(composer, locals, androidx.compose.ui.node.b.e)
                NodeUpdater.setInt(composer, compositeKeyHash, androidx.compose.ui.node.b.g)
                NodeUpdater.initialize(composer, androidx.compose.ui.node.b.h)
                NodeUpdater.set(composer, modifier, androidx.compose.ui.node.b.d)

                SpacerLayout.place(
                    composer,
                    ModifierSizes.height(
                        EmptyModifier.instance,
                        Dimens.dimension(composer, com.garrorio.evromex.R.dimen.spacing_0_5s),
                    ),
                )
                val titleModifier = TestTags.tag(EmptyModifier.instance, "subscriptionIssueTitle")
                val titleStyle = ThemeTypography.current(composer).subtitle
                val titleColor: Long
                // The cast assumes the state is WithIssue; any other state throws a
                // ClassCastException here. Severe issues use the error text colour, and others use
                // the primary one.
                if ((state as SubscriptionIssueState.WithIssue).issue is SevereIssue) {
                    // Each branch opens a replace group with its own key and closes it, so the
                    // composer can tell which branch ran on the previous pass.
                    runtimeComposer.startReplaceGroup(-1160983270)
                    titleColor = AppTheme.colors(composer).text.error
                    runtimeComposer.end(false)
                } else {
                    runtimeComposer.startReplaceGroup(-1160866245)
                    titleColor = AppTheme.colors(composer).text.primary
                    runtimeComposer.end(false)
                }
                var titleText: String? = null
                // With no resource id the title text stays null. A group is still opened on both
                // paths so that each has the matching end below.
                if (titleResId == null) {
                    runtimeComposer.startReplaceGroup(-1160706193)
                } else {
                    runtimeComposer.startReplaceGroup(-1160706192)
                    titleText = Strings.resource(composer, titleResId)
                }
                runtimeComposer.end(false)
                ComposeFunctions.styledText(
                    titleModifier, titleText, null, titleStyle, titleColor, 0, 0, null, 0L, null, 0, false, null,
                    false, composer, 6, 0, 131044,
                )
                // end(true) pairs with startReusableNode above and runs after both children are
                // emitted.
                runtimeComposer.end(true)
                Unit
            }
            // Adds one route argument to a URI: p1 is its index in the serializer descriptor, p2
            // its name and p3 its navigation type. Its values come from the captured map, keyed by
            // name.
            9 -> {
                val routeParams = firstCapture as Map<*, *>
                val uriBuilder = secondCapture as RouteUriBuilder
                val paramIndex = p1 as Int
                val paramName = p2 as String
                val paramType = p3 as NavArgType

                // The name must be in the map, or the !! throws a NullPointerException; the value
                // is then treated as a list of strings.
                val paramValues = routeParams[paramName]!! as List<*>
                // A non-collection argument whose element is required goes in the path; a
                // collection argument or an optional one goes in the query.
                val ordinal = (
                    if (paramType !is CollectionNavArgType &&
                        !uriBuilder.serializer.descriptor.isElementOptional(paramIndex)
                    ) ParamType.PATH else ParamType.QUERY
                    ).ordinal
                // Ordinal 0 takes the path branch and ordinal 1 the query branch; any other
                // ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Each value becomes its own query entry under the same name, so values a and
                    // b for tag give two entries, and an empty list adds none.
                    for (value in paramValues) {
                        uriBuilder.addQuery(paramName, value as String)
                    }
                } else {
                    // A path argument needs exactly one value; zero or several values throw, with
                    // the count in the message.
                    if (paramValues.size != 1) {
                        val message = StringBuilders.of("Expected one value for argument ", paramName, ", found ")
                            .append(paramValues.size)
                            .append("values instead.")
                            .toString()
                        throw IllegalArgumentException(message)
                    }
                    val pathValue = paramValues.first() as String
                    // Appends a slash and the value, so path /recipe with value 42 becomes
                    // /recipe/42.
                    uriBuilder.path = uriBuilder.path + "/" + pathValue
                }
                Unit
            }
            10 -> {
                val sizeOptions = firstCapture as List<*>
                val buttonText = secondCapture as String
                p1 as RowContentScope
                val composer = p2 as Composer
                val changed = p3 as Int

                val runtimeComposer = composer as RuntimeComposer
                if (runtimeComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    var selected: ServingSizeOption? = null
                    // Takes the first option marked selected; every element must be a
                    // ServingSizeOption or the cast throws.
                    for (option in sizeOptions) {
                        if ((option as ServingSizeOption).selected) {
                            selected = option
                            break
                        }
                    }
                    val labelAndIcon: Pair<String, Int>
                    // A selected large-bowl option picks the large-bowl label and icon; no
                    // selection, or any other option, falls back to the mixing-bowl pair.
                    if (selected != null && selected.isLargeBowl) {
                        runtimeComposer.startReplaceGroup(1444937988)
                        labelAndIcon = Strings.resource(
                            runtimeComposer,
                            com.garrorio.evromex.R.string.tmde_mobile_recipe_serving_size_button_xxlpb,
                        ) to com.garrorio.evromex.R.drawable.ic_bebifa
                        runtimeComposer.end(false)
                    } else {
                        runtimeComposer.startReplaceGroup(1445061306)
                        labelAndIcon = Strings.resource(
                            runtimeComposer,
                            com.garrorio.evromex.R.string.tmde_mobile_recipe_serving_size_button_mixingbowl,
                        ) to com.garrorio.evromex.R.drawable.ic_mixing_bowl
                        runtimeComposer.end(false)
                    }
                    // The captured string becomes the button text, and the pair supplies the label
                    // and the icon.
                    ServingSizeButton.render(
                        null,
                        buttonText,
                        labelAndIcon.component1(),
                        runtimeComposer,
                        labelAndIcon.component2(),
                        0,
                    )
                } else {
                    runtimeComposer.skipToGroupEnd()
                }
                Unit
            }
            // Handles increase, reduce and remove actions on a recipe header in the shopping list.
            // The menu is always closed first, and any other action type does nothing more.
            11 -> {
                val planFragment = firstCapture as ShoppingListByRecipeFragment
                val headerItem = secondCapture as RecipeHeaderItem
                val dismiss = p1 as () -> Unit
                val actionMenuItem = p2 as MenuActionItem
                p3 as MenuActionContext

                dismiss.invoke()
                val alwaysTrue = RxPredicates.alwaysTrue
                val actionType = actionMenuItem.type
                if (actionType == IncreaseMenuAction.INCREASE_COUNT) {
                    val viewModel = planFragment.viewModel()
                    val useCase = viewModel.increaseCountUseCase
                    val listItem = HeaderItemMapper.toItem(headerItem)
                    val repository = useCase.repository as ShoppingListRepository
                    val store = repository.dataSource as RecipeListStoreImpl
                    // Loads the recipe list, applies the increment for this item, and turns the
                    // result into a completable through the repository; errors pass through the
                    // wrapper with the always-true predicate.
                    val mapped = (store.source as RecipeListSource).load().map(IncrementRecipeFunction(store, listItem))
                    val completable = ErrorCompletingCompletable(
                        SingleToCompletable(mapped, RepositoryCompletableFunction(repository, 3)),
                        alwaysTrue,
                    )
                    // Subscribes with the schedulers from applySchedulers and with per-header
                    // success and completion callbacks, then adds the disposable to the view
                    // model's disposables.
                    val disposable = io.reactivex.rxjava3.kotlin.b.e(
                        RxExtensions.applySchedulers(completable),
                        HeaderActionCallback(headerItem, viewModel, 1),
                        HeaderCompletionCallback(headerItem, 1),
                    )
                    viewModel.disposables.add(disposable)
                } else if (actionType == ReduceMenuAction.REDUCE_COUNT) {
                    val viewModel = planFragment.viewModel()
                    val useCase = viewModel.reduceCountUseCase
                    val listItem = HeaderItemMapper.toItem(headerItem)
                    val repository = useCase.repository as ShoppingListRepository
                    val dataSource = repository.dataSource
                    val recipeId = listItem.recipeId
                    val store = dataSource as RecipeListStoreImpl
                    val loaded = (store.source as RecipeListSource).load()
                    // Reduce maps the loaded list through the decrement into a Maybe, so
                    // completion goes through MaybeToCompletable instead of the Single path used
                    // by increase and remove.
                    val maybe = SingleToMaybe(loaded, DecrementRecipeFunction(store, recipeId))
                    val completable = ErrorCompletingCompletable(
                        MaybeToCompletable(maybe, RepositoryCompletableFunction(repository, 11)),
                        alwaysTrue,
                    )
                    val disposable = io.reactivex.rxjava3.kotlin.b.e(
                        RxExtensions.applySchedulers(completable),
                        HeaderActionCallback(headerItem, viewModel, 0),
                        HeaderCompletionCallback(headerItem, 0),
                    )
                    viewModel.disposables.add(disposable)
                } else if (actionType == RemoveMenuAction.REMOVE) {
                    val viewModel = planFragment.viewModel()
                    val useCase = viewModel.removeRecipeUseCase
                    val listItem = HeaderItemMapper.toItem(headerItem)
                    val repository = useCase.repository as ShoppingListRepository
                    val dataSource = repository.dataSource
                    val recipeId = listItem.recipeId
                    val store = dataSource as RecipeListStoreImpl
                    // Remove follows the increase path but maps the loaded list through the
                    // removal for this recipe id.
                    val mapped = (store.source as RecipeListSource).load().map(RemoveRecipeFunction(store, recipeId))
                    val completable = ErrorCompletingCompletable(
                        SingleToCompletable(mapped, RepositoryCompletableFunction(repository, 12)),
                        alwaysTrue,
                    )
                    val disposable = io.reactivex.rxjava3.kotlin.b.e(
                        RxExtensions.applySchedulers(completable),
                        HeaderActionCallback(headerItem, viewModel, 2),
                        HeaderCompletionCallback(headerItem, 2),
                    )
                    viewModel.disposables.add(disposable)
                }
                Unit
            }
            // Applies a typeface span: p1 gives the font attributes, and p2 and p3 give the start
            // and end of the range.
            12 -> {
                val selectableTokenSpan = firstCapture as Spannable
                val fontResolver = secondCapture as TypefaceResolver
                val spanStyle = p1 as TextSpanStyle
                val spanStart = p2 as Int
                val spanEnd = p3 as Int

                val fontFamily = spanStyle.fontFamily
                // A missing weight, style or synthesis falls back to the default weight, style
                // value 0 or the default synthesis before the typeface is resolved.
                val fontWeight = spanStyle.fontWeight ?: TextFontWeight.defaultWeight
                val fontStyle = TextFontStyle(spanStyle.fontStyle?.value ?: 0)
                val fontSynthesis = TextFontSynthesis(spanStyle.fontSynthesis?.value ?: TextFontSynthesis.defaultValue)
                val typeface = fontResolver.invoke(fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside
                // the span.
                selectableTokenSpan.setSpan(TypefaceSpanCompat(typeface), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                Unit
            }
            // Forwards the captured function, the tab-row scope and the three measure arguments to
            // a of the scrollable tab-row scope class, and returns its result.
            13 -> `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`.a(
                firstCapture as Function4<*, *, *, *, *>,
                secondCapture as `TabRowKt$ScrollableTabRowImpl$1$scope$1$1`,
                p1 as androidx.compose.ui.layout.s,
                p2 as LayoutMeasurable,
                p3 as LayoutConstraints,
            )
            // Same forwarding as kind 13, for the fixed tab row.
            14 -> `TabRowKt$TabRowImpl$1$scope$1$1`.a(
                firstCapture as Function4<*, *, *, *, *>,
                secondCapture as `TabRowKt$TabRowImpl$1$scope$1$1`,
                p1 as androidx.compose.ui.layout.s,
                p2 as LayoutMeasurable,
                p3 as LayoutConstraints,
            )
            else -> {
                // Every other kind selects a planner recipe: the captured callback gets the
                // recipe, the date and the day selection's value, and p3 is only type-checked.
                val onRecipeSelected = firstCapture as (Any?, Any?, Any?) -> Any?
                val daySelection = secondCapture as DaySelection
                val recipe = p1 as PlannerRecipe
                val selectedDate = p2 as LocalDate
                p3 as RecipePrivilegesViewModel

                // The capture is cast to DaySelectionItem, so any other DaySelection throws here.
                onRecipeSelected.invoke(recipe, selectedDate, (daySelection as DaySelectionItem).value)
                Unit
            }
        }
    }
}
