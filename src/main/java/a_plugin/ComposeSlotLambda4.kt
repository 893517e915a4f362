/*
 * Bundles many small callbacks behind one Function2 class: each instance holds one captured object
 * and an integer that picks which body invoke runs. Most branches treat p0 as a composer and p1 as
 * the incoming flags integer, either forwarding to a restart function or, when the flags allow,
 * remembering callback objects keyed on the captured object before calling a screen composable.
 * Other branches are not composition bodies: one builds a dependency from a Koin scope, one
 * forwards a drag, one computes sheet anchors and a target, and one routes an action-sheet
 * selection. Both fields are read-only, and remembered values live in the composer, so each branch
 * must read and update its slots in the same order on every pass.
 */
package a_plugin

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.webview.ManageMemoriesWebViewFragment
import com.evromex.android.presentation.debug.FsbComposeFontStylesActivity
import com.evromex.android.presentation.forceupdate.ForceUpdateActivity
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileActivity
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileScreenKt
import com.garrorio.mobile.core.internal.plugins.LoginViewKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContainedKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContainedPreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.GoalFitSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.FlexOptionsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.FlexSuggestionsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.FastingDaysUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime.FastingTimeViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.KnowledgePageImageKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleItemKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleMetaRowKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleSectionPreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesItemKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.ModulItemPreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.ModulesMetaRowPreviewParameterProvider
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents
import com.garrorio.evromex.R
import kotlin.jvm.internal.Ref
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Shared lambda class: caseIndex selects which captured body runs.
class ComposeSlotLambda4(
    @JvmField val capturedValue: Any?,
    @JvmField val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle argument is discarded, so this overload builds exactly the same instance as the
     * primary constructor and only accepts an extra int from callers.
     */
    constructor(capturedValue: Any?, ignored: Int, caseIndex: Int) : this(capturedValue, caseIndex)

    /**
     * The result type depends on the branch: a label for case 0, a PositiveEventsCounter for case
     * 11, a Pair of anchors and target for case 23, and otherwise Unit or whatever the forwarded
     * restart function returns. Pairing a caseIndex with the wrong captured value or argument
     * types fails with ClassCastException at the first cast.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Sentinel the composer returns from rememberedValue for a slot that has never been
        // written; it is compared by identity so first composition can be told apart from a stored
        // value.
        val composerEmpty = ComposerEmpty.Empty
        val captured = this.capturedValue

        // Indices 0 to 28 have their own branch; any other value, including negative ones, falls
        // through to the final else branch.
        return when (caseIndex) {
            0 -> {
                val labelSource = captured as LabelSource
                val fw = p0 as AppComposer
                // The start and end calls wrap only the label read and must stay paired, or the
                // composer's group nesting goes out of balance.
                fw.startReplaceGroup(666084174)
                val label = labelSource.label
                fw.endGroup(false)
                label
            }
            1 -> {
                val entry = captured as androidx.navigation.compose.g
                val composer = p0 as Composer
                // This branch does not read p1; the flags come from updateChangedFlags(1) instead.
                androidx.navigation.compose.f.a(entry, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }
            2 -> {
                val seq = captured as Sequence<*>
                val composer = p0 as Composer
                DebugPanelKt.DebugFsbDialog(seq, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }
            3 -> {
                val toast = captured as ToastData
                val composer = p0 as Composer
                FSBToastComponents.ToastContent(toast, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }
            // Cases 4 to 8 pass the captured state, the composer and the incoming flags straight
            // to the matching restart function and return its result unchanged.
            4 -> FastingDaysScreenKt.restartFastingDaysScreen(captured as FastingDaysUiState, p0 as Composer, p1 as Int)
            5 -> FastingTimeScreenKt.restartFastingTimeRoute(captured as FastingTimeViewModel, p0 as Composer, p1 as Int)
            6 -> FastingTimeScreenKt.restartFastingTimeScreen(captured as FastingTimeUiState, p0 as Composer, p1 as Int)
            7 -> FlexOptionsScreenKt.restartFlexOptionsScreen(captured as FlexOptionsUiState, p0 as Composer, p1 as Int)
            8 -> FlexSuggestionsScreenKt.restartFlexSuggestionsScreen(captured as FlexSuggestionsUiState, p0 as Composer, p1 as Int)
            9 -> {
                val activity = captured as ForceUpdateActivity
                val flags = p1 as Int

                val fw = p0 as AppComposer
                // shouldRun is false only when the low two bits of flags equal 2: flags 6 (binary
                // 110) gives false, while flags 7 (binary 111) or 4 (binary 100) give true.
                // shouldExecute then decides between composing and skipping.
                val shouldRun = (flags and 3) != 2
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    // The callback is rebuilt only when the activity instance differs from the
                    // last pass or the slot is still empty; otherwise the screen receives the same
                    // lambda object on every recomposition.
                    val activityChanged = fw.changedInstance(activity)
                    var mutableValue = fw.rememberedValue()
                    if (activityChanged || mutableValue === composerEmpty) {
                        mutableValue = ActivityCallbackLambda(activity, 1)
                        fw.updateRememberedValue(mutableValue)
                    }
                    TextComposables.ForceUpdateScreen(mutableValue as () -> Unit, fw, 0)
                } else {
                    // Skipping keeps the previously composed content and its remembered slots as
                    // they were.
                    fw.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val forgot = captured as ForgotPasswordActivity
                val flags = p1 as Int

                val fw = p0 as AppComposer
                val shouldRun = (flags and 3) != 2
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    // This slot has no key, so the focus object is created once on the first pass
                    // and then reused for as long as this group stays in the composition.
                    var focusValue = fw.rememberedValue()
                    if (focusValue === composerEmpty) {
                        focusValue = androidx.compose.ui.focus.d()
                        fw.updateRememberedValue(focusValue)
                    }
                    val focusRequester = focusValue as androidx.compose.ui.focus.d
                    val keyboardController = fw.consume(androidx.compose.ui.platform.n.p) as KeyboardController
                    val modifier = FocusModifiers.focusRequester(ModifierCompanion.instance, focusRequester)
                    // Reads the presenter's current email text; the cast throws if the state holds
                    // anything other than a String.
                    val value = forgot.getPresenter().emailState.value as String
                    val resolved = PluginHelpers.getStringRes(fw, R.string.tmde_mobile_signin_forgot_password_content_hint)
                    // The done action is rebuilt whenever the consumed keyboard controller is
                    // reported changed, so it always targets the controller from this pass.
                    val keyboardChanged = fw.changed(keyboardController)
                    var mutableValue = fw.rememberedValue()
                    if (keyboardChanged || mutableValue === composerEmpty) {
                        mutableValue = KeyboardActionLambda(keyboardController, 2)
                        fw.updateRememberedValue(mutableValue)
                    }
                    val keyboardActions = KeyboardActions(onDone = mutableValue as KeyboardActionScope.() -> Unit)
                    val forgotChanged = fw.changedInstance(forgot)
                    var onValueChange = fw.rememberedValue()
                    // The text-change callback is keyed on the activity instance, so it is
                    // recreated only when a different activity drives this body.
                    if (forgotChanged || onValueChange === composerEmpty) {
                        onValueChange = TextChangeLambda(forgot, 3)
                        fw.updateRememberedValue(onValueChange)
                    }
                    OutlinedInputFieldScaffold.InputField(
                        value, resolved, modifier, null, null, false, null, onValueChange as (Any?) -> Unit,
                        null, null, null, null, false, null, null, null, keyboardActions, null, null,
                        fw, 0, 0, 458616
                    )
                    // Slots are positional, so this read must stay after the input field's
                    // remembered values; moving it would hand it another slot's content. The
                    // effect captures the focus object created above and is launched with Unit as
                    // its key, a key that never changes between passes.
                    var effect = fw.rememberedValue()
                    if (effect === composerEmpty) {
                        effect = ComposeSlotLambda3(focusRequester, null, 2)
                        fw.updateRememberedValue(effect)
                    }
                    SideEffects.launchedEffect(fw, Unit, effect as Function2<Any?, Any?, Any?>)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                // Not a composable body: p0 is a Koin scope and p1 its parameters, so this branch
                // works as a definition factory. The captured IntRef persists across calls, so a
                // second call continues summing from the previous total rather than from zero.
                val counter = captured as Ref.IntRef
                val single = p0 as Scope
                val params = p1 as ParametersHolder

                val ratingStore = single.get(BuilderKt.kotlinClassOf(single, "\$this\$single", params, "it", RatingRepository::class.java), null, null) as RatingRepository

                // Turns the resource array into running totals: series [3, 5, 10] with the counter
                // at 0 yields [3, 8, 18] and leaves the counter at 18. An empty array yields an
                // empty list and leaves the counter unchanged.
                val intArray = ContextProvider.androidContext(single).resources.getIntArray(R.array.app_rating_series)
                // Capacity equals the array size, since exactly one total is added per element.
                val destination = ArrayList<Int>(intArray.size)
                var index = 0
                val count = intArray.size
                while (index < count) {
                    val series = intArray[index]
                    counter.element += series
                    destination.add(counter.element)
                    index++
                }
                PositiveEventsCounter(ratingStore, destination)
            }
            12 -> {
                val activity = captured as FsbComposeFontStylesActivity
                val flags = p1 as Int

                val fw = p0 as AppComposer
                val shouldRun = (flags and 3) != 2
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    // Same pattern as case 9: the callback is remembered keyed on the activity
                    // instance and the screen is composed only when shouldExecute allows.
                    val activityChanged = fw.changedInstance(activity)
                    var mutableValue = fw.rememberedValue()
                    if (activityChanged || mutableValue === composerEmpty) {
                        mutableValue = ActivityReferenceLambda(activity, 6)
                        fw.updateRememberedValue(mutableValue)
                    }
                    AnimatableFactory.FontStylesScreen(mutableValue as () -> Unit, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Forwards to the goal-fit restart function with the incoming composer and flags.
            13 -> GoalFitSectionKt.restartGoalFitSection(captured as CookingInsightsUiState.GoalFitUiState, p0 as Composer, p1 as Int)
            14 -> {
                val gateway = captured as SearchState
                val composer = p0 as Composer
                // Content receives flags built from updateChangedFlags(1); the incoming p1 is not
                // read here.
                gateway.Content(composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }
            15 -> KnowledgePageImageKt.restartKnowledgePageImage(captured as OverviewImage, p0 as Composer, p1 as Int)
            16 -> ListItemContainedKt.restartListItemContainedPreview(captured as ListItemContainedPreviewParameterProvider.ListItemContainedPreviewData, p0 as Composer, p1 as Int)
            17 -> {
                val pluginHost = captured as LoginPluginHost
                val flags = p1 as Int

                val fw = p0 as AppComposer
                val shouldRun = (flags and 3) != 2
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    // The LoginViewState is keyed on the host with changed, so a new state object
                    // replaces the old one whenever the host is reported changed, and the previous
                    // state is dropped.
                    val hostChanged = fw.changed(pluginHost)
                    var mutableValue = fw.rememberedValue()
                    if (hostChanged || mutableValue === composerEmpty) {
                        mutableValue = LoginViewState(pluginHost)
                        fw.updateRememberedValue(mutableValue)
                    }
                    LoginViewKt.LoginView(mutableValue as LoginViewState, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val listener = captured as GestureListener
                val changeMade = p0 as DragChange
                val id = p1 as RecipeId2

                // Forwards the packed value of the id in p1 to the listener's drag handler; the
                // cast of p0 still checks its type first.
                listener.onDrag_k_4lQ0M(id.packedValue)
                Unit
            }
            19 -> {
                val mainProfileActivity = captured as MainProfileActivity
                val flags = p1 as Int

                val fw = p0 as AppComposer
                val shouldRun = (flags and 3) != 2
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    // Four callbacks are remembered in sequence, each keyed on the same activity
                    // instance. Because slots are positional, these four rememberedValue calls
                    // must stay in this order, and adding or removing one shifts every later slot.
                    val changed1 = fw.changedInstance(mainProfileActivity)
                    var value1 = fw.rememberedValue()
                    if (changed1 || value1 === composerEmpty) {
                        value1 = ActivityReferenceLambda(mainProfileActivity, 8)
                        fw.updateRememberedValue(value1)
                    }
                    val function = value1 as () -> Unit
                    val changed2 = fw.changedInstance(mainProfileActivity)
                    var value2 = fw.rememberedValue()
                    if (changed2 || value2 === composerEmpty) {
                        value2 = ProfileActionLambda(mainProfileActivity, 16)
                        fw.updateRememberedValue(value2)
                    }
                    val function1 = value2 as () -> Unit
                    val changed3 = fw.changedInstance(mainProfileActivity)
                    var value3 = fw.rememberedValue()
                    if (changed3 || value3 === composerEmpty) {
                        value3 = ProfileItemLambda(mainProfileActivity, 0)
                        fw.updateRememberedValue(value3)
                    }
                    val function2 = value3 as (Any?) -> Unit
                    val changed4 = fw.changedInstance(mainProfileActivity)
                    var value4 = fw.rememberedValue()
                    if (changed4 || value4 === composerEmpty) {
                        value4 = ProfileItemLambda(mainProfileActivity, 1)
                        fw.updateRememberedValue(value4)
                    }
                    // The first four arguments are the remembered callbacks in slot order; the two
                    // null arguments are passed as given.
                    MainProfileScreenKt.MainProfileScreen(function, function1, function2, value4 as (Any?) -> Unit, null, null, fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val fragment = captured as ManageMemoriesWebViewFragment
                val flags = p1 as Int

                val fw = p0 as AppComposer
                val shouldRun = (flags and 3) != 2
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    val memoriesState = androidx.compose.runtime.a.b(fragment.getViewModel().state, fw)
                    val title: Int = R.string.tmde_mobile_assistant_personalized_memory
                    // The dialog body is built through rememberComposableLambda under a fixed key,
                    // capturing the value read above and the fragment, so the body sees the latest
                    // value on each pass.
                    val content = TextComposables.rememberComposableLambda(477842985, ContentSlotLambda(21, memoriesState, fragment), fw)
                    val fragmentChanged = fw.changedInstance(fragment)
                    var mutableValue = fw.rememberedValue()
                    if (fragmentChanged || mutableValue === composerEmpty) {
                        // The close callback is recreated only when the fragment instance changes,
                        // so the dialog keeps the same callback across recompositions otherwise.
                        mutableValue = FragmentCloseLambda(fragment, 2)
                        fw.updateRememberedValue(mutableValue)
                    }
                    // The title goes in as a string resource id and the close icon as a drawable
                    // id; the remaining arguments and trailing integers are passed as given.
                    FullScreenDialogKt.FullScreenDialog(
                        null, null, title, R.drawable.ic_close, null, 0L, 0L, content, null,
                        false, false, mutableValue as () -> Unit, fw, 12582912, 0, 1907
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            21 -> MealItemKt.restartMealItem(captured as UiMeal, p0 as Composer, p1 as Int)
            22 -> MealsScreenKt.restartMealsScreen(captured as MealsUiState, p0 as Composer, p1 as Int)
            23 -> {
                // Builds the sheet anchors for the measured size and picks the target position
                val state = captured as androidx.compose.material3.u1
                val sheetSize = p0 as SheetSize
                // maxHeight is the constraint's maximum height as a float; for example 2000 if the
                // constraint allows 2000 pixels.
                val maxHeight = SheetConstraints.maxHeight((p1 as SheetConstraints).value).toFloat()

                val modalMap = FloatValueMap()
                // Hidden is always anchored at maxHeight, so the map is never empty.
                modalMap.at(SheetPosition.Hidden, maxHeight)
                // The height is taken from the low 32 bits of the packed size. With maxHeight 2000
                // and height 1500, PartiallyExpanded is added at 1000, but only while the flag a
                // on the state is false; a height of 1000 or less never adds it.
                if ((sheetSize.packedValue and 0xffffffffL).toInt() > maxHeight / 2 && !state.a) {
                    modalMap.at(SheetPosition.PartiallyExpanded, maxHeight / 2.0f)
                }
                val sheetHeight = (sheetSize.packedValue and 0xffffffffL).toInt()
                // A zero height adds no Expanded anchor. Otherwise Expanded sits at maxHeight
                // minus the height, clamped at 0: height 1500 gives 500, height 2500 gives 0.
                if (sheetHeight != 0) {
                    modalMap.at(SheetPosition.Expanded, Math.max(0.0f, maxHeight - sheetHeight))
                }

                val draggableAnchorsMap = DraggableAnchorsMap(modalMap.anchors)

                // The current position's ordinal picks the target. Ordinal 0 maps to Hidden; 1
                // maps to Expanded if that anchor exists, else Hidden; 2 tries PartiallyExpanded,
                // then Expanded, then Hidden. Any other ordinal throws
                // NoWhenBranchMatchedException.
                val ordinal = (state.e.h.value as SheetPosition).ordinal
                val target = when (ordinal) {
                    0 -> SheetPosition.Hidden
                    1 -> {
                        if (draggableAnchorsMap.anchors.containsKey(SheetPosition.Expanded)) {
                            SheetPosition.Expanded
                        } else {
                            SheetPosition.Hidden
                        }
                    }
                    2 -> {
                        if (draggableAnchorsMap.anchors.containsKey(SheetPosition.PartiallyExpanded)) {
                            SheetPosition.PartiallyExpanded
                        } else if (draggableAnchorsMap.anchors.containsKey(SheetPosition.Expanded)) {
                            SheetPosition.Expanded
                        } else {
                            SheetPosition.Hidden
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                // Returns a Pair holding the anchor map and the chosen target position.
                draggableAnchorsMap to target
            }
            // Cases 24 to 26 forward preview data, the composer and the flags to the matching
            // preview restart functions.
            24 -> ModuleItemKt.restartModuleItemPreview(captured as ModulItemPreviewParameterProvider.ModulItemPreviewData, p0 as Composer, p1 as Int)
            25 -> ModuleMetaRowKt.restartModuleMetaRowPreview(captured as ModulesMetaRowPreviewParameterProvider.ModulesMetaRowPreviewData, p0 as Composer, p1 as Int)
            26 -> ModulesItemKt.restartModulesItemPreview(captured as ModuleSectionPreviewParameterProvider.ModuleSectionPreviewData, p0 as Composer, p1 as Int)
            27 -> {
                val content = captured as MovableContentSlot
                val flags = p1 as Int

                val fw = p0 as AppComposer
                val shouldRun = (flags and 3) != 2
                if (fw.shouldExecute(flags and 1, shouldRun)) {
                    // Inserts the captured movable content with the composer's current composition
                    // locals, so the content sees the locals in scope at this point.
                    fw.insertMovableContent(content, fw.currentCompositionLocalMap(), null, false)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val mvpActivity = captured as MvpActivity
                val listItemMenu = p0 as ListItem
                val recipeOrigin = p1 as RecipeOrigin

                // Both the action sheet state and its callback may be null; if either is null the
                // selection is dropped and Unit is returned.
                val actionSheetState = mvpActivity.actionSheetState
                if (actionSheetState != null) {
                    val onItemSelected = actionSheetState.onItemSelected
                    if (onItemSelected != null) {
                        // The callback receives a reference to dismissActionSheetAndPopup bound to
                        // this activity, plus the selected item and its origin, so the handler can
                        // close the sheet through the activity.
                        onItemSelected.invoke(
                            DismissActionSheetReference(0, mvpActivity, MvpActivity::class.java, "dismissActionSheetAndPopup", "dismissActionSheetAndPopup(Z)V", 0, 1),
                            listItemMenu,
                            recipeOrigin
                        )
                    }
                }
                Unit
            }
            else -> {
                // Every index not matched above renders a recipe row; the casts throw if the
                // captured value is not a MyRecipeRowUIState.
                val rowState = captured as MyRecipeRowUIState
                val composer = p0 as Composer
                MyRecipeRowKt.MyRecipeRowContent(rowState, composer, RecomposeFlags.updateChangedFlags(1))
                Unit
            }
        }
    }
}
