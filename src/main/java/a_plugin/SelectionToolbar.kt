/*
 * Holds the parts of a text selection toolbar built on an Android ActionMode: the current mode and
 * its state, a pending hide runnable, three ToolbarCallback instances created with 0, 1 and 2, and
 * a MutatorMutex. updateState wraps each StateUpdate in an ActionModeSuspendBlock and runs it
 * through mutex.mutate with CoroutineOwner.Default. MenuPopulator turns the items from its
 * provider into Android menu entries, and SignalChannel sends a Unit event when closed.
 */
package a_plugin

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.textclassifier.TextClassification
import kotlinx.coroutines.channels.Channel

internal class SelectionToolbar(
    val view: View,
    val onSelectionChanged: (TextToolbarContent) -> TextToolbarContent,
    val onShowMenu: () -> LayoutAnchor
) : RecipeState {
    /**
     * close sends with trySend and does not close the channel; with the default rendezvous
     * capacity, trySend delivers only to a receiver already waiting and otherwise fails without
     * suspending.
     */
    class SignalChannel : ResourceHandle {
        val events = Channel<Unit>()
        override fun close() {
            events.trySend(Unit)
        }
    }

    class MenuPopulator(
        val listener: ResourceHandle,
        val itemsProvider: () -> ItemsState?,
        val actionProvider: () -> FocusResult,
        val menuView: View
    ) : TextToolbarContent {

        /**
         * Returns false and leaves the menu untouched when itemsProvider gives null; otherwise
         * clears the menu, adds entries in list order and returns true.
         */
        fun populate(menu: Menu): Boolean {
            val itemsState = itemsProvider.invoke() ?: return false
            menu.clear()
            // Each SeparatorMenuItem raises groupId, and order serves as both item id and sort
            // order for text items. Example: [Text, Text, Separator, Text] gives (group 1, id 1),
            // (group 1, id 2), then (group 2, id 3).
            var groupId = 1
            var order = 1
            for (index in itemsState.items.indices) {
                val item = itemsState.items[index]
                if (item is TextMenuItem) {
                    val menuItem: MenuItem = menu.add(
                        groupId,
                        order,
                        order,
                        item.label
                    )
                    menuItem.setShowAsAction(2)
                    menuItem.setOnMenuItemClickListener(ItemClickListener(0, item, this))
                    order++
                } else if (item is ClassificationMenuItem) {
                    val ctx = menuView.getContext()
                    val textClassification: TextClassification = item.textClassification
                    val actionIdx: Int = item.index
                    // A negative index makes one text-assist entry from the classification's own
                    // label and icon; its click listener receives the context and the
                    // classification.
                    if (actionIdx < 0) {
                        val icon: MenuItem = menu.add(
                            android.R.id.textAssist,
                            android.R.id.textAssist,
                            order,
                            textClassification.label
                        );
                        icon.setShowAsAction(2)
                        icon.setIcon(textClassification.icon)
                        icon.setOnMenuItemClickListener(ItemClickListener(1, ctx, textClassification))
                    } else {
                        // Only the first classifier action is shown as the primary text-assist item.
                        val isSysItem = actionIdx == 0
                        val remoteAction = textClassification.actions[actionIdx]
                        // This value is the item id, not the group: index 0 gets the textAssist id
                        // and later actions get 0, while every action sits in the textAssist
                        // group.
                        val group = if (isSysItem) android.R.id.textAssist else 0
                        val menuItem: MenuItem = menu.add(
                            android.R.id.textAssist,
                            group,
                            order,
                            remoteAction.title
                        )
                        menuItem.setShowAsAction(if (isSysItem) 2 else 0)
                        // The primary action always gets its icon, loaded with the view's context;
                        // other actions get one only when shouldShowIcon() is true.
                        if (isSysItem || remoteAction.shouldShowIcon()) {
                            menuItem.setIcon(remoteAction.icon.loadDrawable(ctx))
                        }
                        menuItem.setOnMenuItemClickListener(RemoteActionClickListener(remoteAction))
                    }
                    // Classification entries advance order too, so later text items keep rising
                    // ids and orders.
                    order++
                } else if (item is SeparatorMenuItem) {
                    groupId++
                }
            }
            return true
        }
    }

    var actionMode: ActionMode? = null

    var actionModeState: ActionModeState? = null

    var hideRunnable: Runnable? = null

    val mutex = MutatorMutex()

    val menuLazy = LiveDataHolder(
        ToolbarCallback(this, 0)
    )

    val showMenuCallback = ToolbarCallback(this, 1)

    val hideMenuCallback = ToolbarCallback(this, 2)

    override suspend fun updateState(update: StateUpdate) {
        val block = ActionModeSuspendBlock(this, update, null)
        mutex.mutate(CoroutineOwner.Default, block)
    }

}
