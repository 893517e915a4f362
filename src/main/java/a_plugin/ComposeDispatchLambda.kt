/*
 * Implements one two-argument function object that serves many unrelated callbacks. The integer
 * fixed at construction selects a branch of invoke, and that branch casts the captured value to
 * the type it needs. Most branches are composable bodies called with a composer and a
 * changed-flags integer: they either skip their group or build UI, and they reuse callbacks
 * remembered in the composition. Four branches are plain callbacks instead. They open a route from
 * a weakly held activity, toggle a notification category through a reactive update, forward a
 * slider value, and record state changes before resuming a waiting continuation. Because every
 * cast depends on caseId, a wrong captured type only fails with a ClassCastException when invoke
 * runs.
 */
package a_plugin

import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.fragment.app.FragmentActivity
import com.evromex.android.foryou.presentation.hero.composable.HeroComposables
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.foundation.presentation.extensions.RxExtensions
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupActivity
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupScreenKt
import com.evromex.android.foundation.presentation.plugin.PluginActivity
import com.evromex.android.myweek.presentation.MyWeekFragment
import com.evromex.android.myweek.presentation.MyWeekScreenKt
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.editprofile.ProfileEditScreenKt
import com.evromex.android.profile.presentation.more.notifications.ProfileNotificationSettingsActivity
import com.evromex.android.profile.presentation.remoteaccesssettings.ProfileRemoteAccessSettingsActivity
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpIconConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.NumberTextFieldKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.NumberTextFieldPreviewProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCardKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCardPreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.plugin.FlexOptionsEmbeddedPluginKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.QuizPageKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.OverviewScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.preview.OverviewPreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.RegenerationIndexKt
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.reflect.KFunction

/**
 * captured is the one object each branch reads, and caseId picks the branch. Both fields are set
 * only by the constructors, so a given instance always runs the same branch. The pair must be
 * built together: a caseId whose branch expects a different type than captured holds will throw on
 * the first call.
 */
class ComposeDispatchLambda(@JvmField val captured: Any?, @JvmField val caseId: Int) : Function2<Any?, Any?, Any?> {

    // The middle argument is not used.
    constructor(captured: Any?, ignored: Int, caseId: Int) : this(captured, caseId)

    /**
     * Both arguments arrive untyped, and each branch casts them itself, so their meaning depends
     * entirely on caseId. Composable branches expect a composer and an Int of changed flags.
     * Branches 10, 18, 20 and 28 expect a String and map, a Boolean and Int, a Float, and a Set
     * respectively. Every branch returns Unit or whatever the function it forwards to returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any caseId without its own branch, including negative values or values above 28, falls
        // through to the regeneration index content in the final else.
        return when (caseId) {
            0 -> {
                // The fragment is used both as the remember key and as the source of the screen's
                // view model.
                val fragment = captured as MyWeekFragment
                val composer = first as ComposerImpl
                val changed = second as Int
                // changed and 3 keeps the low two bits. For example, changed = 2 makes the second
                // argument false and changed = 3 makes it true, while changed and 1 is passed as
                // the first argument. When shouldExecute returns false, the branch skips its group
                // instead of calling the screen.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val instanceChanged = composer.changedInstance(fragment)
                    var openRecipe = composer.rememberedValue()
                    // The function reference is rebuilt only when the fragment instance differs
                    // from the one seen in the last composition or the slot is still empty. Later
                    // recompositions therefore hand MyWeekScreen the same callback object.
                    if (instanceChanged || openRecipe === ComposerDefaults.empty) {
                        openRecipe = FunctionReferenceLambda(fragment, 10)
                        composer.updateRememberedValue(openRecipe)
                    }
                    // The view model is read from the fragment's lazy holder on every composition
                    // that runs; only the callback is remembered. The trailing 0 passes no changed
                    // flags to the screen.
                    MyWeekScreenKt.MyWeekScreen(
                        openRecipe as KFunction<*> as Function1<Any?, Unit>, null,
                        fragment.viewModel.value as MyWeekViewModel, null, composer, 0
                    )
                } else {
                    // Skipping keeps the previously emitted content in place and leaves every
                    // remembered slot untouched.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val holder = captured as ContentHolder
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The held content is invoked with zero flags, so it receives no information
                    // from this caller about which of its inputs changed.
                    holder.content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // This branch and the other forwarding branches pass the composer and flags straight
            // through, without a skip check of their own.
            2 -> NumberTextFieldKt.floatTextFieldPreviewContent(
                captured as NumberTextFieldPreviewProvider.NumberTextFieldPreviewData, first as Composer, second as Int
            )
            3 -> {
                val originCountryViewModel = captured as OriginCountryViewModel
                val composer = first as ComposerImpl
                val changed = second as Int
                // The skip decision and the applier are both read up front; the applier is only
                // checked later, just before the row node is started.
                val execute = composer.shouldExecute(changed and 1, (changed and 3) != 2)
                val applier = composer.applier
                if (execute) {
                    // The header text is emitted before the row, so it sits outside the row node
                    // built below and is styled with bodyStyle.
                    val header = ComposeUtils.stringResource(composer, R.string.tmde_recipe_origin_header)
                    val headerStyle = AppTheme.typography(composer).bodyStyle
                    TextComponents.text(
                        header, null, ThemeColors.current(composer).text.primary, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, headerStyle, composer, 0, 0, 131066
                    )
                    // The one base modifier is reused for the row padding, the icon, and the
                    // column, so each chain starts from the same empty modifier.
                    val baseModifier = ModifierCompanion.INSTANCE
                    val rowModifier = PaddingModifiers.padding(
                        baseModifier, 0.0f, DimensionResources.dimension(composer, R.dimen.spacing_2s), 0.0f, 0.0f, 13
                    )
                    val centerVertically = Alignment.centerVertically
                    // The row measure policy combines start arrangement with vertical centering,
                    // so the icon and the description column line up on their centers.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48)
                    // The key hash, the composition-local map and the materialized modifier are
                    // captured before the node starts and written into it right after creation.
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materializedRow = androidx.compose.ui.a.c(composer, rowModifier)
                    val constructor = androidx.compose.ui.node.b.b
                    // A missing applier ends the branch with an exception before any node is
                    // started, so no group is left half-open by this path.
                    if (applier == null) {
                        ApplierErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // When the composer is inserting, a new node is created from the shared
                    // constructor. Otherwise the node already at this position is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    // The row here and the column below receive the same kinds of updates in the
                    // same order, and both nodes are built from the one constructor.
                    NodeUpdater.update(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.b.e
                    NodeUpdater.update(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    NodeUpdater.updateKeyHash(composer, hashCode, setKeyHash)
                    val setup = androidx.compose.ui.node.b.h
                    NodeUpdater.applySetup(composer, setup)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.update(composer, materializedRow, setModifier)
                    // The icon is the row's first child. It is sized from size_48x48 and tagged
                    // countryIcon, so tests can find it by that tag.
                    IconComponents.icon(
                        PainterResources.painter(R.drawable.ic_globe_light, composer, 0), null,
                        SizeModifiers.size(
                            TestTags.testTag(baseModifier, "countryIcon"),
                            DimensionResources.dimension(composer, R.dimen.size_48x48)
                        ),
                        ThemeColors.current(composer).text.primary, composer, 56, 0
                    )
                    // The column is tagged countryDescription, and its padding uses the same
                    // spacing_2s dimension that padded the row.
                    val columnModifier = TestTags.testTag(
                        PaddingModifiers.padding(
                            baseModifier, DimensionResources.dimension(composer, R.dimen.spacing_2s), 0.0f, 0.0f,
                            0.0f, 14
                        ), "countryDescription"
                    )
                    // The column is laid out top to bottom with start alignment and passes 0 where
                    // the row passed 48.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val columnHashCode = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap()
                    val materializedColumn = androidx.compose.ui.a.c(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.update(composer, columnLocalMap, setLocalMap)
                    // One helper call here covers both the key-hash step and the setup step, which
                    // the row performed as two separate calls.
                    NodeSetup.updateKeyHashAndSetup(columnHashCode, composer, setKeyHash, composer, setup)
                    NodeUpdater.update(composer, materializedColumn, setModifier)
                    // The country name comes from the view model as a string resource id, so
                    // changing the country only means changing that id.
                    val countryName = ComposeUtils.stringResource(composer, originCountryViewModel.countryNameRes)
                    val countryStyle = AppTheme.typography(composer).descriptionStyle
                    TextComponents.text(
                        countryName, null, ThemeColors.current(composer).text.primary, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, countryStyle, composer, 0, 0, 131066
                    )
                    // The first end closes the column node and the second closes the row, matching
                    // the two startReusableNode calls in reverse order. Dropping either call would
                    // leave the composer's groups unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> OverviewApproachTacticsKt.insetContent(
                captured as OverviewApproachInsetUiState, first as Composer, second as Int
            )
            5 -> OverviewScreenKt.renderOverviewPreview(
                captured as OverviewPreviewParameterProvider.OverviewPreviewData, first as Composer, second as Int
            )
            6 -> OverviewSectionKt.sectionContent(captured as OverviewSectionUiState, first as Composer, second as Int)
            7 -> {
                val activity = captured as PermissionSetupActivity
                val composer = first as ComposerImpl
                val changed = second as Int
                // The empty marker is read once and then compared by identity with each of the
                // four remembered values.
                val empty = ComposerDefaults.empty
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Each remembered callback occupies its own slot, and slots are read in call
                    // order, so these four blocks must keep their order between compositions. A
                    // slot is refilled only when the activity instance changed or the slot is
                    // still empty.
                    val firstChanged = composer.changedInstance(activity)
                    var firstValue = composer.rememberedValue()
                    if (firstChanged || firstValue === empty) {
                        // All four callbacks are built from the same activity. The two function
                        // references use 13 and 14, and the two actions use 0 and 1.
                        firstValue = ActivityFunctionReference(activity, 13)
                        composer.updateRememberedValue(firstValue)
                    }
                    val firstCallback = firstValue as KFunction<*> as Function0<Unit>
                    val secondChanged = composer.changedInstance(activity)
                    var secondValue = composer.rememberedValue()
                    if (secondChanged || secondValue === empty) {
                        secondValue = ActivityFunctionReference(activity, 14)
                        composer.updateRememberedValue(secondValue)
                    }
                    val secondCallback = secondValue as KFunction<*> as Function0<Unit>
                    val thirdChanged = composer.changedInstance(activity)
                    var thirdValue = composer.rememberedValue()
                    if (thirdChanged || thirdValue === empty) {
                        thirdValue = PermissionSetupAction(activity, 0)
                        composer.updateRememberedValue(thirdValue)
                    }
                    val thirdCallback = thirdValue as Function0<Unit>
                    val fourthChanged = composer.changedInstance(activity)
                    var fourthValue = composer.rememberedValue()
                    if (fourthChanged || fourthValue === empty) {
                        fourthValue = PermissionSetupAction(activity, 1)
                        composer.updateRememberedValue(fourthValue)
                    }
                    // The four callbacks are passed in the order they were remembered, followed by
                    // two null arguments and zero flags.
                    PermissionSetupScreenKt.PermissionSetupScreen(
                        firstCallback, secondCallback, thirdCallback, fourthValue as Function0<Unit>, null, null,
                        composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                // Cases 8 and 9 differ only in which fragment type the captured value must be.
                val fragment: BaseFragment = captured as PlannerCalendarFragment
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // to an activity, and that exception would surface during composition.
                    val activity: FragmentActivity = fragment.requireActivity()
                    // The activity is converted to a compose context for the embedded plugin,
                    // which is given the empty base modifier and flags 56.
                    FlexOptionsEmbeddedPluginKt.FlexOptionsEmbeddedPlugin(
                        UiExtensions.toComposeContext(activity, composer), ModifierCompanion.INSTANCE, composer, 56, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                // This branch repeats case 8 for the list fragment and embeds the same plugin.
                val fragment: BaseFragment = captured as PlannerListFragment
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    FlexOptionsEmbeddedPluginKt.FlexOptionsEmbeddedPlugin(
                        UiExtensions.toComposeContext(activity, composer), ModifierCompanion.INSTANCE, composer, 56, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                // Only a weak reference to the activity is held, so this callback does not keep
                // the activity alive. Once the activity has been collected, the call does nothing.
                val reference = captured as WeakReference<*>
                val target = first as String
                val arguments = second as HashMap<*, *>
                val activity: MvvmActivity? = reference.get() as PluginActivity?
                if (activity != null) {
                    // The target is appended to a fixed package-style prefix, so "recipe" becomes
                    // "com.garrorio.evromex.recipe".
                    val route = StringHelpers.concat("com.garrorio.evromex.", target)
                    // The argument map becomes a nullable Parcelable, which is then passed with
                    // the route to the activity's route handler.
                    val parcelable: Parcelable? = ActionParcels.toParcelable(arguments)
                    BasePresenter.showRoute(
                        activity.viewModelLazy.value as RouteHandler, route, parcelable, 0, null, null, 0, null, null,
                        252
                    )
                }
                Unit
            }
            11 -> PopUpKt.renderIcon(captured as PopUpIconConfig, first as Composer, second as Int)
            12 -> {
                // The second argument is ignored. Flags are rebuilt from the constant 1 with
                // updateChangedFlags instead of being taken from the caller, as in cases 15, 24
                // and 27.
                val uiErrorState = captured as UiErrorState
                val composer = first as Composer
                ComposableLambdas.renderErrorToast(uiErrorState, composer, ChangedFlags.updateChangedFlags(1))
                Unit
            }
            13 -> {
                val navigationBadgeItem = captured as NavigationBadgeItem
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // When the count is null, no badge is emitted at all. Otherwise the count is
                    // converted with toInt and shown under the tag alertBadge.
                    val badgeCount = navigationBadgeItem.badgeCount
                    if (badgeCount == null) {
                        // Each branch opens a replace group with its own key, so switching between
                        // a null and a non-null count replaces the badge content instead of
                        // reusing the other branch's slots. The single end(false) below closes
                        // whichever group was opened.
                        composer.startReplaceGroup(1952891134)
                    } else {
                        composer.startReplaceGroup(1952891135)
                        BadgeComponents.badge("alertBadge", null, badgeCount.toInt(), 384, composer, 2)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val membershipEntryItem = captured as ProfileListItem.MembershipEntryItem
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A null badge state produces only an empty replace group, the same pattern as
                    // case 13.
                    val subscriptionBadgeUiState = membershipEntryItem.subscriptionBadgeUiState
                    if (subscriptionBadgeUiState == null) {
                        composer.startReplaceGroup(-1455474788)
                    } else {
                        composer.startReplaceGroup(-1455474787)
                        // The badge content is wrapped in a remembered composable lambda under a
                        // fixed key. It is built from the badge state and the integer 8, and the
                        // container receives it with flags 3072.
                        ActionParcels.container(
                            null, null, false,
                            ComposableFactory.rememberComposableLambda(
                                1555586091, ComposeDispatchLambda4(subscriptionBadgeUiState, 8), composer
                            ),
                            composer, 3072, 7
                        )
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val footerItem = captured as ProfileListItem.FooterItem
                val composer = first as Composer
                // The footer item is forwarded unchanged; the second argument is ignored and the
                // flags come from updateChangedFlags(1).
                ComposableLambdas.footer(footerItem, composer, ChangedFlags.updateChangedFlags(1))
                Unit
            }
            16 -> {
                val activity = captured as ProfileEditActivity
                val composer = first as ComposerImpl
                val changed = second as Int
                val empty = ComposerDefaults.empty
                // Three slots are remembered in order: one function reference and two actions, all
                // keyed on the same activity instance.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val firstChanged = composer.changedInstance(activity)
                    var firstValue = composer.rememberedValue()
                    if (firstChanged || firstValue === empty) {
                        firstValue = ActivityFunctionReference(activity, 18)
                        composer.updateRememberedValue(firstValue)
                    }
                    val firstCallback = firstValue as KFunction<*> as Function0<Unit>
                    val secondChanged = composer.changedInstance(activity)
                    var secondValue = composer.rememberedValue()
                    if (secondChanged || secondValue === empty) {
                        secondValue = ProfileEditAction(activity, 2)
                        composer.updateRememberedValue(secondValue)
                    }
                    val secondCallback = secondValue as Function0<Unit>
                    val thirdChanged = composer.changedInstance(activity)
                    var thirdValue = composer.rememberedValue()
                    if (thirdChanged || thirdValue === empty) {
                        thirdValue = ProfileEditAction(activity, 3)
                        composer.updateRememberedValue(thirdValue)
                    }
                    // Only the three callbacks are remembered. The activity's view model is passed
                    // directly on every composition that runs.
                    ProfileEditScreenKt.ProfileEditScreen(
                        firstCallback, secondCallback, thirdValue as Function0<Unit>, activity.viewModel, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val activity = captured as ProfileNotificationSettingsActivity
                val composer = first as ComposerImpl
                val changed = second as Int
                val empty = ComposerDefaults.empty
                // Two function references, built with 19 and 20, are remembered in separate slots
                // and keyed on the activity.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val firstChanged = composer.changedInstance(activity)
                    var firstValue = composer.rememberedValue()
                    if (firstChanged || firstValue === empty) {
                        firstValue = ActivityFunctionReference(activity, 19)
                        composer.updateRememberedValue(firstValue)
                    }
                    val firstCallback = firstValue as KFunction<*> as Function0<Unit>
                    val secondChanged = composer.changedInstance(activity)
                    var secondValue = composer.rememberedValue()
                    if (secondChanged || secondValue === empty) {
                        secondValue = ActivityFunctionReference(activity, 20)
                        composer.updateRememberedValue(secondValue)
                    }
                    NotificationSettingsScreen.content(
                        firstCallback, secondValue as KFunction<*> as Function0<Unit>, null, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                // The first argument is the new enabled state and the second is the category id to
                // change.
                val settingsViewModel = captured as SettingsViewModel
                val enabled = first as Boolean
                val categoryId = second as Int
                val notificationSettings = settingsViewModel.useCases.notificationSettings
                var match: Any? = null
                // The scan stops at the first category whose id matches. If several categories
                // share an id, the earliest one in allCategories wins.
                val iterator = NotificationCategories.allCategories.iterator()
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    if ((candidate as NotificationCategories).id == categoryId) {
                        match = candidate
                        break
                    }
                }
                val category = match as NotificationCategories?
                if (category == null) {
                    // An unknown id throws before any update starts. For example, id 7 with no
                    // match raises IllegalArgumentException with the message No
                    // NotificationCategories found for id: 7.
                    throw IllegalArgumentException(
                        SharedHelpers.concat("No NotificationCategories found for id: ", categoryId)
                    )
                }
                // The repository update is wrapped with withSchedulers and passed to a helper
                // together with an error handler built with 27 and a completion object. The
                // completion object holds the view model, the id and the new state, and the helper
                // returns the disposable kept below.
                val disposable = io.reactivex.rxjava3.kotlin.b.e(
                    RxExtensions.withSchedulers(
                        (notificationSettings as NotificationSettingsRepository).updateCategory(enabled, category)
                    ),
                    SubscribeErrorHandler(27),
                    NotificationToggleCompletion(settingsViewModel, categoryId, enabled)
                )
                // Adding the disposable to the view model's collection keeps a handle to the
                // subscription instead of dropping it.
                settingsViewModel.disposables.add(disposable)
                Unit
            }
            19 -> {
                val activity = captured as ProfileRemoteAccessSettingsActivity
                val composer = first as ComposerImpl
                val changed = second as Int
                val empty = ComposerDefaults.empty
                // Five slots are filled in order: one function reference built with 21, then four
                // actions built with 0 to 3. Their order must stay fixed between compositions.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val firstChanged = composer.changedInstance(activity)
                    var firstValue = composer.rememberedValue()
                    if (firstChanged || firstValue === empty) {
                        firstValue = ActivityFunctionReference(activity, 21)
                        composer.updateRememberedValue(firstValue)
                    }
                    val firstCallback = firstValue as KFunction<*> as Function0<Unit>
                    val secondChanged = composer.changedInstance(activity)
                    var secondValue = composer.rememberedValue()
                    if (secondChanged || secondValue === empty) {
                        secondValue = RemoteAccessSettingsAction(activity, 0)
                        composer.updateRememberedValue(secondValue)
                    }
                    val secondCallback = secondValue as Function0<Unit>
                    val thirdChanged = composer.changedInstance(activity)
                    var thirdValue = composer.rememberedValue()
                    if (thirdChanged || thirdValue === empty) {
                        thirdValue = RemoteAccessSettingsAction(activity, 1)
                        composer.updateRememberedValue(thirdValue)
                    }
                    val thirdCallback = thirdValue as Function0<Unit>
                    val fourthChanged = composer.changedInstance(activity)
                    var fourthValue = composer.rememberedValue()
                    if (fourthChanged || fourthValue === empty) {
                        fourthValue = RemoteAccessSettingsAction(activity, 2)
                        composer.updateRememberedValue(fourthValue)
                    }
                    val fourthCallback = fourthValue as Function0<Unit>
                    val fifthChanged = composer.changedInstance(activity)
                    var fifthValue = composer.rememberedValue()
                    if (fifthChanged || fifthValue === empty) {
                        fifthValue = RemoteAccessSettingsAction(activity, 3)
                        composer.updateRememberedValue(fifthValue)
                    }
                    // The five callbacks keep their remembered order, followed by two null
                    // arguments and zero flags.
                    RemoteAccessSettingsScreenKt.RemoteAccessSettingsScreen(
                        firstCallback, secondCallback, thirdCallback, fourthCallback, fifthValue as Function0<Unit>,
                        null, null, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                // The float is handed to the slider's value state on every call; the second
                // argument is ignored.
                val valueSlider = captured as ValueSlider
                val value = first as Float
                valueSlider.valueState.onValueChanged(value)
                Unit
            }
            21 -> QuizPageKt.renderKnowledgeNuggetContent(
                captured as KnowledgeNuggetUiState, first as Composer, second as Int
            )
            22 -> RecipeCardKt.invokeRecipeCardPreview(
                captured as RecipeCardPreviewParameterProvider.RecipeCardPreviewData, first as Composer, second as Int
            )
            23 -> {
                // The rating may be null; in that case only an empty replace group is emitted.
                val aggregatedRecipeRating = captured as AggregatedRecipeRating?
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    if (aggregatedRecipeRating == null) {
                        composer.startReplaceGroup(1077326062)
                    } else {
                        composer.startReplaceGroup(1077326063)
                        val baseModifier = ModifierCompanion.INSTANCE
                        // The row wraps its content size and carries the tag progressRating.
                        val rowModifier = TestTags.testTag(SizeModifiers.wrapContentSize(baseModifier), "progressRating")
                        val centerVertically = Alignment.centerVertically
                        val rowPolicy = SharedHelpers.spacedRowPolicy(
                            R.dimen.spacing_0_25s, composer, centerVertically, composer, 48
                        )
                        val hashCode = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentCompositionLocalMap()
                        val materializedRow = androidx.compose.ui.a.c(composer, rowModifier)
                        val constructor = androidx.compose.ui.node.b.b
                        // This is the same node-building sequence as the row in case 3: check the
                        // applier, create or reuse the node, then apply the five updates in order.
                        if (composer.applier == null) {
                            ApplierErrors.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.update(composer, rowPolicy, androidx.compose.ui.node.b.f_2)
                        NodeUpdater.update(composer, localMap, androidx.compose.ui.node.b.e)
                        NodeUpdater.updateKeyHash(composer, hashCode, androidx.compose.ui.node.b.g)
                        NodeUpdater.applySetup(composer, androidx.compose.ui.node.b.h)
                        NodeUpdater.update(composer, materializedRow, androidx.compose.ui.node.b.d)
                        val rating = aggregatedRecipeRating.rating
                        // The rating bar is given a fixed height of 22, and its colors come from
                        // RatingDefaults for the current composition.
                        ComposeUtils.ratingBar(
                            rating, SizeModifiers.height(baseModifier, 22), 0, null, null,
                            RatingDefaults.colors(composer), composer, 48, 28
                        )
                        // The rating is also shown as text via toString, tagged aggregatedRating.
                        val ratingText = aggregatedRecipeRating.rating.toString()
                        val ratingStyle = AppTheme.typography(composer).ratingStyle
                        val ratingColor = ThemeColors.current(composer).text.primary
                        ComposableFactory.taggedText(
                            TestTags.testTag(baseModifier, "aggregatedRating"), ratingText, null, ratingStyle,
                            ratingColor, 0, 0, null, 0L, null, 0, false, null, false, composer, 6, 0, 131044
                        )
                        // The rating count is formatted by formatCount, padded by spacing_0_25s,
                        // tagged numberOfRating, and shown in the secondary text color.
                        ComposableFactory.taggedText(
                            TestTags.testTag(
                                PaddingModifiers.padding(
                                    baseModifier, DimensionResources.dimension(composer, R.dimen.spacing_0_25s),
                                    0.0f, 0.0f, 0.0f, 14
                                ), "numberOfRating"
                            ),
                            UiExtensions.formatCount(aggregatedRecipeRating.numberOfRatings), null,
                            AppTheme.typography(composer).ratingStyle, ThemeColors.current(composer).text.secondary,
                            0, 0, null, 0L, null, 0, false, null, false, composer, 0, 0, 131044
                        )
                        // end(true) closes the row node opened above. The outer end(false) then
                        // closes the replace group for either branch.
                        composer.end(true)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val iconRes = captured as Int?
                val composer = first as Composer
                // The icon resource may be null and is forwarded as is; the second argument is
                // ignored.
                CommonUtils.bindIcon(iconRes, composer, ChangedFlags.updateChangedFlags(1))
                Unit
            }
            25 -> {
                val horizontal = captured as GuidanceBase.Horizontal?
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A null item still emits the text call with a blank title, so both cases
                    // produce the same composition shape.
                    val title = horizontal?.title ?: ""
                    ComposableFactory.taggedText(
                        null, title, null, AppTheme.typography(composer).bodyStyle, 0L, 0, 0, null, 0L, null, 0,
                        false, null, false, composer, 0, 0, 131061
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val bento = captured as GuidanceBase.Bento?
                val composer = first as ComposerImpl
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Unlike case 25, a null item here emits no text at all, only the empty
                    // replace group.
                    if (bento == null) {
                        composer.startReplaceGroup(-1053518712)
                    } else {
                        composer.startReplaceGroup(-1053518711)
                        ComposableFactory.taggedText(
                            null, bento.title, null, AppTheme.typography(composer).bodyStyle, 0L, 0, 0, null, 0L,
                            null, 0, false, null, false, composer, 0, 0, 131061
                        )
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val campaignInfo = captured as CampaignInfo
                val composer = first as Composer
                // The campaign info is forwarded to the campaign card; the second argument is
                // ignored.
                HeroComposables.campaignCard(campaignInfo, composer, ChangedFlags.updateChangedFlags(1))
                Unit
            }
            28 -> {
                // Only the first argument, the set of changed objects, is used; the second is
                // ignored.
                val observedState = captured as ObservedState
                val changes = first as Set<*>
                var continuation: PendingContinuation? = null
                // The phase check, recording the changes and taking the continuation all happen
                // under the state's lock, so they are seen together by any other holder of that
                // lock.
                synchronized(observedState.lock) {
                    // Changes are recorded only while the phase is at least Idle. In an earlier
                    // phase the set is dropped and no continuation is taken.
                    if ((observedState.phase.value as ObservedStatePhase) >= ObservedStatePhase.Idle) {
                        val pendingChanges = observedState.pendingChanges
                        // A WrappedScatterSet is walked through its backing metadata directly,
                        // while any other set is iterated normally. Both paths apply the same
                        // filter.
                        if (changes is WrappedScatterSet) {
                            val backing = changes.backing
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // lastIndex is two below the metadata length, so the last word visited
                            // is metadata[size - 2]. A length below 2 makes lastIndex negative,
                            // and nothing is visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                // Each metadata word describes eight slots; a byte below 0x80 marks a used slot.
                                while (true) {
                                    var word = metadata[index]
                                    // The slots of a word are visited only when this mask test
                                    // does not equal the constant; otherwise the loop goes
                                    // straight to the next word.
                                    if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // For index below lastIndex, (index - lastIndex).inv() is
                                        // non-negative and ushr 31 gives 0, so slotCount is 8. At
                                        // index == lastIndex, inv(0) is -1 and ushr 31 gives 1, so
                                        // only 7 slots are read.
                                        val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            if ((word and 0xffL) < 128L) {
                                                // Slot i of word index maps to element index * 8 +
                                                // i; for example, word 2, slot 3 is elements[19].
                                                val element = elements[(index shl 3) + slot]
                                                if (element is TrackedStateObject) {
                                                    // A tracked object is kept only when isReadIn(1) is
                                                    // true, while every other element is added
                                                    // unconditionally.
                                                    if (element.isReadIn(1)) {
                                                        pendingChanges.add(element)
                                                    }
                                                } else {
                                                    pendingChanges.add(element)
                                                }
                                            }
                                            // Shifting by eight moves the next slot's byte into
                                            // the low bits that the check above reads.
                                            word = word shr 8
                                        }
                                        // Only the final word yields fewer than eight slots, so
                                        // this break ends the scan right after it.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // This loop follows the same rule as the scatter-set path: a tracked
                            // object that fails isReadIn(1) is skipped, and everything else is
                            // added.
                            for (element in changes) {
                                if (element is TrackedStateObject) {
                                    if (!element.isReadIn(1)) {
                                        continue
                                    }
                                }
                                pendingChanges.add(element)
                            }
                        }
                        // The continuation is taken while the lock is still held, after all
                        // pending changes have been recorded.
                        continuation = observedState.takeContinuation()
                    }
                }
                // Resumption happens after the synchronized block, so the resumed code does not
                // run while the lock is held. When no continuation was taken, nothing is resumed.
                if (continuation != null) {
                    continuation.resumeWith(Result.success(Unit))
                }
                Unit
            }
            else -> RegenerationIndexKt.renderRegenerationIndexContent(
                captured as RegenerationIndexUiState, first as Composer, second as Int
            )
        }
    }
}
