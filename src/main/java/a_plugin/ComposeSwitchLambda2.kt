/*
 * Runs one of many lambda bodies, chosen by the kind fixed at construction, with each body reading
 * its inputs from the captured value and the three invoke arguments. Most kinds are composable
 * content: they read a composer from p2 and change flags from p3, decide whether to run or skip to
 * the group end, and then either emit layout nodes directly or forward to a screen-level content
 * function. Kinds 6, 7, 14 and 15 react to a chosen menu item: they first run the p1 callback,
 * then navigate, open a confirmation popup, start a share request or log an unknown option. Kinds
 * 4, 5, 12 and 13 are plain functions that build a select handler, report an error, build a UI
 * state or apply a text selection, and every kind not listed in the switch inserts movable
 * content.
 */
package a_plugin

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.b
import com.evromex.android.customerrecipes.presentation.image.CreatedRecipeImageUploadWebViewFragment
import com.evromex.android.foundation.presentation.extensions.RxExtensions
import com.evromex.android.foundation.presentation.webview.EvromexAssistantWebViewFragment
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo
import com.evromex.android.myweek.presentation.dailyplan.DailyPlanComposables
import com.garrorio.mobile.core.internal.plugins.devsettings.DevSettingsScreens
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseFoodVariety
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list.ListItemContainedKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.DashboardScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.GoalFitSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.models.UiIdentify
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext.FreeTextUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui.KnowledgeNuggetColumnKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgeNugget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.tactics.foodvariety.FoodVarietyKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.widget.DailyCaloriesWidgetKt
import com.garrorio.uicomponents.android.fsb.compose.FsbButtons
import com.garrorio.uicomponents.android.fsb.compose.toast.FsbToasts
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp
import kotlin.coroutines.CoroutineContext
import io.reactivex.rxjava3.core.Single

/**
 * Shared body of several captured lambdas; [kind] selects which body runs for [captured].
 */
class ComposeSwitchLambda2(@JvmField val captured: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only provider is stored as the captured value, and owner is not kept. kind is fixed at 24,
     * so invoke always takes the branch that returns a remembered ProvidedState.
     */
    constructor(owner: StateOwner, provider: StateProvider) : this(provider, 24)

    /**
     * Every branch casts captured and the arguments to the types its kind expects, so pairing a
     * kind with other argument types fails with a ClassCastException. Composable branches that
     * emit directly return Unit, and forwarding branches return whatever their content function
     * returns. Kind 13 returns a Boolean, kind 24 a ProvidedState, and kinds 4 and 12 return the
     * object they build.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Read once before the switch. Kinds 3, 9 and 10 start their layout modifiers from it, and
        // kind 9 also builds its cell weights from it.
        val baseModifier = ModifierRoot.instance
        // Kinds 8, 11 and 24 compare rememberedValue against this. A match means the slot holds
        // nothing yet, so a new value is created and stored in it.
        val empty = ComposerDefaults.empty
        when (kind) {
            0 -> {
                val model = captured as DevSettingsModel
                val paddingValues = p1 as InsetValues
                val composer = p2 as Composer
                var flags = p3 as Int
                // The bits in mask 6 hold the change state of the first argument. When both are
                // clear the state is unknown, so it is computed here: 4 if paddingValues changed
                // since the last composition, 2 if it did not.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerRuntime).changed(paddingValues)) 4 else 2)
                }
                // The body can be skipped only when flags and 19 equals 18, which means the
                // argument is marked same (2), bit 16 is set and bit 0 is clear. For example,
                // flags 16 with unchanged padding becomes 18, so shouldRun is false. Flags 0 with
                // changed padding becomes 4, and 4 and 19 is 4, so shouldRun is true.
                val shouldRun = (flags and 19) != 18
                val restartable = composer as ComposerRuntime
                // Bit 0 of flags is passed alongside shouldRun. When shouldExecute declines,
                // skipToGroupEnd keeps this group's earlier output instead of emitting it again.
                if (restartable.shouldExecute(flags and 1, shouldRun)) {
                    // The dev settings screen fills the available size, inset by the padding
                    // values from p1.
                    DevSettingsScreens.screen(model, LayoutHelpers.padded(SizeModifiers.fillMaxSize, paddingValues), false, false, null, restartable, 3456)
                } else {
                    restartable.skipToGroupEnd()
                }
                return Unit
            }
            // This kind and kinds 2, 16, 18, 21 to 23 and 25 to 28 only cast their inputs and
            // forward them to a content function, passing the change flags through unchanged.
            1 -> {
                val additionalPhotoInformationScreen = captured as UiIdentify
                val itemScope = p1 as ItemScope
                val composer = p2 as Composer
                val changedInput = p3 as Int
                return AdditionalPhotoInformationScreenKt.identifyContent(additionalPhotoInformationScreen, itemScope, composer, changedInput)
            }
            2 -> {
                val approachDetailUiState = captured as ApproachDetailUiState
                val paddingValues = p1 as InsetValues
                val composer = p2 as Composer
                val changedInput = p3 as Int
                // The argument order differs here: paddingValues comes before the captured state,
                // while the other forwarding kinds pass the captured value first.
                return ApproachDetailScreenKt.approachContent(paddingValues, approachDetailUiState, composer, changedInput)
            }
            3 -> {
                val vector = captured as ImageVector
                val rowScope = p1 as RowReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                // Mask 17 covers bit 0 and bit 16. The body is skipped only when bit 16 is set and
                // bit 0 is clear: flags 16 gives false, while flags 17 or 0 gives true. No change
                // bits are computed for rowScope.
                val shouldRun = (flags and 17) != 16
                val restartable = composer as ComposerRuntime
                if (restartable.shouldExecute(flags and 1, shouldRun)) {
                    // Measure policy for a row whose children are spaced 12 apart and centred
                    // vertically. It is built before the node is opened so that it can be stored
                    // on the node below.
                    val verticalAlignment = RowLayout.measurePolicy(Arrangement.spacedBy(12f), Alignment.verticalCenter, restartable, 48)
                    val currentCompositeKeyHash = java.lang.Long.hashCode(restartable.compoundKeyHash)
                    val currentComposition = restartable.currentLocals()
                    val currentModifier = androidx.compose.ui.a.c(restartable, baseModifier)
                    val constructor = b.b
                    // A node can only be emitted when an applier is present. Without one,
                    // invalidApplier runs and a NullPointerException is thrown, so none of the
                    // emitting code below executes.
                    if (restartable.applier == null) {
                        RuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    // Opens a node group that must later be closed by endGroup(true). While
                    // inserting, a new node is built with the constructor, and otherwise the
                    // existing node is reused.
                    restartable.startReusableNode()
                    if (restartable.inserting) {
                        restartable.createNode(constructor)
                    } else {
                        restartable.useNode()
                    }
                    // These setters store the measure policy, the current locals, the key hash
                    // and, last, the modifier on the node, with applyDeferred placed before the
                    // modifier. Kinds 9 and 10 use the same order.
                    NodeUpdater.set(restartable, verticalAlignment, b.f_2)
                    NodeUpdater.set(restartable, currentComposition, b.e)
                    NodeUpdater.setKeyHash(restartable, currentCompositeKeyHash, b.g)
                    NodeUpdater.applyDeferred(restartable, b.h)
                    NodeUpdater.set(restartable, currentModifier, b.d)
                    // The row's children are an icon drawn from the captured vector with no
                    // content description, followed by the Logout label in the current button
                    // content colour and button typography.
                    IconComposables.icon(vector, null, null, 0L, restartable, 48, 12)
                    FsbText.text("Logout", FsbColors.current(restartable).buttonContent, null, FsbTypography.current(restartable).scale.button, 0, 0, 0L, null, 0, false, false, restartable, 0, 0, 65524)
                    // Closes the node group opened by startReusableNode, so the icon and the label
                    // belong to this row.
                    restartable.endGroup(true)
                } else {
                    restartable.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val channel = captured as kotlinx.coroutines.channels.a
                val select = p1 as SelectRegistration
                // The select handler is built from p3, the captured channel and the select
                // registration in p1.
                return ChannelSelectLambda(p3, channel, select, 8)
            }
            5 -> {
                val function = captured as ErrorHandler
                val cause = p1 as Throwable
                val context = p3 as CoroutineContext
                // Only the throwable reaches the handler. The coroutine context in p3 is cast but
                // not passed on, so a non-context p3 still makes the call fail.
                function.invoke(cause)
                return Unit
            }
            6 -> {
                val collectionFragment = captured as CollectionFragment
                val menuOptionsCallback = p1 as Function0<*>
                val menuOption = p2 as MenuItem
                val nestedMenuOption = p3 as MenuContext
                // The p1 callback runs before the option is inspected, for every option including
                // unknown ones.
                menuOptionsCallback.invoke()
                val option = menuOption.option
                // Set only for rename, delete and share. It stays null for remove download, remove
                // managed collection and unknown options, so no analytics event is sent for those.
                val collectionInteractionValue: CollectionInteraction?
                if (option == DownloadMenuOption.REMOVE_DOWNLOAD) {
                    // activeCollection is asserted non-null with !!, so this throws if no
                    // collection is active. The download is removed using the collection id and
                    // list type, with false as the last argument.
                    collectionFragment.collectionViewModel().removeDownload(collectionFragment.activeCollection!!.id, collectionFragment.activeCollection!!.listType, false)
                    collectionInteractionValue = null
                } else if (option == CollectionMenuOption.RENAME_COLLECTION) {
                    // Starts the collection manager with detail info built around
                    // currentCollection(). The rename is tracked as soon as navigation starts.
                    Navigation.startWithDetail(collectionFragment.collectionViewModel(), "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", CollectionManagerDetailInfo(null, collectionFragment.currentCollection(), null, 5, null), 0, null, null, 0, null, null, 252)
                    collectionInteractionValue = CollectionInteraction.VALUE_COLLECTION_INTERACTION_RENAME_COLLECTION
                } else if (option == CollectionMenuOption.DELETE_COLLECTION) {
                    // The confirm button carries CollectionDialogAction(collectionFragment, 0).
                    // The delete interaction is tracked as soon as the popup is shown, before the
                    // user answers it.
                    val activity = FragmentContexts.contextOf(collectionFragment) as AppCompatActivity
                    val confirm = DialogConfirmButton(com.garrorio.evromex.R.string.tmde_general_button_delete, CollectionDialogAction(collectionFragment, 0))
                    val cancel = DialogCancelButton(com.garrorio.evromex.R.string.tmde_general_button_cancel, null, 2, null)
                    val config = DialogConfig(false, false, null, confirm, cancel, null, com.garrorio.evromex.R.string.tmde_organize_customlist_delete_dialog_headline_delete, com.garrorio.evromex.R.string.tmde_organize_customlist_delete_dialog_text_delete, null, null, 807, null)
                    PopUp.Launcher.show(activity, config)
                    collectionInteractionValue = CollectionInteraction.VALUE_COLLECTION_INTERACTION_DELETE_COLLECTION
                } else if (option == ManagedCollectionMenuOption.REMOVE_COLLECTION) {
                    val activity = FragmentContexts.contextOf(collectionFragment) as AppCompatActivity
                    // Same popup layout as delete, but the confirm action uses code 1 and the
                    // managed-list headline and text. No interaction is tracked for this option.
                    val confirm = DialogConfirmButton(com.garrorio.evromex.R.string.tmde_general_button_delete, CollectionDialogAction(collectionFragment, 1))
                    val cancel = DialogCancelButton(com.garrorio.evromex.R.string.tmde_general_button_cancel, null, 2, null)
                    val config = DialogConfig(false, false, null, confirm, cancel, null, com.garrorio.evromex.R.string.tmde_organize_managedlist_remove_dialog_headline_delete, com.garrorio.evromex.R.string.tmde_organize_managedlist_remove_dialog_text_remove, null, null, 807, null)
                    PopUp.Launcher.show(activity, config)
                    collectionInteractionValue = null
                } else if (option == ShareMenuOption.SHARE_COLLECTION) {
                    val viewModel = collectionFragment.collectionViewModel()
                    val key = collectionFragment.activeCollection!!.id
                    val listType = collectionFragment.activeCollection!!.listType
                    val shareUseCase = viewModel.shareUseCase
                    val collectionType = listType.name
                    // Pairs the current account with a share link request for the collection id
                    // and list type name. Both Singles must succeed before the pair is emitted.
                    val zipped = Single.zip((shareUseCase.accounts as AccountRepository).current(), ShareLinkRequests.create(shareUseCase.api, key, collectionType, 4).toSingle(), RxCombiners.pairing)
                    // The pair is then flat-mapped through ShareLinkMapper built from the same
                    // share use case.
                    val flatMapped = RxSingleFlatMap(zipped, ShareLinkMapper(shareUseCase, 10))
                    // The result is observed on the main thread with two ShareResultCallback
                    // handlers, codes 0 and 1. The disposable is added to the view model's
                    // disposables, so the subscription is kept with the view model rather than by
                    // this lambda.
                    val disposable = io.reactivex.rxjava3.kotlin.b.d(RxExtensions.onMainThread(flatMapped), ShareResultCallback(viewModel, 0), ShareResultCallback(viewModel, 1))
                    viewModel.disposables.add(disposable)
                    collectionInteractionValue = CollectionInteraction.VALUE_COLLECTION_INTERACTION_SHARE_COLLECTION
                } else {
                    // Unknown options are logged and produce no tracking event.
                    AppLog.instance.error("Invalid menu option $option")
                    collectionInteractionValue = null
                }
                // Sends one collection_interaction event per tracked option, carrying its
                // trackingValue under the key option.
                if (collectionInteractionValue != null) {
                    val viewModel = collectionFragment.collectionViewModel()
                    val tracker = viewModel.analytics.tracker
                    val pairs = arrayOf<Pair<*, *>>(Pair("option", collectionInteractionValue.trackingValue))
                    (tracker as AnalyticsTracker).trackEvent("collection_interaction", pairs)
                }
                return Unit
            }
            7 -> {
                val fragment = captured as EvromexAssistantWebViewFragment
                val menuCallback = p1 as Function0<*>
                val menuOption = p2 as MenuItem
                val nestedMenuOption = p3 as MenuContext
                // As in kind 6, the p1 callback runs first, for every option.
                menuCallback.invoke()
                val option = menuOption.option
                // Each option starts a destination identified by an action and a string key. An
                // option that matches none of the branches does nothing, without the error log
                // used in kinds 6 and 15.
                if (option == AssistantMenuOption.TIPS_AND_TRICKS) {
                    Navigation.start(fragment.assistantViewModel(), "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", "copilot.assistant:tips-and-tricks", 0, null, null, 0, null, null, 252)
                } else if (option == AssistantMenuOption.PERSONALIZED_MEMORY) {
                    Navigation.start(fragment.assistantViewModel(), "com.garrorio.evromex.ACTION_START_MANAGE_MEMORIES_WEB_VIEW", "copilot.assistant:settings:memory", 0, null, null, 0, null, null, 252)
                } else if (option == AssistantMenuOption.OPEN_LAST_CONVERSATION) {
                    // Reopening the last conversation goes through openDestination with an empty
                    // parameter map instead of Navigation.start.
                    fragment.assistantViewModel().openDestination("copilot.assistant:chat-continue", emptyMap())
                } else if (option == AssistantMenuOption.REPORT_PROBLEM) {
                    Navigation.start(fragment.assistantViewModel(), "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", "copilot.assistant:problem-report", 0, null, null, 0, null, null, 252)
                } else if (option == AssistantMenuOption.DELETE_MY_EVROMEX_ASSISTANT_DATA) {
                    // The cast throws if the fragment's activity is null or is not an
                    // AppCompatActivity. The confirm button carries AssistantDialogAction with
                    // code 1.
                    val activity = fragment.activity as AppCompatActivity
                    val confirm = DialogConfirmButton(com.garrorio.evromex.R.string.tmde_general_button_delete, AssistantDialogAction(fragment, 1))
                    val cancel = DialogCancelButton(com.garrorio.evromex.R.string.tmde_general_button_cancel, null, 2, null)
                    val config = DialogConfig(false, false, null, confirm, cancel, null, com.garrorio.evromex.R.string.tmde_mobile_assistant_deletemycookidooassistantdata_alert_title, com.garrorio.evromex.R.string.tmde_mobile_assistant_deletemycookidooassistantdata_alert_message, null, null, 807, null)
                    PopUp.Launcher.show(activity, config)
                }
                return Unit
            }
            8 -> {
                val newItem = captured as RouteEventSource
                val route = p1 as NavRoute
                val composer = p2 as Composer
                var flags = p3 as Int
                // Same first-argument change computation as kind 0, here for route: 4 if it
                // changed, 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerRuntime).changed(route)) 4 else 2)
                }
                val shouldRun = (flags and 19) != 18
                val restartable = composer as ComposerRuntime
                if (restartable.shouldExecute(flags and 1, shouldRun)) {
                    val scope = restartable.consume(NavigatorLocals.localNavigator) as ScreenNavigator
                    val value = route.key
                    // The effect is rebuilt when newItem changes, when route is flagged different
                    // (flags and 14 equals 4, for example after the computation above set 4), or
                    // when a different navigator instance is present.
                    val shouldUpdate = restartable.changed(newItem) or ((flags and 14) == 4) or restartable.changedInstance(scope)
                    var it = restartable.rememberedValue()
                    // If nothing changed and a value is stored, the same RouteEffect is reused
                    // across recompositions, so the effect call below receives the same block
                    // object.
                    if (shouldUpdate || it == empty) {
                        val effect = RouteEffect(scope, newItem, route, null, 0)
                        restartable.updateRememberedValue(effect)
                        it = effect
                    }
                    // The effect is keyed by route.key and runs the remembered RouteEffect as its
                    // block.
                    Effects.launchedEffect(restartable, value, it as Function2<Any?, Any?, Any?>)
                } else {
                    restartable.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val value = captured as LoadTestState.Receivers
                val cardScope = p1 as ColumnReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                // Same mask-17 skip rule as kind 3: skip only when bit 16 is set and bit 0 is
                // clear.
                val shouldRun = (flags and 17) != 16
                val restartable = composer as ComposerRuntime
                val execute = restartable.shouldExecute(flags and 1, shouldRun)
                // The applier is read once here. The null check below also covers the nested row,
                // which reuses the same node constructor.
                val applier = restartable.applier
                if (execute) {
                    // The column fills the width, is padded by 16, and places its children 8
                    // apart, aligned to the start.
                    val columnModifier = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    val padding = 16f
                    val paddedModifier = LayoutHelpers.paddedBy(columnModifier, padding)
                    val columnArrangement = Arrangement.spacedBy(8f)
                    val columnLayout = ColumnLayout.measurePolicy(columnArrangement, Alignment.horizontalStart, restartable, 6)
                    val currentCompositeKeyHash = java.lang.Long.hashCode(restartable.compoundKeyHash)
                    val currentComposition = restartable.currentLocals()
                    val columnModifierWithSize = androidx.compose.ui.a.c(restartable, paddedModifier)
                    val constructor = b.b
                    if (applier == null) {
                        RuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    restartable.startReusableNode()
                    if (restartable.inserting) {
                        restartable.createNode(constructor)
                    } else {
                        restartable.useNode()
                    }
                    NodeUpdater.set(restartable, columnLayout, b.f_2)
                    NodeUpdater.set(restartable, currentComposition, b.e)
                    NodeUpdater.setKeyHash(restartable, currentCompositeKeyHash, b.g)
                    NodeUpdater.applyDeferred(restartable, b.h)
                    NodeUpdater.set(restartable, columnModifierWithSize, b.d)
                    val typography = TypographyLocals.localTypography
                    // The title uses the theme's title style with emphasis weight and the theme's
                    // content colour.
                    val titleStyle = (restartable.consume(typography) as TypographyStyles).titleStyle
                    val titleWeight = FontWeightValue.emphasis
                    val theme = ColorLocals.localColors
                    MaterialText.text("Receivers", null, (restartable.consume(theme) as ColorPalette).contentColor, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, restartable, 1572870, 0, 131002)
                    // The nested row fills the width, spaces its children by the same 16 used for
                    // the column padding, and aligns them to the top.
                    val rowModifier = SizeModifiers.fillMaxWidth(baseModifier, 1.0f)
                    val rowLayout = RowLayout.measurePolicy(Arrangement.spacedBy(padding), Alignment.verticalTop, restartable, 6)
                    val rowCompositeKeyHash = java.lang.Long.hashCode(restartable.compoundKeyHash)
                    val rowComposition = restartable.currentLocals()
                    val rowModifierWithSize = androidx.compose.ui.a.c(restartable, rowModifier)
                    restartable.startReusableNode()
                    if (restartable.inserting) {
                        restartable.createNode(constructor)
                    } else {
                        restartable.useNode()
                    }
                    NodeUpdater.set(restartable, rowLayout, b.f_2)
                    NodeUpdater.set(restartable, rowComposition, b.e)
                    // Same node setup as the column, with the key hash and the deferred apply
                    // combined into one helper call.
                    UpdaterHelpers.setKeyHashAndApply(rowCompositeKeyHash, restartable, b.g, restartable, b.h)
                    NodeUpdater.set(restartable, rowModifierWithSize, b.d)
                    val consumersLabel = value.consumersPerTopic.toString()
                    val rowScope = RowScopeHelper.instance
                    // Three stat cells, each with weight 1 and fill true, share the row width
                    // equally. The labels come from consumersPerTopic, totalReceived and
                    // receivedPerSecond converted to text.
                    StatCells.statCell("Consumers / topic", consumersLabel, rowScope.weight(baseModifier, 1.0f, true), restartable, 6)
                    StatCells.statCell("Total received", value.totalReceived.toString(), rowScope.weight(baseModifier, 1.0f, true), restartable, 6)
                    StatCells.statCell("Received / s", value.receivedPerSecond.toString(), rowScope.weight(baseModifier, 1.0f, true), restartable, 6)
                    // The first endGroup closes the row, so the caption that follows is placed in
                    // the column, and the last endGroup closes the column. Dropping or moving
                    // either call would attach the caption to the wrong node or leave a group
                    // open.
                    restartable.endGroup(true)
                    val payloadText = (restartable.consume(typography) as TypographyStyles).captionStyle
                    // The caption is drawn in the theme content colour at 0.7 alpha, using the
                    // caption style.
                    MaterialText.text("Payload tiers cycling per topic: Ping \u00b7 Heartbeat \u00b7 UserActivity \u00b7 AnalyticsBatch", null, ColorMath.withAlpha(0.7f, (restartable.consume(theme) as ColorPalette).contentColor), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, payloadText, restartable, 6, 0, 131066)
                    restartable.endGroup(true)
                } else {
                    restartable.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val state = captured as LoadProfile
                val rowScope = p1 as RowReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 17) != 16
                val restartable = composer as ComposerRuntime
                if (restartable.shouldExecute(flags and 1, shouldRun)) {
                    // The column centres its children horizontally and spaces the label and the
                    // subtitle 2 apart.
                    val verticalAlignment = Alignment.horizontalCenter
                    val columnLayout = ColumnLayout.measurePolicy(Arrangement.spacedBy(2f), verticalAlignment, restartable, 54)
                    val currentCompositeKeyHash = java.lang.Long.hashCode(restartable.compoundKeyHash)
                    val currentComposition = restartable.currentLocals()
                    val columnModifier = androidx.compose.ui.a.c(restartable, baseModifier)
                    val constructor = b.b
                    if (restartable.applier == null) {
                        RuntimeChecks.invalidApplier()
                        throw NullPointerException()
                    }
                    restartable.startReusableNode()
                    if (restartable.inserting) {
                        restartable.createNode(constructor)
                    } else {
                        restartable.useNode()
                    }
                    NodeUpdater.set(restartable, columnLayout, b.f_2)
                    NodeUpdater.set(restartable, currentComposition, b.e)
                    NodeUpdater.setKeyHash(restartable, currentCompositeKeyHash, b.g)
                    NodeUpdater.applyDeferred(restartable, b.h)
                    NodeUpdater.set(restartable, columnModifier, b.d)
                    val titleValue = state.label
                    val typography = TypographyLocals.localTypography
                    MaterialText.text(titleValue, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (restartable.consume(typography) as TypographyStyles).labelStyle, restartable, 0, 0, 131070)
                    val ordinal = state.ordinal
                    val rate = state.ratePerSecond
                    val topics = state.topicCount
                    // Ordinals 0 to 2 all yield the same text. For example, topicCount 4 and
                    // ratePerSecond 50 give "4 topics · 50/s", and any other ordinal throws
                    // NoWhenBranchMatchedException.
                    val subtitleValue = when (ordinal) {
                        0 -> "$topics topics \u00b7 $rate/s"
                        1 -> "$topics topics \u00b7 $rate/s"
                        2 -> "$topics topics \u00b7 $rate/s"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The subtitle uses the caption style, and the label above uses the label
                    // style, both read from the same typography local.
                    MaterialText.text(subtitleValue, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (restartable.consume(typography) as TypographyStyles).captionStyle, restartable, 0, 0, 131070)
                    restartable.endGroup(true)
                } else {
                    restartable.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val params = captured as ScreenDestination
                val dependency = p1 as ScreenEntry
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 17) != 16
                val restartable = composer as ComposerRuntime
                if (restartable.shouldExecute(flags and 1, shouldRun)) {
                    // The navigator is read from its composition local on each run of the body.
                    val navigator = restartable.consume(NavigatorLocals.localNavigator) as ScreenNavigator
                    val destinationKey = params.key
                    val navigatorChanged = restartable.changed(navigator)
                    // The controller is rebuilt when the destination key or the navigator changes,
                    // as reported by changed().
                    val shouldUpdate = restartable.changed(destinationKey) or navigatorChanged
                    var it = restartable.rememberedValue()
                    if (shouldUpdate || it == empty) {
                        it = ScreenController(navigator, params)
                        restartable.updateRememberedValue(it)
                    }
                    val controller = it as ScreenController
                    val navigatorInstanceChanged = restartable.changedInstance(navigator)
                    // A second remembered slot follows the first. Remembered values are read in
                    // call order, so these two reads must keep this order.
                    var finish = restartable.rememberedValue()
                    if (navigatorInstanceChanged || finish == empty) {
                        // The finish callback is a function reference to ScreenNavigator.finish.
                        // It is rebuilt only when the navigator instance changes, so screenHost
                        // otherwise receives the same reference.
                        val reference = NavigatorFunctionReference(0, navigator, ScreenNavigator::class.java, "finish", "finish()V", 0, 3)
                        restartable.updateRememberedValue(reference)
                        finish = reference
                    }
                    LayoutHelpers.screenHost(controller, finish as () -> Unit, restartable, 0)
                } else {
                    restartable.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val dependencies = captured as EnvironmentViewModel
                val environmentPair = p1 as Pair<*, *>
                val statusState = p2 as StatusState
                val session = p3 as SessionInfo
                // Combines the environment pair from p1, the status and message from p2, the
                // session from p3 and the view model's options into one EnvironmentUiState. Either
                // environment may be null.
                return EnvironmentUiState(environmentPair.first as Environment?, environmentPair.second as Environment?, dependencies.options, statusState.status, statusState.message, session)
            }
            13 -> {
                val viewModel = captured as SelectionController
                // sel and cmp arrive as offsets. When isStart is false, both are mapped back to
                // original text offsets through offsetMapping before any comparison.
                var sel = p1 as Int
                var cmp = p2 as Int
                val isStart = p3 as Boolean
                if (!isStart) {
                    sel = viewModel.offsetMapping.toOriginal(sel)
                }
                if (!isStart) {
                    cmp = viewModel.offsetMapping.toOriginal(cmp)
                }
                // The result reports whether a new selection was sent. It stays false when the
                // field is not editable, when the selection is unchanged, or when a bound is out
                // of range.
                var applied = false
                if (viewModel.editable) {
                    // The current selection is packed into one Long, with the start in the upper
                    // 32 bits and the end in the lower 32. For example, (3 shl 32) or 7 gives
                    // start 3 and end 7.
                    val selection = viewModel.currentValue.selection
                    val selectionStart = (selection shr 32).toInt()
                    val selectionEnd = (selection and 0xFFFFFFFFL).toInt()
                    // Only a changed selection that lies inside the text is applied.
                    if (sel != selectionStart || cmp != selectionEnd) {
                        // Both bounds must lie between 0 and the text length. With text length 5,
                        // sel 2 and cmp 6 fail this check, so only the toolbar is hidden and the
                        // handle mode reset.
                        if (minOf(sel, cmp) >= 0 && maxOf(sel, cmp) <= viewModel.currentValue.text.raw.length) {
                            // A non-empty range with isStart false shows the selection handles.
                            // Otherwise the toolbar is hidden and the handle mode is reset to
                            // None.
                            if (!isStart && sel != cmp) {
                                viewModel.fieldState.setSelectionHandlesVisible(true)
                            } else {
                                val fieldState = viewModel.fieldState
                                fieldState.setToolbarVisible(false)
                                fieldState.setHandleMode(SelectionHandleMode.None)
                            }
                            // The new value keeps the current text and carries only the new range.
                            // For example, sel 1 and cmp 4 give a range from 1 to 4.
                            viewModel.callbacks.onValueChange.invoke(EditValue(viewModel.currentValue.text, RangeUtils.textRange(sel, cmp), null, 4, null))
                            applied = true
                        } else {
                            val fieldState = viewModel.fieldState
                            fieldState.setToolbarVisible(false)
                            fieldState.setHandleMode(SelectionHandleMode.None)
                        }
                    }
                }
                return applied
            }
            14 -> {
                val fragment = captured as CreatedRecipeImageUploadWebViewFragment
                val menuCallback = p1 as Function0<*>
                val menuOption = p2 as MenuItem
                val nestedMenuOption = p3 as MenuContext
                // The callback runs first, then the fragment handles the chosen item itself.
                menuCallback.invoke()
                fragment.onMenuItemSelected(menuOption)
                return Unit
            }
            15 -> {
                val fragment = captured as CustomerRecipesFragment
                val menuCallback = p1 as Function0<*>
                val menuOption = p2 as MenuItem
                val nestedMenuOption = p3 as MenuContext
                menuCallback.invoke()
                val option = menuOption.option
                // Each create option starts its own action with no extra data. Unknown options are
                // logged, and nothing is started for them.
                if (option == CreateMenuOption.CREATE_LIST) {
                    Navigation.start(fragment.recipesViewModel(), "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", null, 0, null, null, 0, null, null, 254)
                } else if (option == CreateMenuOption.CREATE_RECIPE) {
                    Navigation.start(fragment.recipesViewModel(), "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE", null, 0, null, null, 0, null, null, 254)
                } else if (option == CreateMenuOption.IMPORT_RECIPE) {
                    Navigation.start(fragment.recipesViewModel(), "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE", null, 0, null, null, 0, null, null, 254)
                } else {
                    AppLog.instance.error("Invalid menu option $option")
                }
                return Unit
            }
            16 -> {
                val page = captured as TodayPage
                val dep = p1 as VisibilityScope
                val composer = p2 as Composer
                val changed = p3 as Int
                return DailyCaloriesWidgetKt.caloriesContent(page, dep, composer, changed)
            }
            17 -> {
                val state = captured as DailyPlanItem
                val listItemScope = p1 as RowReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 17) != 16
                val restartable = composer as ComposerRuntime
                // Same mask-17 skip rule as kind 3.
                if (restartable.shouldExecute(flags and 1, shouldRun)) {
                    val dailyPlan = state.plan
                    val loadUpdate = state.onUpdate
                    // Renders the item's plan together with its onUpdate callback.
                    DailyPlanComposables.planRow(dailyPlan, loadUpdate, null, restartable, 0)
                } else {
                    restartable.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val activeState = captured as ActiveTacticsUiState
                val modifier = p1 as ColumnReceiver
                val composer = p2 as Composer
                val changedInput = p3 as Int
                return DashboardScreenKt.activeTacticsCard(activeState, modifier, composer, changedInput)
            }
            19 -> {
                val eventPublisher = captured as AddAction
                val columnScopeModifier = p1 as RowReceiver
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                // Same first-argument change computation as kind 0, here for the modifier in p1.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((composer as ComposerRuntime).changed(columnScopeModifier)) 4 else 2)
                }
                val shouldRun = (changedFlags and 19) != 18
                val restartableComposer = composer as ComposerRuntime
                if (restartableComposer.shouldExecute(changedFlags and 1, shouldRun)) {
                    val icon = Painters.resource(com.garrorio.evromex.R.drawable.ic_plus, restartableComposer, 6)
                    val view = AddButtonDefaults.label
                    // (changedFlags and 14) forwards the modifier's change bits, combined with
                    // 3120 for the remaining arguments. The captured AddAction is passed as the
                    // button's action.
                    FsbButtons.iconButton(columnScopeModifier, icon, view, eventPublisher, null, restartableComposer, (changedFlags and 14) or 3120)
                } else {
                    restartableComposer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val message = captured as ToastMessage
                val innerPadding = p1 as VisibilityScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // The toast is drawn on every call, with no skip check, and receives 0 as its
                // change flags.
                FsbToasts.toast(message, composer, 0)
                return Unit
            }
            21 -> {
                val foodVarietyGoalData = captured as UseCaseFoodVariety
                val columnScopeModifier = p1 as VisibilityScope
                val composer = p2 as Composer
                val flags = p3 as Int
                return FoodVarietyKt.foodVarietyContent(foodVarietyGoalData, columnScopeModifier, composer, flags)
            }
            22 -> {
                val state = captured as FreeTextUiState
                val columnScope = p1 as ColumnReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                return FreeTextScreenKt.freeTextContent(state, columnScope, composer, flags)
            }
            23 -> {
                val state = captured as CookingInsightsUiState.GoalFitUiState
                val columnScope = p1 as ItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                return GoalFitSectionKt.goalFitContent(state, columnScope, composer, changed)
            }
            24 -> {
                val provider = captured as StateProvider
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val restartable = composer as ComposerRuntime
                // Two replace groups are opened, and each is closed with endGroup(false). The
                // inner one is empty and the outer one wraps the remembered state, so the group
                // structure is the same on every call.
                restartable.startReplaceGroup(-353972293)
                restartable.startReplaceGroup(1257603829)
                restartable.endGroup(false)
                val currentContext = StateKind.standard
                // The state is created once for the current value of StateKind.standard and reused
                // on later calls, until changed() reports a different value.
                val shouldUpdate = restartable.changed(currentContext)
                var state = restartable.rememberedValue()
                if (shouldUpdate || state == empty) {
                    state = ProvidedState(currentContext)
                    restartable.updateRememberedValue(state)
                }
                val providedState = state as ProvidedState
                restartable.endGroup(false)
                // Unlike the other composable kinds, this one returns the remembered state instead
                // of Unit.
                return providedState
            }
            25 -> {
                val nugget = captured as KnowledgeNugget
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val flags = p3 as Int
                return KnowledgeNuggetColumnKt.nuggetContent(nugget, modifier, composer, flags)
            }
            26 -> {
                val itemIcon = captured as ListIcon
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val flags = p3 as Int
                return ListItemContainedKt.iconContent(itemIcon, modifier, composer, flags)
            }
            27 -> {
                val rowContent = captured as Function3<Any?, Any?, Any?, Any?>
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val flags = p3 as Int
                // The captured value is itself a three-argument lambda, passed on as the slot
                // content.
                return ListItemContainedKt.slotContent(rowContent, modifier, composer, flags)
            }
            28 -> {
                val rowContent = captured as ListImage
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val flags = p3 as Int
                return ListItemContainedKt.imageContent(rowContent, modifier, composer, flags)
            }
            else -> {
                // Any kind not listed in the switch lands here. The movable content held by
                // captured is inserted with p1 as its parameter.
                val textBox = captured as MovableContentHolder
                val state = p2 as Composer
                var condition = p3 as Int
                if ((condition and 6) == 0) {
                    // When the change bits are unknown, bit 8 picks the comparison: if it is
                    // clear, changed(p1) is used, and if it is set, changedInstance(p1). Either
                    // way, the result is 4 for changed and 2 for same.
                    condition = condition or if ((condition and 8) == 0) {
                        if ((state as ComposerRuntime).changed(p1)) 4 else 2
                    } else {
                        if ((state as ComposerRuntime).changedInstance(p1)) 4 else 2
                    }
                }
                // Same skip rule as kind 0: only flags and 19 equal to 18 allows skipping.
                val shouldRun = (condition and 19) != 18
                val composer = state as ComposerRuntime
                if (composer.shouldExecute(condition and 1, shouldRun)) {
                    // The content is inserted with the current locals, and false is passed as the
                    // last argument.
                    composer.insertMovableContent(textBox, composer.currentLocals(), p1, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
