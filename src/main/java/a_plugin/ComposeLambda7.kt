/*
 * Packs up to six captured values and a switchId into one three-argument function, and invoke
 * picks one of five behaviours by switchId. Cases 0 and 2 forward the captures and the three
 * arguments to the date-input and meals content composables. Case 1 remembers a keyed effect and
 * renders a chain built from the distinct items of a list. Case 3 emits a column node holding
 * remote-access settings rows, and every other switchId handles a menu selection. Captures are
 * typed only at the casts inside each case, so a caller must fill the slots the way its switchId
 * expects or invoke fails with a ClassCastException.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsItem
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput.DateInputUiState
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class ComposeLambda7 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set once at construction; it fixes both the branch invoke runs and how each capture slot is
     * cast.
     */
    @JvmField val switchId: Int
    @JvmField val capture0: Any?
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?
    @JvmField val capture3: Any?
    @JvmField val capture4: Any?
    @JvmField val capture5: Any?

    constructor(
        capture0: Any?,
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: Any?,
        capture5: Any?,
        switchId: Int
    ) {
        this.switchId = switchId
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture4 = capture4
        this.capture5 = capture5
    }

    /**
     * Lists capture5, the one-argument callback, before capture4; fields are assigned by name, so
     * positional callers must pass the callbacks in this order.
     */
    constructor(
        capture0: Any?,
        capture1: Function0<*>,
        capture2: Function0<*>,
        capture3: Function0<*>,
        capture5: Function1<*, *>,
        capture4: Function<*>,
        switchId: Int
    ) {
        this.switchId = switchId
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
        this.capture5 = capture5
        this.capture4 = capture4
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switchId) {
            0 -> {
                // capture5 is passed ahead of capture4, matching the second constructor's order;
                // p1, p2 and p3 go through as the content scope, composer and flags.
                return DateInputScreenKt.DateInputContent(
                    capture0 as DateInputUiState,
                    capture1 as Function0<Unit>,
                    capture2 as Function0<Unit>,
                    capture3 as Function0<Unit>,
                    capture5 as Function1<Any?, Unit>,
                    capture4 as Function0<Unit>,
                    p1 as ContentScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            1 -> {
                val firstSet = capture0 as Set<*>
                val secondSet = capture2 as Set<*>
                val stateTarget = capture3 as StateTarget
                val list = capture4 as List<*>
                var chain = capture5 as ComposableChain
                val composer = p2 as Composer
                val flags = p3 as Int
                // mayRun is false only when, of the 0x11 bits, just 0x10 is set: flags 0x10 gives
                // false, while 0x11 or 0x00 give true. shouldRun weighs it with bit 0 to choose
                // between the body and skipRest.
                val mayRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerInternals
                if (composerImpl.shouldRun(flags and 1, mayRun)) {
                    val firstSetChanged = composerImpl.hasChanged(firstSet)
                    val key = this.capture1
                    // Using `or` rather than `||` evaluates all four change checks on every pass,
                    // so the same composer calls happen whether or not an earlier one reports a
                    // change; stateTarget is compared by instance.
                    val changed = composerImpl.hasChanged(key) or firstSetChanged or
                        composerImpl.hasChanged(secondSet) or composerImpl.hasChangedInstance(stateTarget)
                    var effect = composerImpl.storedValue()
                    // The effect is rebuilt only when an input changed or nothing was stored yet;
                    // otherwise the stored one is reused and registered again under the same key.
                    if (changed || effect === ComposerSlots.empty) {
                        effect = SetSyncLambda(9, firstSet, key, secondSet, stateTarget)
                        composerImpl.storeValue(effect)
                    }
                    KeyedEffects.register(key, effect as Function1<Any?, Any?>, composerImpl)
                    composerImpl.openGroup(358947325)
                    val distinctItems: List<*>
                    // Random-access lists are deduplicated with an index loop and a size-hinted
                    // tracker that keeps each element's first occurrence in order; other lists use
                    // distinct(), which also keeps first occurrences. Example: [a, b, a, c] gives
                    // [a, b, c] on either path.
                    if (list is RandomAccess) {
                        val tracker = DistinctTracker(list.size)
                        val collected = ArrayList<Any?>(list.size)
                        distinctItems = collected
                        val size = list.size
                        for (index in 0 until size) {
                            val element = list[index]
                            if (tracker.add(element)) {
                                collected.add(element)
                            }
                        }
                    } else {
                        distinctItems = list.distinct()
                    }
                    if (!distinctItems.isEmpty()) {
                        // Wraps the chain from the last item to the first.
                        val iterator = distinctItems.listIterator(distinctItems.size)
                        while (iterator.hasPrevious()) {
                            val item = iterator.previous() as ChainItem
                            // Both the new ComposableChain and its ChainItemLambda get the chain
                            // as it stood before this item, so for [a, b, c] c is wrapped first
                            // and a ends up outermost; an empty list leaves capture5 as it is.
                            chain = ComposableChain(
                                chain,
                                ComposableLambdas.rememberLambda(-330823412, ChainItemLambda(14, item, chain), composerImpl)
                            )
                        }
                    }
                    // Group 358947325 is closed before the chain renders, so render runs outside
                    // it.
                    composerImpl.closeGroup(false)
                    chain.render(composerImpl, 0)
                } else {
                    composerImpl.skipRest()
                }
                return Unit
            }
            2 -> {
                return MealsScreenKt.MealsContent(
                    capture0 as MealsUiState,
                    capture1 as Function0<Unit>,
                    capture2 as Function0<Unit>,
                    capture3 as Function0<Unit>,
                    capture5 as Function1<Any?, Unit>,
                    capture4 as Function1<Any?, Unit>,
                    p1 as ItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            3 -> {
                // Items and status both come from the same screenState.settings; onShared is
                // passed to primary and secondary rows alike.
                val screenState = capture0 as RemoteAccessScreenState
                val onPrimaryFirst = capture1 as Function0<Unit>
                val onShared = capture2 as Function0<Unit>
                val onPrimarySecond = capture3 as Function0<Unit>
                val onSecondaryFirst = capture4 as Function0<Unit>
                val onSecondarySecond = capture5 as Function0<Unit>
                p1 as VisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val items = screenState.settings.items
                val arrangement = Arrangement.vertical
                val measurePolicy = ColumnPolicies.measurePolicy(arrangement, Alignment.start, composer, 0)
                val keyHash = ComposerHelpers.compositeKey(composer).hashCode()
                val composerImpl = composer as ComposerInternals
                val locals = composerImpl.currentLocals()
                val modifier = androidx.compose.ui.a.c(composer, ModifierDefaults.base)
                val factory = androidx.compose.ui.node.b.b
                // A null applier goes to failInvalidApplier before any node is begun.
                if (composerImpl.applier == null) {
                    ComposerHelpers.failInvalidApplier()
                }
                composerImpl.beginNode()
                // While inserting, a new node is created from factory; otherwise the node already
                // at this position is reused. Either way the measure policy, locals, key hash and
                // modifier are then written through NodeUpdates.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.reuseNode()
                }
                NodeUpdates.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdates.set(composer, locals, androidx.compose.ui.node.b.e)
                NodeUpdates.setInt(composer, keyHash, androidx.compose.ui.node.b.g)
                NodeUpdates.applyUpdate(composer, androidx.compose.ui.node.b.h)
                NodeUpdates.set(composer, modifier, androidx.compose.ui.node.b.d)
                composerImpl.openGroup(630366246)
                items.forEachIndexed { index, element ->
                    val item = element as RemoteAccessSettingsItem
                    if (item is RemoteAccessSettingsItem.Primary) {
                        composerImpl.openGroup(1334953672)
                        RemoteAccessSettingsScreenKt.PrimaryItem(
                            item, screenState.settings.status,
                            onPrimaryFirst, onShared, onPrimarySecond, null, composer, 0
                        )
                        composerImpl.closeGroup(false)
                    } else {
                        if (item !is RemoteAccessSettingsItem.Secondary) {
                            // A row that is neither Primary nor Secondary is not drawn; this
                            // branch throws the error built by ComposeErrors.invalidGroup instead.
                            throw ComposeErrors.invalidGroup(composerImpl, 1334950968, false)
                        }
                        composerImpl.openGroup(1334970388)
                        RemoteAccessSettingsScreenKt.SecondaryItem(
                            item, onSecondaryFirst,
                            onShared, onSecondarySecond, null, composer, 0
                        )
                        composerImpl.closeGroup(false)
                    }
                    // Separator between entries, none after the last one.
                    if (index != items.lastIndex) {
                        composerImpl.openGroup(-1565176367)
                        Separators.separator(null, composer, 0)
                    } else {
                        // The last row still opens a group, an empty one, so every iteration opens
                        // and closes exactly one group after its row.
                        composerImpl.openGroup(-1580198161)
                    }
                    composerImpl.closeGroup(false)
                }
                composerImpl.closeGroup(false)
                // The first close ends group 630366246; the second, with true, is the one left to
                // pair with beginNode.
                composerImpl.closeGroup(true)
                return Unit
            }
            else -> {
                // Any switchId outside 0 to 3, negatives included, lands here: p1 is the dismiss
                // callback, p2 the chosen MenuItem and p3 the loading view.
                val selection = capture0 as Ref.ObjectRef<Any?>
                val host = capture1 as MenuHost
                val fragment = host.fragment
                val menuContext = capture2 as MenuContext
                val onShare = capture3 as SelectorLambda
                val onOrderIngredients = capture4 as LoadingAction
                val onClearAllConfirmed = capture5 as LoadingAction
                val dismiss = p1 as Function0<Unit>
                val item = p2 as MenuItem
                val loadingView = p3 as LoadingView
                // The option is written to the shared ObjectRef before dismiss runs, so the ref
                // already holds the selection by then.
                selection.element = item.option
                dismiss.invoke()
                val option = item.option
                if (option == MenuOption.SHARE) {
                    onShare.invoke(loadingView)
                } else if (option == MenuOption.ORDER_INGREDIENTS) {
                    onOrderIngredients.invoke(loadingView, menuContext)
                } else if (option == MenuOption.CLEAR_ALL) {
                    // host.onClearAll is optional and only called when set; the action sheet is
                    // shown either way.
                    val onClearAll = host.onClearAll
                    if (onClearAll != null) {
                        onClearAll.invoke()
                    }
                    // The fragment's context must be an MvpActivity or this cast throws; the
                    // activity is set non-interactive before the clear-all sheet opens with
                    // onClearAllConfirmed and host captured.
                    val context = FragmentContexts.contextOf(fragment)
                    (context as MvpActivity).setInteractive(false)
                    MvpFragment.showActionSheet(
                        fragment, com.garrorio.evromex.R.layout.clear_all_items_action_sheet,
                        ClearAllLambda(17, onClearAllConfirmed, host)
                    )
                } else {
                    // Unknown options are only logged; the selection has already been stored and
                    // the menu dismissed by this point.
                    AppLog.instance.log("Invalid menu option $option")
                }
                return Unit
            }
        }
    }
}
