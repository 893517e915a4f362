/*
 * Tracks one menu item's membership in a parent tracker and in that tracker's stack. The
 * constructor arguments are wrapped in Compose mutable states. Attaching adds the item to the
 * parent's active items and inserts it into the stack's entry list next to its siblings. Detaching
 * removes it from both and, once the parent has no active items left, launches a coroutine on the
 * stack's scope. Both paths end by firing the parent's change notifier.
 */
package a_plugin

public class MenuItemState public constructor(
    parentState: TransitionTracker,
    wt: BackStackWt,
    itemConfig: MenuItemConfig,
    configEnabled: Boolean,
    itemStyle: MenuItemStyle,
    styleEnabled: Boolean,
    expandableController: ExpandableController,
    offset: Float
) : AttachObserver, MenuEntry {

    /**
     * Starts false, and isExpanded reports this value.
     */
    @JvmField
    public val fullyVisible: MutableState2<Boolean> = androidx.compose.runtime.a.h(false)

    @JvmField
    public val offset: FloatParcelable

    @JvmField
    public val parentState: MutableState2<TransitionTracker>

    @JvmField
    public val wt: MutableState2<BackStackWt>

    @JvmField
    public val expandableController: MutableState2<ExpandableController>

    @JvmField
    public val transition: MutableState2<Any?>

    init {
        this.offset = FloatParcelable(offset)
        androidx.compose.runtime.a.h(styleEnabled)
        this.parentState = androidx.compose.runtime.a.h(parentState)
        this.wt = androidx.compose.runtime.a.h(wt)
        androidx.compose.runtime.a.h(itemConfig)
        androidx.compose.runtime.a.h(configEnabled)
        androidx.compose.runtime.a.h(itemStyle)
        this.expandableController = androidx.compose.runtime.a.h(expandableController)
        this.transition = androidx.compose.runtime.a.h(null)
    }

    override fun onDiscarded() {
    }

    override fun onDetached() {
        val stack = getParentState().stack
        val parent = getParentState()
        // The item is removed from both the active and the pending list before the parent updates.
        parent.activeItems.remove(this)
        parent.pendingItems.remove(this)
        parent.update()
        stack.invalidate()
        stack.entries.remove(this)
        if (parent.activeItems.isEmpty()) {
            // Runs only when the parent has no active items left after this removal.
            Coroutines.launch(parent.stack.scope, null, null, TrackerLambda(parent, this, null, 12), 3)
        }
        getParentState().changeNotifier.notifyChanged()
    }

    override fun onAttached() {
        val stack = getParentState().stack
        val parent = getParentState()
        parent.activeItems.add(this)
        parent.update()
        stack.invalidate()
        val entries = stack.entries
        val iterator = entries.listIterator()
        // Index of the first entry that shares this item's parent, or -1
        var index = 0
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            val observer = iterator.next() as AttachObserver
            val item: MenuItemState? = if (observer is MenuItemState) observer else null
            val itemParent: TransitionTracker? = item?.getParentState()
            if (itemParent == getParentState()) {
                break
            }
            index++
        }
        // Inserts the item right after the first entry with the same parent. For example, entries
        // [A(p1), B(p2), C(p1)] with parent p2 give index 1, so the item goes to position 2; a
        // match in the last slot, or no match at all, appends it.
        if (index != entries.size - 1 && index != -1) {
            index++
            entries.add(index, this)
        } else {
            entries.add(this)
        }
        getParentState().changeNotifier.notifyChanged()
    }

    public fun getParentState(): TransitionTracker {
        return parentState.value
    }

    public fun isExpanded(): Boolean {
        val controller = expandableController.value
        // The controller's state is read and cast only when the item is fully visible, but the
        // result depends on fullyVisible alone.
        if (fullyVisible.value) {
            controller.state.value as ExpandState
            return true
        }
        return false
    }
}
