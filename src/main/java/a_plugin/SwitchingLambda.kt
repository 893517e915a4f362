/*
 * Packs many unrelated two-argument callbacks into one function object: kind picks the branch, and
 * target holds the object that branch captured, such as a ui state, fragment, activity, view model
 * or Compose helper. Each call casts target, p1 and p2 to the types its branch expects. The branch
 * then restarts a composable, renders Compose content through the composer runtime, or starts work
 * or navigation on the captured screen. Both values are read-only, so one instance always runs the
 * same branch.
 */
@file:Suppress("UNCHECKED_CAST")

package a_plugin

import android.content.Intent
import android.graphics.RectF
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import com.evromex.android.customerrecipes.presentation.detail.sharing.CreatedRecipeSharingWebViewFragment
import com.evromex.android.customerrecipes.presentation.edit.CustomerRecipeEditWebViewFragment
import com.evromex.android.customerrecipes.presentation.image.CreatedRecipeImageUploadWebViewFragment
import com.evromex.android.customerrecipes.presentation.report.CreatedRecipeReportWebViewFragment
import com.evromex.android.customerrecipes.presentation.scaling.CustomerRecipeScalingWebViewFragment
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterActivity
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView
import com.evromex.android.foundation.presentation.extensions.RxSchedulersKt
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.evromex.android.profile.presentation.changepassword.ChangePasswordActivity
import com.evromex.android.profile.presentation.changepassword.ChangePasswordScreenContainerKt
import com.evromex.android.shoppinglist.presentation.BaseShoppingListFragment
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FeedbackRating
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceNextStepsListViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.DailyGuidanceContainerKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.DailyGuidanceFeedbackSheetKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.FeedbackRatingToggleState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.caloriedeficit.CalorieDeficitSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.ApproachSelectionUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.AllModulesUiState
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

/**
 * A target whose type does not match its kind is only detected inside invoke, where the cast
 * throws ClassCastException.
 */
class SwitchingLambda(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The middle argument is discarded, so SwitchingLambda(t, 5, 2) behaves exactly like
     * SwitchingLambda(t, 2).
     */
    constructor(target: Any?, unused: Int, kind: Int) : this(target, kind)

    // kind selects the callback that was created together with target
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Branches read only the arguments they need: kind 5 uses p2 alone, kind 25 uses p1 alone,
        // and kinds 23 and 24 ignore both. Any kind outside 0 to 28 also ignores both arguments
        // and returns target cast to FixedValue.
        return when (kind) {
            // Restart branches such as 0, 2, 3, 7 and 28 hand the captured ui state, the composer
            // and the incoming changed bits in p2 to a helper that recomposes that screen.
            0 -> AllModulesScreenKt.recomposeAllModulesScreen(target as AllModulesUiState, p1 as Composer, p2 as Int)
            1 -> isRectRelated(p1 as RectF, p2 as RectF)
            2 -> ApproachDetailScreenKt.recomposeApproachDetailScreen(
                target as ApproachDetailUiState, p1 as Composer, p2 as Int
            )
            3 -> ApproachSelectionScreenKt.recomposeApproachSelectionScreen(
                target as ApproachSelectionUiState, p1 as Composer, p2 as Int
            )
            4 -> renameAdditionalItem(p1 as IngredientItem, p2 as String)
            5 -> filterSelectableDate(p2 as Long)
            6 -> updateWeekPager(p1 as Float)
            7 -> CalorieDeficitSectionKt.recomposeCalorieDeficitSection(
                target as ActiveTacticsUiState.CalorieDeficitUiState, p1 as Composer, p2 as Int
            )
            8 -> renderChangePassword(p1 as Composer, p2 as Int)
            9 -> updateContainer(p2 as ScaleState)
            10 -> updateCollectionDownload(p1 as String, p2 as Boolean)
            11 -> renderCollectionNameInput(p1 as Composer, p2 as Int)
            12 -> {
                // Kinds 12, 17, 18 and 21 drop p2 and pass updateChangedFlags(1) instead, so the
                // call gets the same flag value on every restart, whatever bits arrived.
                ContentBlockKt.ContentBlock(target as ContentBlockState, p1 as Composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            13 -> trackObserved(p2)
            14 -> selectDropdownItem(p1 as Int, p2 as String)
            15 -> importServedCollection(p1 as String, p2 as List<String>)
            16 -> openRecipe(p1 as String, p2 as RecipeType?)
            17 -> {
                DialogContentKt.DialogContent(target as DialogContentState, p1 as Composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            18 -> {
                LabelEntryKt.LabelEntry(target as LabelItem.Entry, p1 as Composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            19 -> renderLabel(p1 as Composer, p2 as Int)
            20 -> renderTitle(p1 as Composer, p2 as Int)
            21 -> {
                androidx.compose.foundation.text.k.d(
                    target as SelectableTextState, p1 as Composer, ComposeFlags.updateChangedFlags(1)
                )
                Unit
            }
            22 -> showImageSourceActions(p2 as List<*>)
            23 -> finishReport()
            24 -> finishSharing()
            25 -> openEditSubWebView(p1 as String)
            26 -> openCustomerRecipeEdit(p2 as List<*>)
            27 -> DailyGuidanceContainerKt.submitFeedback(
                target as DailyGuidanceNextStepsListViewModel, p1 as FeedbackRating, p2 as String
            )
            28 -> DailyGuidanceFeedbackSheetKt.recomposeFeedbackRatingToggle(
                target as FeedbackRatingToggleState, p1 as Composer, p2 as Int
            )
            else -> target as FixedValue
        }
    }

    /**
     * Relation kind 11 selects an overlap test. Any other kind checks whether the second rectangle
     * contains the center of the first, so argument order matters there. For example, a first rect
     * of 0,0,10,10 has center 5,5, which lies inside a second rect of 4,4,6,6, giving true even
     * though the first rect is larger.
     */
    private fun isRectRelated(first: RectF, second: RectF): Boolean {
        val relation = target as RectRelation
        val firstRect = RectConversions.toGeometryRect(first)
        val secondRect = RectConversions.toGeometryRect(second)
        return when (relation.kind) {
            11 -> firstRect.overlaps(secondRect)
            else -> secondRect.contains(firstRect.center())
        }
    }

    /**
     * Builds the renamed copy once and writes it into the local store through the dao's loaded
     * items and RenameItemStep. The same item then goes to repository.saveItems. Both stages are
     * chained into one completable, which is scheduled, subscribed with view model callbacks and
     * registered with the view model.
     */
    private fun renameAdditionalItem(additionalItem: IngredientItem, newIngredientName: String) {
        val fragment = target as BaseShoppingListFragment
        val viewModel = fragment.shoppingListViewModel()
        val useCase = viewModel.useCases.renameAdditionalItem
        val item = AdditionalItemRenamer.rename(additionalItem, newIngredientName)
        val repository = useCase.repository as ShoppingListRepository
        val localSource = repository.localSource as ShoppingListLocalSource
        val renameLocally = RxChecks.ignoreElement(
            (localSource.dao as ShoppingListDao).loadItems().flatMap(RenameItemStep(localSource, item)),
            "ignoreElement(...)"
        )
        val saveItems = repository.saveItems(listOf(item))
        val chained = SingleFlatMapCompletable(renameLocally, saveItems)
        val completable = ErrorCompletingCompletable(chained, Predicates.ALWAYS_TRUE)
        val disposable = io.reactivex.rxjava3.kotlin.b.e(
            RxSchedulersKt.applySchedulers(completable),
            ShoppingListViewModelCallback(viewModel, 3),
            NoOpCallback(7)
        )
        // Registering the disposable with the view model lets it cancel a rename still in progress
        // when it disposes its work.
        viewModel.disposables.add(disposable)
    }

    private fun filterSelectableDate(date: Long): Long? {
        val selection = target as DateSelection
        return if (DateSelections.isSelectable(selection, date)) date else null
    }

    private fun updateWeekPager(offset: Float) {
        val pagerState = target as WeekPagerState
        pagerState.updateOffset(offset)
    }

    /**
     * (changed and 3) != 2 is false only when the low two bits equal 2. For example, changed 6
     * (binary 110) gives 2 and allows skipping, while changed 7 gives 3 and forces execution;
     * shouldExecute decides using that result and bit 0.
     */
    private fun renderChangePassword(composer: Composer, changed: Int) {
        val activity = target as ChangePasswordActivity
        val empty = ComposerDefaults.EMPTY
        val shouldRender = (changed and 3) != 2
        val runtime = composer as ComposerRuntime
        if (runtime.shouldExecute(changed and 1, shouldRender)) {
            val activityChanged = runtime.changedInstance(activity)
            var callback = runtime.rememberedValue()
            // The ViewCallback is rebuilt only when the activity instance changed or nothing is
            // remembered yet, so recompositions with the same activity pass the same callback
            // object.
            if (activityChanged || callback === empty) {
                callback = ViewCallback(activity, 1)
                runtime.updateRememberedValue(callback)
            }
            ChangePasswordScreenContainerKt.ChangePasswordScreenContainer(
                callback as Function0<*>, activity, null, runtime, 64
            )
        } else {
            runtime.skipToGroupEnd()
        }
    }

    /**
     * Launches ScalableContainerUpdate in the container's own coroutine scope and returns without
     * waiting, so the new ScaleState is applied asynchronously.
     */
    private fun updateContainer(state: ScaleState) {
        val container = target as ScalableContainer
        CoroutineLaunch.launch(container.coroutineScope, null, null, ScalableContainerUpdate(container, state, null, 0), 3)
    }

    private fun updateCollectionDownload(collectionId: String, download: Boolean) {
        val fragment = target as CollectionFragment
        val collection = fragment.collectionViewModel()
        // With no current collection the update still goes out, using ListType.UNKNOWN as the list
        // type.
        val type = fragment.currentCollection?.listType ?: ListType.UNKNOWN
        collection.updateCollectionDownload(collectionId, type, download)
    }

    /**
     * The remembered slots are read in a fixed order on each composition: focus requester, done
     * callback, value callback, then focus effect. Changing that order would hand one slot's
     * stored value to another slot's cast.
     */
    private fun renderCollectionNameInput(composer: Composer, changed: Int) {
        val activity = target as CollectionManagerActivity
        val empty = ComposerDefaults.EMPTY
        val shouldRender = (changed and 3) != 2
        val runtime = composer as ComposerRuntime
        if (runtime.shouldExecute(changed and 1, shouldRender)) {
            val collectionName = activity.viewModel().collectionName
            var rememberedFocus = runtime.rememberedValue()
            // The focus requester is created only when nothing is remembered, not when the
            // activity changes, so the same requester serves every recomposition.
            if (rememberedFocus === empty) {
                rememberedFocus = FocusRequester()
                runtime.updateRememberedValue(rememberedFocus)
            }
            val focusRequester = rememberedFocus as FocusRequester
            val value = collectionName.value as String
            val modifier = UiHelpers.focusRequester(ModifierDefaults.NONE, focusRequester)
            val placeholder = ComposeStrings.stringResource(
                runtime,
                com.garrorio.evromex.R.string.tmde_organize_customlist_dialog_input_nameplaceholder
            )
            val doneChanged = runtime.changedInstance(activity)
            var onDone = runtime.rememberedValue()
            // Both the keyboard callback and the value-change callback are rebuilt whenever the
            // activity instance changes. They are told apart only by the CollectionNameCallback
            // argument: 0 for done and 1 for value changes.
            if (doneChanged || onDone === empty) {
                onDone = CollectionNameCallback(activity, 0)
                runtime.updateRememberedValue(onDone)
            }
            val keyboardActions = KeyboardActions(onDone = onDone as KeyboardActionScope.() -> Unit)
            val charCountRes: Int? = com.garrorio.evromex.R.string.tmde_recipe_notes_char_count
            val maxLength: Int? = 40
            val valueChanged = runtime.changedInstance(activity)
            var onValueChange = runtime.rememberedValue()
            if (valueChanged || onValueChange === empty) {
                onValueChange = CollectionNameCallback(activity, 1)
                runtime.updateRememberedValue(onValueChange)
            }
            InputFieldKt.InputField(
                value, placeholder, modifier, charCountRes, maxLength, false, null, onValueChange as Function1<*, *>,
                null, null, null, null, false, null, null, null, keyboardActions, null, null, runtime, 24576, 0, 458592
            )
            val unit = Unit
            var focusEffect = runtime.rememberedValue()
            // The focus effect is created once and keyed on Unit, a value that never changes, so
            // recomposition does not relaunch it; it receives the remembered focus requester.
            if (focusEffect === empty) {
                focusEffect = FocusRequestEffect(focusRequester, null, 0)
                runtime.updateRememberedValue(focusEffect)
            }
            Effects.launchedEffect(runtime, unit, focusEffect as Function2<*, *, *>)
        } else {
            runtime.skipToGroupEnd()
        }
    }

    /**
     * The three type checks are independent, not exclusive. A value that is an ObservedState, an
     * ObservedScope and an InvalidatableScope is recorded, observed and invalidated, in that
     * order. A value of none of these types is ignored.
     */
    private fun trackObserved(value: Any?) {
        val observer = target as StateReadObserver
        if (value is ObservedState) {
            var seenObservers = observer.seenObservers
            // The set of seen states is created on the first ObservedState and stored back on the
            // observer, so later calls add to the same set.
            if (seenObservers == null) {
                seenObservers = StateSets.create()
                observer.seenObservers = seenObservers
            }
            seenObservers.add(value)
            observer.scopeTracker.recordRead(value)
        }
        if (value is ObservedScope) {
            observer.observeScope(value)
        }
        if (value is InvalidatableScope) {
            value.invalidate()
        }
    }

    /**
     * Records the choice before dismissing the popup window, so the view already holds the new
     * item when the popup closes.
     */
    private fun selectDropdownItem(position: Int, item: String) {
        val view = target as EvromexDropdownView
        view.selectItem(position, item)
        view.popupWindow.dismiss()
    }

    /**
     * Starts the collection-import action with the title and recipe ids, then logs the save event.
     * The event is tracked right after the start call returns, with no check of its outcome.
     */
    private fun importServedCollection(collectionTitle: String, recipeIds: List<String>) {
        val activity = target as EvromexServedActivity
        ActionNavigation.startAction(
            activity.viewModel(), "com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT",
            CollectionImportDetailInfo(collectionTitle, recipeIds), 0, null, null, 0, null, null, 252
        )
        val tracker = activity.viewModel().analytics.tracker
        (tracker as DefaultTracker).trackEvent("served_save_collection", arrayOf())
    }

    /**
     * Created recipes and customer recipes open different detail actions with their own info
     * types; a null or any other type does nothing.
     */
    private fun openRecipe(recipeId: String, recipeType: RecipeType?) {
        val activity = target as CookingCenterActivity
        when (recipeType) {
            RecipeType.CREATED_RECIPE -> {
                ActionNavigation.startAction(
                    activity.actionNavigator, "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                    RecipeDetailInfo(recipeId), 0, null, null, 0, null, null, 252
                )
            }
            RecipeType.CUSTOMER_RECIPE -> {
                ActionNavigation.startAction(
                    activity.actionNavigator, "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                    CustomerRecipeDetailInfo(recipeId), 0, null, null, 0, null, null, 252
                )
            }
            else -> {}
        }
    }

    /**
     * Draws the item's label with the body style from the typography local and the text color from
     * the colors local, both read from the composition at call time.
     */
    private fun renderLabel(composer: Composer, changed: Int) {
        val item = target as LabelItem
        val shouldRender = (changed and 3) != 2
        val runtime = composer as ComposerRuntime
        if (runtime.shouldExecute(changed and 1, shouldRender)) {
            val text = item.label()
            val style = (runtime.consume(TypographyLocals.LOCAL) as AppTypography).bodyStyle
            TextComponents.text(
                text, null, (runtime.consume(ColorLocals.LOCAL) as AppColors).textColor, 0L, null, 0L, null, null,
                0L, 0, false, 0, 0, null, style, runtime, 0, 0, 131066
            )
        } else {
            runtime.skipToGroupEnd()
        }
    }

    /**
     * A null title is shown as an empty string rather than skipping the text.
     */
    private fun renderTitle(composer: Composer, changed: Int) {
        val item = target as TitledItem
        val shouldRender = (changed and 3) != 2
        val runtime = composer as ComposerRuntime
        if (runtime.shouldExecute(changed and 1, shouldRender)) {
            val title = item.title
            TextComponents.text(
                title ?: "", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                runtime, 0, 0, 262142
            )
        } else {
            runtime.skipToGroupEnd()
        }
    }

    /**
     * Stores the parsed matches on the fragment and notifies it, then builds one ActionItem per
     * AnimationData value. After applying picker availability and letting the fragment adjust the
     * list, it shows the list as an action sheet, with FragmentCallback 14 handling info clicks.
     */
    private fun showImageSourceActions(matches: List<*>) {
        val fragment0 = target as CreatedRecipeImageUploadWebViewFragment
        fragment0.matchResult = fragment0.parseMatches(matches)
        fragment0.onMatchesReceived()
        val actions = arrayListOf<ActionItem>()
        for (action in AnimationData.values()) {
            val item = ActionItem(action)
            actions.add(item)
        }
        val photoPicker = fragment0.photoPicker
        val activity = photoPicker.activity
        // the picker actions stay usable when a system or provider photo picker exists
        val pickerAvailable = PickVisualMediaContract.Companion.isSystemPickerAvailable() ||
            PickVisualMediaContract.Companion.resolvePickerActivity(activity) != null
        UiHelpers.applyPickerAvailability(actions, pickerAvailable)
        fragment0.prepareActions(actions)
        val actionInfoClicked = FragmentCallback(fragment0, 14)
        fragment0.showActionSheet(actionItems = actions, onActionInfoClicked = actionInfoClicked)
    }

    /**
     * Closes the host activity with result -1, which is Android's RESULT_OK; if the fragment has
     * no host activity, nothing happens.
     */
    private fun finishReport() {
        val fragment = target as CreatedRecipeReportWebViewFragment
        val activity = fragment.hostActivity()
        if (activity != null) {
            activity.setResult(-1)
            activity.finish()
        }
    }

    private fun finishSharing() {
        val fragment = target as CreatedRecipeSharingWebViewFragment
        // The SharingResult is packed into a fresh intent so the caller receives it with RESULT_OK
        // (-1) before the activity finishes.
        val result = SharingResult(false, true, 1, null)
        val activity = fragment.hostActivity()
        if (activity != null) {
            val intent = Intent()
            IntentResults.putResult(intent, result)
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    /**
     * Opens the edit sub web view only if the url differs from the web view's current one and the
     * load-url subject exists and has observers. With no web view, view?.url is null and differs
     * from url, but the second null check then stops the call.
     */
    private fun openEditSubWebView(url: String) {
        val fragment = target as CustomerRecipeEditWebViewFragment
        val view = fragment.webView()
        if (view?.url != url) {
            val evromexWebView = fragment.webView()
            if (evromexWebView != null) {
                val loadUrlSubject = evromexWebView.loadUrlSubject
                if (loadUrlSubject != null && loadUrlSubject.hasObservers()) {
                    ActionNavigation.startActionWithArgs(
                        fragment.actionNavigator(),
                        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT_SUB_WEB_VIEW",
                        WebViewArguments.forUrl(url), 0, null, null, 0, null, null, 252
                    )
                }
            }
        }
    }

    /**
     * Starts the action named for the my-recipes tab with a nested customer-recipe edit action.
     * The recipe id is the first match, so an empty list throws NoSuchElementException from
     * first() before any navigation.
     */
    private fun openCustomerRecipeEdit(matches: List<*>) {
        val fragment = target as CustomerRecipeScalingWebViewFragment
        ActionNavigation.startAction(
            fragment.navigator.value as ActionNavigator,
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB",
            NestedActionInfo(
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT",
                RecipeDetailInfo(matches.first() as String)
            ), 0, null, null, 0, null, null, 252
        )
    }
}
