/*
 * Packs the arguments for one of nine call sites into a single two-argument function object. Each
 * secondary constructor fixes a `switchId` and stores its values in the untyped slots `first`,
 * `second` and `third`, plus two booleans. The slot order differs per constructor, and `invoke`
 * reads the values back by casting them. Cases 0, 1, 3, 6, 7 and the `else` case treat `p1` as a
 * `Composer`, call a function that takes it, and return `Unit`. Cases 4 and 5 also read `p2` as
 * the changed value and return the callee's own result. Case 2 treats `p1` as a `Boolean`, builds
 * a recipe action list and shows it as an action sheet on a fragment.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.q
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import com.evromex.android.myweek.presentation.week.WeekComposables
import com.garrorio.mobile.core.internal.plugins.devsettings.DevSettingsComposables
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.renderWeightField
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables.invokeMealAnalysisPhotoSectionContent

/**
 * The meaning and type of `first`, `second` and `third` depend entirely on `switchId`. `flagA` and
 * `flagB` are always passed through unchanged in the argument positions each branch expects.
 */
class ComposeSlotLambda private constructor(
    val switchId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flagA: Boolean,
    val flagB: Boolean
) : Function2<Any?, Any?, Any?> {
    /**
     * Branch 0: `item` goes in `first`, `onClick` in `second` and `label` in `third`.
     */
    constructor(
        item: ActionItem,
        flagA: Boolean,
        flagB: Boolean,
        onClick: () -> Unit,
        label: String,
        changed: Int,
    ) : this(0, item, onClick, label, flagA, flagB)

    /**
     * Branch 1 stores `secondAction` in `first` and `firstAction` in `second`. Invoke reads
     * `second` before `first`, so `ActionButtons` still receives `firstAction` then
     * `secondAction`. Changing either side alone swaps the two callbacks.
     */
    constructor(
        flagA: Boolean,
        flagB: Boolean,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(1, secondAction, firstAction, modifier, flagA, flagB)

    /**
     * Branch 2 puts `secondaryId` in `second` and `primaryId` in `third`. Both ids reach the sheet
     * callbacks in primary, secondary order.
     */
    constructor(
        fragment: CollectionFragment,
        flagA: Boolean,
        flagB: Boolean,
        primaryId: String,
        secondaryId: String,
    ) : this(2, fragment, secondaryId, primaryId, flagA, flagB)

    /**
     * Branch 3 stores `setting`, `modifier` and `actions` in slot order.
     */
    constructor(
        setting: DevSetting,
        modifier: Modifier,
        flagA: Boolean,
        flagB: Boolean,
        actions: DevSettingsActions,
        changed: Int,
    ) : this(3, setting, modifier, actions, flagA, flagB)

    /**
     * Branch 4 stores `onValueChange` in `first`, `onDismiss` in `second` and `text` in `third`.
     */
    constructor(
        text: String,
        flagA: Boolean,
        onValueChange: Function1<Boolean, Unit>,
        flagB: Boolean,
        onDismiss: () -> Unit,
    ) : this(4, onValueChange, onDismiss, text, flagA, flagB)

    /**
     * Branch 5 stores `actions` in `first`, `onClick` in `second` and `text` in `third`.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        flagA: Boolean,
        flagB: Boolean,
        actions: MealPhotoActions,
    ) : this(5, actions, onClick, text, flagA, flagB)

    /**
     * Branch 6 stores `textStyle`, `colors` and `content` in slot order.
     */
    constructor(
        flagA: Boolean,
        textStyle: q,
        colors: StyledContentColors,
        flagB: Boolean,
        content: Function2<*, *, *>,
        changed: Int,
    ) : this(6, textStyle, colors, content, flagA, flagB)

    /**
     * Branch 7 stores `modifier` in `first`, `onClick` in `second` and `style` in `third`.
     */
    constructor(
        flagA: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
        flagB: Boolean,
        style: SelectableRowStyle,
        changed: Int,
    ) : this(7, modifier, onClick, style, flagA, flagB)

    /**
     * Branch 8 stores `secondText` in `first`, `modifier` in `second` and `text` in `third`. It is
     * reached through the `else` case, not a numbered one.
     */
    constructor(
        text: String,
        secondText: String,
        flagA: Boolean,
        flagB: Boolean,
        modifier: Modifier,
        changed: Int,
    ) : this(8, secondText, modifier, text, flagA, flagB)

    /**
     * Each cast assumes the slot layout of the matching constructor. A mismatched `p1` or slot
     * type throws `ClassCastException`. Any `switchId` above 7 runs the `else` branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> {
                val item = first as ActionItem
                val function = second as Function0<*>
                val label = third as String
                val composer = p1 as Composer
                ActionSheetViews.ActionRow(
                    item,
                    flagA,
                    flagB,
                    function,
                    label,
                    composer,
                    ComposeFlags.updateChangedFlags(1)
                )
                return Unit
            }
            1 -> {
                val function = second as Function0<*>
                val function1 = first as Function0<*>
                val modifier = third as Modifier
                val composer = p1 as Composer
                MiscUtils2.ActionButtons(
                    flagA,
                    flagB,
                    function,
                    function1,
                    modifier,
                    composer,
                    ComposeFlags.updateChangedFlags(1)
                )
                return Unit
            }
            // `p1` is a `Boolean` here rather than a `Composer`. It is forwarded only to
            // `addCollectionActions`.
            2 -> {
                val fragment = first as CollectionFragment
                val primaryId = third as String
                val secondaryId = second as String
                val booleanValue = p1 as Boolean
                // The fragment is prepared before the list is built and shown, keeping the sheet
                // steps in that order.
                fragment.prepareActionSheet()
                val list = ArrayList<ActionItem>()
                // The list starts with one entry per `RecipeAction` constant, in declaration
                // order.
                for (action in RecipeAction.values()) {
                    list.add(ActionItem(action))
                }
                val removeEnabled = flagA
                val moveEnabled = flagB

                // Collection actions are added only when `flagA` is false. When `flagB` is true,
                // the current list size is passed; otherwise 0 is passed.
                if (!removeEnabled) {
                    MaterialThemeHolder.addCollectionActions(
                        list,
                        booleanValue,
                        if (moveEnabled) list.size else 0,
                        moveEnabled
                    )
                }
                // `REMOVE` is appended after sorting, so it always ends up last in the list.
                MaterialThemeHolder.sortActions(list)
                if (removeEnabled) {
                    list.add(ActionItem(RemoveAction.REMOVE))
                }
                if (moveEnabled || removeEnabled) {
                    // Replaces the add-to-collection entry with a move entry
                    var index = 0
                    val iterator = list.iterator()
                    // Counts the entries before the first `ADD_TO_COLLECTION`. For example,
                    // [SHARE, ADD_TO_COLLECTION, EDIT] gives index 1 and becomes [SHARE, MOVE,
                    // EDIT]. Reaching the end without a match sets the index to -1.
                    while (true) {
                        if (iterator.hasNext()) {
                            if (iterator.next().action == RecipeAction.ADD_TO_COLLECTION) {
                                break
                            } else {
                                index++
                            }
                        } else {
                            index = -1
                            break
                        }
                    }
                    // Index -1 is left alone. Otherwise the move entry takes the exact
                    // position of the entry it replaces.
                    if (index >= 0) {
                        list.removeAt(index)
                        list.add(index, ActionItem(MoveAction.MOVE))
                    }
                }
                // Both callbacks receive the fragment and the two ids, so whichever one fires can
                // act on the same recipe pair.
                MvpFragment.showActionSheet(
                    fragment,
                    null,
                    list,
                    null,
                    FragmentActionCallback(fragment, primaryId, secondaryId, 10),
                    null,
                    FragmentDismissCallback(fragment, primaryId, secondaryId, 10),
                    53
                )
                return Unit
            }
            3 -> {
                val setting = first as DevSetting
                val modifier = second as Modifier
                val actions = third as DevSettingsActions
                val composer = p1 as Composer
                DevSettingsComposables.CoreDevSettingsView(
                    setting,
                    modifier,
                    flagA,
                    flagB,
                    actions,
                    composer,
                    ComposeFlags.updateChangedFlags(3457)
                )
                return Unit
            }
            4 -> {
                val text = third as String
                val function = first as Function1<Boolean, Unit>
                val function1 = second as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Unlike the other composable branches, this passes the caller's `p2` straight
                // through as the changed value and returns the callee's result instead of `Unit`.
                return renderWeightField(
                    text,
                    flagA,
                    function,
                    flagB,
                    function1,
                    composer,
                    changed
                )
            }
            5 -> {
                val text = third as String
                val function = second as Function0<*>
                val photoActions = first as MealPhotoActions
                val composer = p1 as Composer
                val changed = p2 as Int
                // Like branch 4, this forwards `p2` unchanged and returns whatever the callee
                // returns.
                return invokeMealAnalysisPhotoSectionContent(
                    text,
                    function,
                    flagA,
                    flagB,
                    photoActions,
                    composer,
                    changed
                )
            }
            6 -> {
                val textStyle = first as q
                val colors = second as StyledContentColors
                val function = third as Function2<*, *, *>
                val composer = p1 as Composer
                StyledContentViews.StyledContent(
                    flagA,
                    textStyle,
                    colors,
                    flagB,
                    function,
                    composer,
                    ComposeFlags.updateChangedFlags(1)
                )
                return Unit
            }
            7 -> {
                val function = second as Function0<Unit>
                val modifier = first as Modifier
                val style = third as SelectableRowStyle
                val composer = p1 as Composer
                SelectableRowViews.SelectableRow(
                    flagA,
                    function,
                    modifier,
                    flagB,
                    style,
                    composer,
                    ComposeFlags.updateChangedFlags(1)
                )
                return Unit
            }
            else -> {
                // `text` comes from `third` and `secondText` from `first`, reversing the
                // constructor's storage order back to `DayLabel`'s parameter order.
                val text = third as String
                val secondText = first as String
                val modifier = second as Modifier
                val composer = p1 as Composer
                WeekComposables.DayLabel(
                    text,
                    secondText,
                    flagA,
                    flagB,
                    modifier,
                    composer,
                    ComposeFlags.updateChangedFlags(1)
                )
                return Unit
            }
        }
    }
}
