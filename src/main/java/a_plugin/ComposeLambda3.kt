/*
 * Packs many unrelated callbacks into one Function1: invoke switches on kind, casts capturedOwner,
 * capturedValue and the argument to the types that branch needs, and runs it. A kind must
 * therefore be built with matching captured objects, or the casts fail with ClassCastException.
 * Branches cover layout placement, action sheets, effect registration, database inserts,
 * accessibility text, URL building, bookmark and rating results, UI state copies, recomposer
 * shutdown, lifecycle tracking, feature toggles, scrolling and selection menus. Side-effect
 * branches return Unit, and the rest return what they build, such as a dispose object, navigation
 * entry, copied state or fetched page.
 */
package a_plugin

import android.content.Context
import android.net.Uri
import androidx.activity.compose.`PredictiveBackHandlerKt$PredictiveBackHandler$lambda$5$0$$inlined$onDispose$1`
import androidx.activity.compose.`ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$1`
import androidx.activity.compose.`ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2`
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.`RememberLifecycleOwnerKt$rememberLifecycleOwner$lambda$1$0$$inlined$onDispose$1`
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import com.garrorio.evromex.R
import com.garrorio.mobile.core.interfaces.navigation2.`PluginNavigationHostKt$OverlayNavigationBackHandler$lambda$4$0$$inlined$onDispose$1`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.selectProgramAndOpenDetail
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.ProgramDetailsSheetOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.onSheetOptionSelected
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ProgramsOverviewViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.onProgramClick
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import androidx.lifecycle.Lifecycle

/**
 * Runs one of several captured lambdas, selected by [kind].
 */
class ComposeLambda3(
    @JvmField val kind: Int,
    @JvmField val capturedOwner: Any?,
    @JvmField val capturedValue: Any?,
)  : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Kinds 0 through 28 each have a branch; every other value, negatives included, reaches
        // the final else branch.
        return when (kind) { 0 ->

{
                val node = capturedOwner as PlaceableOffsetNode
                val placeable = capturedValue as androidx.compose.ui.layout.v
                val scope = value as androidx.compose.ui.layout.v.a
                // Both placement calls receive x and y rounded to whole pixels through roundToPx,
                // and rtlAware alone decides which of the two is used.
                if (node.rtlAware) {
                    androidx.compose.ui.layout.v.a.p(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
                } else {
                    scope.h(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)
                }
                Unit
            }
1 ->

{
                val state: ValueHolder = capturedOwner as MutableValueHolder
                val placeables = capturedValue as ArrayList<*>
                val scope = value as androidx.compose.ui.layout.v.a
                val placement = PlacementLambda(placeables, 2)
                // c is set to true just before the placement lambda runs and back to false right
                // after it returns.
                scope.c = true
                placement.invoke(scope)
                scope.c = false
                // Reading the state registers it with the current placement.
                state.value
                Unit
            }
2 ->

{
                val view = capturedOwner as PlannerCalendarFragment
                val hasPremiumSubscription = capturedValue as RecipePrivilegesViewModel
                val recipe = value as PlannedRecipe
                // The interaction event is created once and shared by two of the callbacks passed
                // below, so both report the same event for this recipe.
                val interactionEvent = MetadataUtils.createInteractionEvent(recipe)
                val header = RecipeSheetHeader(recipe.title, recipe.imageUrl, recipe.totalTime)
                // The open sheet is closed first, before a new sheet is built for this recipe.
                view.closeActionSheet()
                // One ActionItem is made per CalendarActionItem constant, in declaration order.
                // filterActions then narrows this list using the privileges view model and whether
                // the recipe is anonymous.
                val actions = CalendarActionItem.values().mapTo(ArrayList()) { action ->
                    ActionItem(action)
                }
                MvpFragment.showActionSheet(
                    view,
                    header,
                    BundleWriter.filterActions(
                        actions,
                        hasPremiumSubscription,
                        MetadataUtils.isAnonymous(recipe),
                    ),
                    CalendarRecipeLambda(view, recipe, 1),
                    TripleCaptureLambda(view, recipe, interactionEvent, 27),
                    null,
                    PairCaptureLambda(25, view, interactionEvent),
                    48,
                )
                Unit
            }
3 ->

{
                val view = capturedOwner as PlannerListFragment
                val payload = capturedValue as PlannerListEntry
                val hasPremium = value as Boolean

                view.closeActionSheet()
                val actions = PlannerListAction.values().mapTo(ArrayList()) { ActionItem(it) }
                // Premium state is applied before finalizeActions, so the finalizing step sees
                // items already adjusted for hasPremium.
                ActionListExtensions.applyPremiumState(actions, hasPremium, 0, 6)
                ActionListExtensions.finalizeActions(actions)
                MvpFragment.showActionSheet(
                    view,
                    null,
                    actions,
                    null,
                    PlannerListLambda(1, view, payload),
                    FragmentLambda(view, 3),
                    null,
                    85,
                )
                Unit
            }
4 ->

{
                val node = capturedOwner as OverlayBackRegistry
                val handler = capturedValue as OverlayBackHandler
                // The handler is registered when this runs, and the returned onDispose object
                // holds the same handler for disposal.
                node.register(handler, 0)

                `PluginNavigationHostKt$OverlayNavigationBackHandler$lambda$4$0$$inlined$onDispose$1`(handler)
            }
5 ->

{
                val destinationRegistry = capturedOwner as DestinationRegistry
                val hostState = capturedValue as PluginHostState
                val destinationDefinition = value as PluginHostStackEntry
                // The entry key is the entry id as text, so entries sharing an id also share a
                // key.
                val key = destinationDefinition.entryId.toString()
                val content = ComposableContent(
                    -1580240361,
                    true,
                    TripleCaptureLambda(destinationRegistry, destinationDefinition, hostState, 29),
                )
                PluginNavEntry(destinationDefinition, key, null, content, 4, null)
            }
6 ->

{
                val lifecycleOwner = capturedOwner as BackDispatcher
                val callback = capturedValue as BackCallback
                // The callback is added immediately, and the returned onDispose object captures
                // both the dispatcher and the callback.
                lifecycleOwner.addCallback(callback)

                `PredictiveBackHandlerKt$PredictiveBackHandler$lambda$5$0$$inlined$onDispose$1`(lifecycleOwner, callback)
            }
7 ->

{
                val dao = capturedOwner as GeneratedDao
                val entity = capturedValue as DaoEntity
                val connection = value as DbConnection
                // The insert runs through the DAO's insert adapter on the connection supplied as
                // the argument.
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
8 ->

{
                selectProgramAndOpenDetail(
                    capturedOwner as MutableValueHolder,
                    capturedValue as NavigationController,
                    value as Program,
                )
            }
9 ->

{
                val item = capturedOwner as NavigationBadgeItem
                val context = capturedValue as Context
                val props = value as SemanticsScope
                // The description starts with the item's text resource. Example: base text
                // Notifications with a badgeCount3 of 3 gives "Notifications. 3", and a null count
                // leaves "Notifications" unchanged.
                val baseDescription = context.getString(item.textRes())
                val sbldr = StringBuilder(baseDescription)
                // Only Notifications and Activities are handled; any other item type throws
                // NoWhenBranchMatchedException.
                val contentDescription = when (item) {
                    is NavigationBadgeItem.Notifications -> {
                        val badgeCount = item.badgeCount3
                        sbldr.append(if (badgeCount != null) ". $badgeCount" else "").toString()
                    }
                    is NavigationBadgeItem.Activities -> {
                        // sublineTextRes is already text and is appended only when not null or
                        // blank. The attention string follows when showErrorBadge is set, so both
                        // can appear, in that order.
                        val sublineTextRes = item.sublineTextRes
                        if (!sublineTextRes.isNullOrBlank()) {
                            sbldr.append(". $sublineTextRes")
                        }
                        if (item.showErrorBadge) {
                            sbldr.append(". ${context.getString(R.string.tmde_mobile_profile_accessibility_attention)}")
                        }
                        sbldr.toString()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                androidx.compose.ui.semantics.b.h(contentDescription, props)
                Unit
            }
10 ->

{
                val handler = capturedOwner as ProductPurchaseHandler
                val context = capturedValue as Context
                val sku = value as String
                // Uri.Builder adds sku and then the package name as encoded query parameters after
                // any query startUrl already has. The finished string is passed as a DetailId with
                // the browser-start action.
                val url = Uri.parse(handler.startUrl)
                    .buildUpon()
                    .appendQueryParameter("sku", sku)
                    .appendQueryParameter("package", context.packageName)
                    .build()
                    .toString()
                ActionDispatcher.dispatchAction(
                    handler,
                    "com.garrorio.evromex.ACTION_START_WEB_BROWSER",
                    DetailId(url),
                    0,
                    null,
                    null,
                    0,
                    null,
                    null,
                    252,
                )
                Unit
            }
11 ->

{
                val settingChanged = capturedOwner as (Any?, Any?) -> Any?
                val pair = capturedValue as Pair<*, *>
                val checked = value as Boolean
                // Only the option of the SettingItem in pair.first is forwarded, together with the
                // new checked state.
                settingChanged(checked, (pair.first as SettingItem).option)
                Unit
            }
12 ->

{
                onSheetOptionSelected(
                    capturedOwner as ProgramDetailsViewModel,
                    capturedValue as () -> Unit,
                    value as ProgramDetailsSheetOption,
                )
            }
13 ->

{
                onProgramClick(
                    capturedOwner as (Any?, Any?) -> Unit,
                    capturedValue as ProgramsOverviewViewModel,
                    value as Program,
                )
            }
14 ->

{
                val brush = capturedOwner as ValueHolder
                val scrollProgress = capturedValue as ValueHolder
                val drawScope = value as DrawingScope
                // Half the stroke width is subtracted from each radius. Example: at density 2 with
                // a 24 dp size and 2 dp thickness, the stroke is 4 px and the outline radius is 24
                // − 2 = 22 px.
                val strokeWidth = drawScope.toPx(IndicatorTrackTokens.thickness)
                val halfStroke = strokeWidth / 2f
                DrawingScope.drawCircleDefault(
                    drawScope,
                    (brush.value as Color).packed,
                    drawScope.toPx(IndicatorSizeTokens.size / 2f) - halfStroke,
                    0L,
                    StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30, null),
                    0,
                    108,
                )
                // The filled circle is drawn only for a progress strictly above zero. Its radius
                // is the progress in pixels less the same half stroke.
                if (DpValue.compare((scrollProgress.value as DpValue).value, 0f) > 0) {
                    DrawingScope.drawCircleDefault(
                        drawScope,
                        (brush.value as Color).packed,
                        drawScope.toPx((scrollProgress.value as DpValue).value) - halfStroke,
                        0L,
                        FillStyle.instance,
                        0,
                        108,
                    )
                }
                Unit
            }
15 ->

{
                val presenter = capturedOwner as RecipeDetailPresenter
                val view = presenter.view
                val source = capturedValue as ActionSource?
                val pair = value as Pair<*, *>
                DebugLog.log.debug("add/remove bookmark success")
                // pair.first chooses the snackbar text: true shows the removed-from-bookmarks
                // string, false the added one.
                if (pair.first as Boolean) {
                    RecipeView.showSnackBar(view, R.string.tmde_recipe_notification_removefrombookmarks)
                } else {
                    RecipeView.showSnackBar(view, R.string.tmde_recipe_notification_addtobookmarks)
                }
                // When pair.second is true, the app rating action is dispatched with the captured
                // source or, if that is null, the presenter's default source.
                if (pair.second as Boolean) {
                    ActionDispatcher.dispatchNavigatorAction(
                        presenter.host.navigator(),
                        "com.garrorio.evromex.ACTION_START_APP_RATING",
                        null,
                        0,
                        source ?: presenter.defaultSource,
                        null,
                        0,
                        null,
                        null,
                        246,
                    )
                }
                Unit
            }
16 ->

{
                val option = capturedOwner as String?
                val action = capturedValue as (Any?, Any?) -> Any?
                val (isBookmarked, isPermitted) = value as Pair<Boolean, Boolean>
                DebugLog.log.debug("bookmark state from $option is $isBookmarked, add to created recipes action enabled is $isPermitted")
                // The Boolean pair is unpacked and passed on in order, bookmarked state first.
                action(isBookmarked, isPermitted)
                Unit
            }
17 ->

{
                val ratingResult = capturedOwner as Pair<*, *>
                val uaa1 = value as RecipeUiState
                val rating = (ratingResult.first as Number).toInt()
                val aggregatedRating = ratingResult.second as AggregatedRating
                // Rounds the average to one decimal. Example: 4.26 becomes 42.6, Math.round gives
                // 43, and 43 / 10.0 gives 4.3. The count is passed through unchanged.
                val average = (Math.round(aggregatedRating.average * 10.0) / 10.0).toFloat()
                // copy replaces only rating and scsRecipeRating inside asyncData; every other
                // field of the state is kept.
                uaa1.copy(
                    asyncData = uaa1.asyncData.copy(
                        rating = rating,
                        scsRecipeRating = RatingViewModel(average, aggregatedRating.count),
                    ),
                )
            }
18 ->

{
                val alternatives = capturedOwner as List<*>
                val fragment = capturedValue as RecipeDetailFragment
                val uaa1 = value as RecipeUiState
                // Alternatives are mapped in list order, and an element that is not an
                // AlternativeRecipe throws ClassCastException.
                uaa1.copy(
                    asyncData = uaa1.asyncData.copy(
                        alternativeRecipes = alternatives.map { recipe ->
                            fragment.alternativeRecipeViewModelMapper.map(recipe as AlternativeRecipe)
                        },
                    ),
                )
            }
19 ->

{
                val worker = capturedOwner as RecommenderNotificationWorker
                val recommendation = capturedValue as Recommendation
                worker.showNotification(recommendation, null)
                Unit
            }
20 ->

{
                val ret = capturedOwner as CoroutineHandle
                val prev = capturedValue as ResultListener?
                (ret as CancellableHandle).resume(value)
                prev?.onResult(value)
                Unit
            }
21 ->

{
                val recomposer = capturedOwner as CompositionRecomposer
                val previousException = capturedValue as Throwable?
                val newException = value as Throwable?
                synchronized(recomposer.stateLock) {
                    if (previousException != null) {
                        // A cancellation is not added as suppressed (Kotlin's
                        // CancellationException aliases this class on the JVM), but any other new
                        // exception is attached to the previous one. Example: a previous
                        // IOException and a new IllegalStateException give an IOException carrying
                        // one suppressed exception.
                        val cause = if (newException is CancellationException) null else newException
                        if (cause != null) {
                            previousException.addSuppressed(cause)
                        }
                    }
                    recomposer.exception = previousException
                    // compareAndSet succeeds only while the state is still null, so a state
                    // already set elsewhere is left as it is.
                    recomposer._state.compareAndSet(null, RecomposerState.ShutDown)
                }
                Unit
            }
22 ->

{
                val lifecycleReceiver = capturedOwner as LifecycleHost?
                val collectedState = capturedValue as LifecycleStateHolder
                val observer = LifecycleObserverLambda(collectedState, 3)

                // With a host, the observer is added only if its lifecycle is not null. Without a
                // host, the state is set straight to the target state of ON_RESUME, which is
                // RESUMED, and a change is dispatched.
                if (lifecycleReceiver != null) {
                    lifecycleReceiver.lifecycle()?.addObserver(observer)
                }
                if (lifecycleReceiver == null) {
                    collectedState.value = Lifecycle.Event.ON_RESUME.targetState()
                    collectedState.dispatchChange()
                }

                // The returned onDispose object keeps the host, observer and state together.
                `RememberLifecycleOwnerKt$rememberLifecycleOwner$lambda$1$0$$inlined$onDispose$1`(
                    lifecycleReceiver,
                    observer,
                    collectedState,
                )
            }
23 ->

{
                val key = capturedOwner as String
                val identityTokenRoles = capturedValue as String
                // A null toggle value is returned as an empty string, so callers always receive a
                // String.
                val source = value as FeatureToggleSource
                (source as FeatureToggleStore).featureToggleStringValue(key, identityTokenRoles) ?: ""
            }
24 ->

{
                val reporter = capturedOwner as FullyDrawnTracker
                val predicate = capturedValue as () -> Boolean
                // reportedFullyDrawn is read under the reporter's lock. If it is already reported,
                // a dispose object with nothing captured is returned; otherwise one wrapping a
                // ReportDrawnLambda for the reporter and predicate is returned.
                val fullyDrawn = synchronized(reporter.lock) { reporter.reportedFullyDrawn }
                if (fullyDrawn) {
                    `ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$1`()
                } else {
                    `ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2`(ReportDrawnLambda(reporter, predicate))
                }
            }
25 ->

{
                val repository = capturedOwner as CollectionRepository
                val endpointForQuery = capturedValue as String?
                val page = value as Int
                // The page is appended as query text. Example: endpoint recipes and page 2 give
                // recipes?page=2, and a null endpoint is interpolated as the word null.
                repository.api.fetchPage("$endpointForQuery?page=$page")
            }
26 ->

{
                val dispatcher = capturedOwner as ScrollDispatcher
                val carousel = capturedValue as ScrollConfig
                val delta = value as ScrollGesture.Delta
                // reverse flips the sign. The orientation chooses between two copies of
                // delta.offset made with different arguments, and the chosen copy is scaled by
                // direction and dispatched as user input.
                val direction = if (delta.reverse) -1.0f else 1.0f
                val bounds = delta.offset
                val availableSpace = OffsetMath.times(
                    direction,
                    if (carousel.orientation == ScrollOrientation.Horizontal) {
                        OffsetMath.copy(0.0f, 1, bounds)
                    } else {
                        OffsetMath.copy(0.0f, 2, bounds)
                    },
                )
                dispatcher.dispatchScroll(ScrollSource.userInput, availableSpace)
                Unit
            }
27 ->

{
                val controller = capturedOwner as SelectionController
                val onTextSelected = capturedValue as (Any?) -> Any?
                val range = value as SelectionRange?
                controller.updateSelection(range)
                onTextSelected(range)
                Unit
            }
28 ->

{
                val controller = capturedOwner as SelectionController
                val context = capturedValue as Context
                val selection = value as ContextMenuScope
                // The block is framed by a separator before and after. Copy is added only when
                // canCopy is true, and Select All only when not every selectable is fully
                // selected.
                selection.separator()
                val currentSelection = selection.items

                val copyItem = MenuItemType.Copy
                val canCopy = controller.canCopy()
                val copyAction = SelectionActionLambda(controller, 5)
                val resources = context.resources
                val copyHandler = MenuActionLambda(copyAction, null, 2)
                if (canCopy) {
                    currentSelection.add(
                        MenuItem(copyItem.key, resources.getString(copyItem.labelRes), copyItem.iconRes, copyHandler)
                    )
                }

                val selectAllItem = MenuItemType.SelectAll
                val store = controller.registry
                val selectables = store.sortedSelectables(controller.layoutCoordinates())
                // fullySelected starts true, so an empty selectable list, or one whose texts all
                // have length zero, adds no Select All item.
                var fullySelected = true
                if (!selectables.isEmpty()) {
                    for (index in 0 until selectables.size) {
                        val completeSelection = selectables[index] as TextSelectable
                        val text = completeSelection.getText()
                        // Selectables whose text.v has length zero are skipped. Any other
                        // selectable counts only when its subselection exists and the distance
                        // between start and end offsets equals that length. Example: length 10
                        // with a range from 10 to 0 counts, 2 to 7 does not, and the loop stops at
                        // the first miss.
                        if (text.v.length != 0) {
                            val selectionRange = store.subselections().get(completeSelection.selectableId) as SelectionRange?
                            if (selectionRange == null ||
                                Math.abs(selectionRange.start.offset - selectionRange.end.offset) != text.v.length
                            ) {
                                fullySelected = false
                                break
                            }
                        }
                    }
                }

                val selectAllCompletion = SelectionActionLambda(controller, 6)
                val selectAllAction = SelectionActionLambda(controller, 7)
                val selectAllResources = context.resources
                val selectAllHandler = MenuActionLambda(selectAllAction, selectAllCompletion, 2)
                if (!fullySelected) {
                    currentSelection.add(
                        MenuItem(
                            selectAllItem.key,
                            selectAllResources.getString(selectAllItem.labelRes),
                            selectAllItem.iconRes,
                            selectAllHandler,
                        )
                    )
                }

                selection.separator()
                Unit
            }
else -> `SequencesKt___SequencesKt$minus$1`.a(capturedOwner as Ref.BooleanRef, capturedValue, value)
        }

    }
}
