/*
 * Packs twenty-six different two-argument callbacks into one class. The value of index picks the
 * branch in invoke, and each branch casts the two stored values, together with the call-time
 * arguments p1 and p2, to the types it needs. Most branches run a composable body, where p1 is the
 * composer and p2, when read, is an int of change flags. The other branches wire up action sheets,
 * show a notification, pass on drag sizes, build text context menus or wrap a state reducer with
 * logging. A wrong pairing of index and stored values fails only when invoke runs, with a
 * ClassCastException.
 */
package a_plugin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.evromex.android.foryou.presentation.hero.composable.HeroComposables
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import com.evromex.android.recipe.presentation.reciperating.RecipeRatingActionSheetLayout
import com.evromex.android.recipe.presentation.servingsize.selection.ServingSizeComposables
import com.evromex.android.recipe.presentation.servingsize.selection.ServingSizeSelectionActivity
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.score.ui.ScoreComposableKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.PreferencesLoadingSkeletonKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.PreferencesSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayDemoNavHostKt
import com.garrorio.uicomponents.android.GarrorioButton
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * Implements a plain (Any?, Any?) -> Any?, so an instance can be passed wherever such a function
 * is expected. Branches that only cause side effects return Unit.
 */
class FunctionAction : (Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke. Values 0 to 24 have their own cases, and every other value,
     * negative ones included, falls to the else branch.
     */
    @JvmField
    val index: Int

    /**
     * First captured value. Its type depends on index: a Modifier for 1, 14 and 24, a String tag
     * for 13, and a one-argument function for the else branch.
     */
    @JvmField
    val `$deps`: Any?

    @JvmField
    val `$action`: Any?

    constructor(index: Int, deps: Any?, action: Any?) {
        // Stores the three values unchanged. Nothing is checked here, so wrong types surface only
        // when invoke casts them.
        this.index = index
        `$deps` = deps
        `$action` = action
    }

    /**
     * Sets the same fields as the first constructor, with the arguments in another order. The
     * third int is never read.
     */
    constructor(deps: Any?, action: Any?, ignored: Int, index: Int) {
        this.index = index
        `$deps` = deps
        `$action` = action
    }

    /**
     * Always builds branch 13, the logging reducer, whatever tag and reducer are given.
     */
    constructor(tag: String, reducer: Function2<Any?, Any?, Any?>) {
        index = 13
        `$deps` = tag
        // The cast accepts only a function reference. Passing an ordinary lambda throws
        // ClassCastException here, at construction, not later in invoke.
        `$action` = reducer as FunctionReferenceImpl
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch returns. It returns a composable call's result, Unit, or, in branch 13
        // only, the reduced state.
        when (index) {
            0 -> {
                val view = `$deps` as ContentRenderer
                val it = `$action` as ContentEntry
                val composer = p1 as ComposerState
                val i = p2 as Int
                // shouldRun gets bit 0 of p2 and whether the two lowest bits of p2 differ from 2.
                // For p2 = 2 the second argument is false, and for p2 = 3 it is true. When
                // shouldRun returns false, the body is skipped through skipToGroupEnd.
                if (composer.shouldRun(
                        i and 1,
                        i and 3 != 2
                    )
                ) {
                    val setter = it.content
                    // The entry's content is drawn through the renderer with a changed value of 0,
                    // so no change flags from p2 reach it.
                    view.Content(setter, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // The composable's result is returned as it is, and p2 is passed on unchanged as its
            // int argument.
            1 -> return PreferencesLoadingSkeletonKt.PreferenceSectionsList(
                `$deps` as Modifier,
                `$action` as List<PreferenceSectionUiModel>,
                p1 as Composer,
                p2 as Int
            )

            // Renders the header of one section and passes the stored function through as its
            // section callback.
            2 -> return PreferencesSectionKt.PreferenceSectionHeader(
                `$deps` as PreferenceSectionUiModel,
                `$action` as (PreferenceSectionUiModel) -> Unit,
                p1 as Composer,
                p2 as Int
            )

            3 -> {
                val item = `$deps` as CardItem
                val onClick = `$action` as (CardItem?) -> Unit
                val `$composer` = p1 as Composer
                // p2 is never read here. The flags passed on come from ChangedFlags.update(1)
                // instead, as in the other row branches.
                ListRows.CardItemRow(item, onClick, `$composer`, ChangedFlags.update(1))
                return Unit
            }

            4 -> {
                val title = `$deps` as Int?
                val onNavigationIconClick = `$action` as () -> Unit
                val composer = p1 as ComposerState
                val i = p2 as Int
                if (composer.shouldRun(
                        i and 1,
                        i and 3 != 2
                    )
                ) {
                    // The navigation icon's content color is taken from the theme's primary app
                    // background color, read through the composer.
                    val navigationIconContentColor =
                        EvromexTheme.colors(composer).backgroundApp.primary
                    // The click wrapper is remembered. It is built on the first run, when the slot
                    // still holds ComposerSlots.EMPTY, and built again only when
                    // onNavigationIconClick changes. Runs with the same callback reuse the same
                    // wrapper.
                    val changed = composer.changed(onNavigationIconClick)
                    var value = composer.rememberedValue()
                    if (changed || value === ComposerSlots.EMPTY) {
                        value = NavigationClickAction(7, onNavigationIconClick)
                        composer.updateRememberedValue(value)
                    }
                    // Only the title, the icon content color and the remembered click action are
                    // set. The other arguments stay null, zero or false, and the trailing ints are
                    // passed exactly as given.
                    TopBars.TopBar(
                        null,
                        null,
                        title,
                        0,
                        null,
                        0L,
                        navigationIconContentColor,
                        null,
                        null,
                        false,
                        false,
                        value as () -> Unit,
                        composer,
                        805306368,
                        0,
                        1467
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                // The scope must be a SizedScopeImpl for the height read below, or the cast there
                // throws.
                val collection = `$deps` as SizedScope
                val modifier = `$action` as BadgeModel
                val composer = p1 as ComposerState
                val i = p2 as Int
                if (composer.shouldRun(
                        i and 1,
                        i and 3 != 2
                    )
                ) {
                    // The badge's vertical offset is half the scope's height. A height of 40 moves
                    // the badge down by 20.
                    val badgeSpacing =
                        (collection as SizedScopeImpl).height() * 0.5f
                    // The test tag lets UI tests find the badge under "subscriptionBadge".
                    val offsetModifier = Tags.testTag(
                        Offsets.offset(ModifierRoot.instance, 0.0f, badgeSpacing, 1),
                        "subscriptionBadge"
                    )
                    // The label, both colors and the icon are resource ids on the badge model, and
                    // each is resolved through the composer on every run.
                    val title = StringResources.stringResource(composer, modifier.label)
                    val containerColor = ColorResources.colorResource(composer, modifier.containerColor)
                    val iconColor = ColorResources.colorResource(composer, modifier.contentColor)
                    SubscriptionBadges.SubscriptionBadge(
                        title,
                        containerColor,
                        iconColor,
                        offsetModifier,
                        VectorResources.vectorResource(
                            modifier.icon,
                            composer,
                            6
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val it = `$deps` as ListRow.Primary
                val onClick = `$action` as (ListRow?) -> Unit
                val `$composer` = p1 as Composer
                // Same pattern as the card row: the stored row and its callback are passed on, and
                // p2 is ignored.
                ListRows.PrimaryRow(it, onClick, `$composer`, ChangedFlags.update(1))
                return Unit
            }

            7 -> {
                val it = `$deps` as ListRow.Secondary
                val onClick = `$action` as (ListRow?) -> Unit
                val `$composer` = p1 as Composer
                // The secondary variant of the row above. The cast of the stored value throws for
                // any other ListRow subtype.
                ListRows.SecondaryRow(it, onClick, `$composer`, ChangedFlags.update(1))
                return Unit
            }

            8 -> {
                val ratings = `$deps` as Int?
                val self = `$action` as RecipeDetailActivity
                // Here p1 and p2 are the sheet layout and the sheet, not a composer and flags.
                val showActionSheet = p1 as RecipeRatingActionSheetLayout
                val actionSheet = p2 as ActionSheet
                // All three callbacks are attached before the rating is set. A null rating selects
                // 0.
                actionSheet.onDismiss = RecipeDetailCallback(self, 2)
                showActionSheet.setOnCancelButtonClicked(RecipeDetailCallback(self, 3))
                showActionSheet.setOnSaveButtonClicked(RecipeRatingCallback(self, 1))
                showActionSheet.setSelectedRating(ratings ?: 0)
                return Unit
            }

            9 -> {
                val mode = `$deps` as ModeOption
                val launch = `$action` as Int?
                val instance = p1 as Composer
                // launch may be null and is passed on as it is. p2 is not read.
                ModeOptions.ModeOptionContent(
                    mode,
                    launch,
                    instance,
                    ChangedFlags.update(1)
                )
                return Unit
            }

            10 -> {
                val it = `$deps` as CardState
                val modifier = `$action` as Modifier
                val a = p1 as Composer
                // Change flags come from ChangedFlags.update(1), not from p2.
                val i = ChangedFlags.update(1)
                Cards.CardContent(it, modifier, a, i)
                return Unit
            }

            11 -> {
                val it = `$deps` as ForYouState.Hero.Item
                val onClick = `$action` as (ForYouState.Hero.Item?) -> Unit
                val `$composer` = p1 as Composer
                // The hero item and its click callback are passed through, and p2 is ignored.
                HeroComposables.HeroItemContent(it, onClick, `$composer`, ChangedFlags.update(1))
                return Unit
            }

            12 -> {
                val worker = `$deps` as RecommenderNotificationWorker
                val notificationData = `$action` as RecommendationPayload
                val argBitmap = p1 as Bitmap?
                worker.showNotification(notificationData, argBitmap)
                return Unit
            }

            13 -> {
                // Logs the dispatched action and the reduced state under the given tag
                val tag = `$deps` as String
                // This is the function reference from the third constructor. It receives p1 as the
                // current state and p2 as the action.
                val transition = `$action` as (Any?, Any?) -> Any?
                val msg = Logger.forest
                // The tag is set on every tree before each of the two log lines, so the action
                // line and the state line are both preceded by it.
                for (tree in Logger.trees) {
                    tree.explicitTag.set(tag)
                }
                msg.log(TextConcat.prefixed(p2, "Action reduce: "))
                // The reducer runs between the two log lines. If it throws, only the action line
                // has been logged, and the exception propagates.
                val nextState = transition.invoke(p1, p2)
                for (tree in Logger.trees) {
                    tree.explicitTag.set(tag)
                }
                msg.log(TextConcat.prefixed(nextState, "State: "))
                // Returns the reducer's state without change, so the wrapper adds logging but
                // leaves the result untouched.
                return nextState
            }

            // Same pass-through as branch 1, with a ScoreUiModel as the second value.
            14 -> return ScoreComposableKt.ScoreComposable(
                `$deps` as Modifier,
                `$action` as ScoreUiModel,
                p1 as Composer,
                p2 as Int
            )

            15 -> {
                val state = `$deps` as ServingSizeState
                val self = `$action` as ServingSizeSelectionActivity
                val arg = p1 as Composer
                val argAction = p2 as Int
                val y = ComposerSlots.EMPTY
                val mode = argAction and 3 != 2
                val done = argAction and 1
                val arg_1 = arg as ComposerState
                // Same skip check as branch 0, with both flag bits taken from p2.
                if (arg_1.shouldRun(done, mode)) {
                    val done_1 = state.sizes
                    // Each of the two callbacks is rebuilt only when the activity instance changes
                    // or its slot is still empty. Both stay stable across runs with the same
                    // activity.
                    val launch = arg_1.changedInstance(self)
                    var subscribe = arg_1.rememberedValue()
                    if (launch || subscribe === y) {
                        subscribe = ActivityCallback(self, 28)
                        arg_1.updateRememberedValue(subscribe)
                    }
                    val launch_1 = subscribe as () -> Unit
                    val done_2 = arg_1.changedInstance(self)
                    var mode_1 = arg_1.rememberedValue()
                    if (done_2 || mode_1 === y) {
                        mode_1 = ServingSizeCallback(self, 1)
                        arg_1.updateRememberedValue(mode_1)
                    }
                    // The list gets the state's sizes and the two remembered callbacks. Its two
                    // optional arguments stay null.
                    ServingSizeComposables.ServingSizeList(
                        done_1,
                        launch_1,
                        mode_1 as (Any?) -> Unit,
                        null,
                        null,
                        arg_1,
                        0
                    )
                } else {
                    arg_1.skipToGroupEnd()
                }
                return Unit
            }

            16 -> {
                val changedInstance = `$deps` as DragHandler
                val lastHeight = `$action` as Ref.FloatRef
                val newLayoutWidth = p1 as Float
                val newLayoutHeight = p2 as Float
                // The handler must be a StateDragHandler, and p1 and p2 must be Floats, or the
                // casts throw.
                val args = changedInstance as StateDragHandler
                val intent = args.state
                intent.j.o(newLayoutWidth)
                intent.k.o(newLayoutHeight)
                lastHeight.element = newLayoutWidth
                return Unit
            }

            17 -> {
                val it = `$deps` as ClearActionHost
                val onClick = `$action` as ClearActionListener
                val actionSheet = p2 as ActionSheet
                // p1 is unused. The clear button must exist in the sheet and be a GarrorioButton,
                // or the cast throws.
                val btnClear: View = actionSheet.contentView
                    .findViewById<View>(R.id.actionSheetClearButton) as GarrorioButton
                // The listener receives the host, the button itself and the clear listener, with 2
                // as its last argument.
                btnClear.setOnClickListener(
                    ClearButtonClickListener(
                        it,
                        btnClear,
                        onClick,
                        2
                    )
                )
                return Unit
            }

            18 -> {
                val items = `$deps` as ShoppingListItems
                val viewModel = `$action` as ShoppingListMenu
                val composer = p1 as Composer
                val changed = p2 as Int
                val y = ComposerSlots.EMPTY
                val mode = changed and 3 != 2
                val done = changed and 1
                val argAction = composer as ComposerState
                if (argAction.shouldRun(done, mode)) {
                    // Both clear callbacks are keyed on the view model instance and on items, so a
                    // new item list rebuilds them. They differ only in the last ClearItemsCallback
                    // argument, 0 or 1.
                    val launch = argAction.changedInstance(viewModel) or argAction.changed(items)
                    var subscribe = argAction.rememberedValue()
                    if (launch || subscribe === y) {
                        subscribe = ClearItemsCallback(viewModel, items, 0)
                        argAction.updateRememberedValue(subscribe)
                    }
                    val clearedMessage = subscribe as () -> Unit
                    val shape = argAction.changedInstance(viewModel) or argAction.changed(items)
                    var parcelableInt = argAction.rememberedValue()
                    if (shape || parcelableInt === y) {
                        parcelableInt = ClearItemsCallback(viewModel, items, 1)
                        argAction.updateRememberedValue(parcelableInt)
                    }
                    // The menu gets the items and the two remembered callbacks, with a changed
                    // value of 0.
                    ShoppingListMenus.ClearItemsMenu(
                        items,
                        clearedMessage,
                        parcelableInt as () -> Unit,
                        argAction,
                        0
                    )
                } else {
                    argAction.skipToGroupEnd()
                }
                return Unit
            }

            19 -> {
                val self = `$deps` as ShoppingListFragment
                val title = `$action` as ItemSheetHost
                val composer = p1 as Composer
                val changed = p2 as Int
                val y = ComposerSlots.EMPTY
                val mode = changed and 3 != 2
                val done = changed and 1
                val argAction = composer as ComposerState
                if (argAction.shouldRun(done, mode)) {
                    val snackbarHostState = androidx.compose.material3.b1.f(null, argAction, 6, 2)
                    var rememberCoroutineScope =
                        argAction.rememberedValue()
                    // The coroutine scope is created only when the slot is empty. It has no key,
                    // so the same scope is kept on later runs.
                    if (rememberCoroutineScope === y) {
                        rememberCoroutineScope = Effects.createCompositionScope(
                            EmptyCoroutineContext,
                            argAction
                        )
                        argAction.updateRememberedValue(rememberCoroutineScope)
                    }
                    val scope = rememberCoroutineScope as UiCoroutineScope
                    val screenState = androidx.lifecycle.compose.a.c(
                        self.shoppingListViewModel().sheetVisible,
                        argAction
                    )
                    // The current sheet visibility is passed as the key of the launched effect
                    // below.
                    val errorMessage = screenState.value as Boolean
                    val nightModeResId =
                        argAction.changed(screenState) or argAction.changed(snackbarHostState)
                    var closeStringId = argAction.rememberedValue()
                    // The effect body is rebuilt when the visibility state or the snackbar state
                    // changes.
                    if (nightModeResId || closeStringId === y) {
                        closeStringId = SheetVisibilityEffect(
                            snackbarHostState,
                            screenState,
                            null,
                            18
                        )
                        argAction.updateRememberedValue(closeStringId)
                    }
                    val removeErrorMessageHint = closeStringId as (Any?, Any?) -> Any?
                    Effects.launchedEffect(
                        argAction,
                        errorMessage,
                        removeErrorMessageHint
                    )
                    val shoppingListViewModel = self.shoppingListViewModel()
                    // This is true unless the list is loading and adding an item has succeeded at
                    // the same time. listState Loading with addItemState Success gives false, and
                    // every other pair gives true.
                    val shoppingListState = shoppingListViewModel.listState.value !== LoadState.Loading ||
                        shoppingListViewModel.addItemState.value !== LoadState.Success
                    val addNewItemHintRes = self.shoppingListViewModel().inputText.value
                        as String?
                    val addNewItemDialog = self.shoppingListViewModel().addItemState.value
                        as LoadState?
                    val closeStringRes =
                        self.getString(R.string.tmde_pantry_input_additionalitemplaceholder)
                    val clearPurchasedStringRes =
                        self.getString(R.string.tmde_mobile_pantry_additems)
                    // The add-item callback captures the fragment, the host, the scope, the
                    // snackbar state and the visibility state, so a change in any of them rebuilds
                    // it.
                    val rememberComposable =
                        argAction.changedInstance(self) or argAction.changedInstance(title) or
                            argAction.changedInstance(scope) or argAction.changed(
                            snackbarHostState
                        ) or argAction.changed(screenState)
                    var updateState = argAction.rememberedValue()
                    if (rememberComposable || updateState === y) {
                        updateState = AddItemCallback(
                            self,
                            title,
                            scope,
                            snackbarHostState,
                            screenState
                        )
                        argAction.updateRememberedValue(updateState)
                    }
                    val onClearAllItems = updateState as () -> Unit
                    // This callback and the next two depend only on the fragment instance.
                    val label = argAction.changedInstance(self)
                    var uiEvent = argAction.rememberedValue()
                    if (label || uiEvent === y) {
                        uiEvent = ShoppingListTextCallback(self, 0)
                        argAction.updateRememberedValue(uiEvent)
                    }
                    val updateContentPadding = uiEvent as (Any?) -> Unit
                    val canClearDoneItems = argAction.changedInstance(self)
                    var inputDate = argAction.rememberedValue()
                    if (canClearDoneItems || inputDate === y) {
                        inputDate = ShoppingListTextCallback(self, 1)
                        argAction.updateRememberedValue(inputDate)
                    }
                    val closeAddItemDialog = inputDate as (Any?) -> Unit
                    val itemText = argAction.changedInstance(self)
                    var onTextChange = argAction.rememberedValue()
                    if (itemText || onTextChange === y) {
                        onTextChange = ShoppingListCallback(self, 1)
                        argAction.updateRememberedValue(onTextChange)
                    }
                    val addNewItem = onTextChange as () -> Unit
                    // The sheet model bundles two strings, the close icon, the current add-item
                    // state, the flag above, the input text and four callbacks. The argument order
                    // must match its constructor.
                    val state = AddItemSheetModel(
                        clearPurchasedStringRes,
                        R.drawable.ic_close_circle_filled,
                        addNewItemDialog,
                        shoppingListState,
                        addNewItemHintRes,
                        closeStringRes,
                        onClearAllItems,
                        updateContentPadding,
                        closeAddItemDialog,
                        addNewItem
                    )
                    // The sheet shares the same snackbar state that the effect and the add-item
                    // callback use.
                    AddItemSheets.AddItemSheet(
                        state,
                        snackbarHostState,
                        null,
                        argAction,
                        0
                    )
                } else {
                    argAction.skipToGroupEnd()
                }
                return Unit
            }

            20 -> {
                val it = `$deps` as DrawableRenderer
                val noInfo = `$action` as Drawable
                val lifecycle = p1 as Composer
                // The drawable is rendered through the renderer, and p2 is not read.
                it.render(
                    noInfo,
                    lifecycle,
                    ChangedFlags.update(49)
                )
                return Unit
            }

            21 -> {
                val self = `$deps` as FieldDecorator
                val reporter = `$action` as FieldContent
                val owner = p1 as Composer
                // The decorator draws around the field content, with flags from
                // ChangedFlags.update(7).
                self.Decoration(reporter, owner, ChangedFlags.update(7))
                return Unit
            }

            22 -> {
                val selectable = `$deps` as TextSelectionHandler
                val manager = `$action` as UiCoroutineScope
                val modifier = p1 as MenuBuilder
                val context = p2 as Context
                val editable = selectable.isEditable()
                val text = selectable.text()
                // The text may be null, and then null is passed as the selected text.
                val selectedText = text?.v
                var range: PackedRange? = null
                val selection = selectable.selection
                // Without a selection, the range stays null.
                if (selection != null) {
                    // The packed value holds the start in its upper 32 bits and the end in its
                    // lower 32 bits. Each is mapped through offsetMap and packed again, so for
                    // packed = (3 shl 32) or 7, offsets 3 and 7 are mapped separately.
                    val packed = selection.packed
                    val offsetMap = selectable.offsetMap
                    val mapped = Ranges.pack(
                        offsetMap.map((packed shr 32).toInt()),
                        offsetMap.map((packed and 0xffffffffL).toInt())
                    )
                    range = PackedRange(mapped)
                }
                // The menu gets the editable flag, the text, the mapped range and the menu state,
                // plus a handler built from the selectable, the scope and the context.
                ContextMenus.addTextItems(
                    modifier,
                    context,
                    editable,
                    selectedText,
                    range,
                    selectable.menuState,
                    androidx.compose.foundation.text.selection.j(selectable, manager, context)
                )
                return Unit
            }

            23 -> {
                val receiver = `$deps` as androidx.compose.foundation.text.input.internal.selection.b
                val manager = `$action` as UiCoroutineScope
                val modifier = p1 as MenuBuilder
                val context = p2 as Context
                val editable = receiver.s()
                val fieldState = receiver.a_4
                // Text and selection are each read from a separate snapshot call.
                val text = fieldState.snapshot().text
                val selection = fieldState.snapshot().selection
                // Unlike branch 22, the selection is wrapped as it is, with no offset mapping.
                ContextMenus.addTextItems(
                    modifier,
                    context,
                    editable,
                    text,
                    PackedRange(selection),
                    receiver.h,
                    androidx.compose.foundation.text.input.internal.selection.d(receiver, manager, context)
                )
                return Unit
            }

            // Same pass-through as branch 1, with the factory as the second value.
            24 -> return TodayDemoNavHostKt.TodayDemoNavHostContent(
                `$deps` as Modifier,
                `$action` as TodayOverviewFactory,
                p1 as Composer,
                p2 as Int
            )

            else -> {
                // Fallback for every index outside 0 to 24. The stored function is called with the
                // stored event, and p1 and p2 are ignored.
                val action = `$deps` as (Any?) -> Unit
                val arg = `$action` as ActionEvent
                action.invoke(arg)
                return Unit
            }
        }
    }
}
