/*
 * Attaches diagnostic item lists to throwables as suppressed exceptions, and filters a frame list
 * by group key.
 */
package a_plugin

object ErrorUtils2 {
    /**
     * Returns true only when the provider yields a non-empty list; a null or empty list adds
     * nothing, and a throwing provider is attached and yields false.
     */
    fun addSuppressedResult(
        actionProvider: Function0<ItemList?>,
        throwable: Throwable
    ): Boolean {
        // nothing is added once a FilteredItemsException is already attached
        if (throwable.suppressedExceptions.any { it is FilteredItemsException }) return false
        var hasActions = false
        val suppressed: Throwable? = try {
            val filteredActions = actionProvider()
            hasActions = filteredActions != null && filteredActions.items.isNotEmpty()
            if (hasActions) FilteredItemsException(filteredActions!!) else null
        } catch (e: Throwable) {
            // a failing provider is attached instead
            e
        }

        if (suppressed != null) {
            throwable.addSuppressed(suppressed)
        }

        return hasActions
    }

    /**
     * Skips every key in the fixed set, treats key 100 as removing the last collected frame, and
     * keeps everything else in order.
     */
    fun filterActions(itemList: ItemList): ArrayList<ComposeStackTraceFrame> {
        val groupActionsSet = setOf<Int>(201, 202, 204, 206, 207, 125, -127, 126665345, 200)
        val actions = itemList.items
        val actionCount = actions.size
        val children = ArrayList<ComposeStackTraceFrame>()
        var i = 0
        while (i < actionCount) {
            val groupAction = actions[i]
            if (groupAction.groupKey !in groupActionsSet) {
                if (groupAction.groupKey == 100) {
                    // a 1000 group two entries after a 100 group ends the collection
                    val lookAhead = i + 2
                    if (lookAhead < actionCount && actions[lookAhead].groupKey == 1000) {
                        return children
                    }
                    // For keys [5, 7, 100, 9] this pops 7, giving [5, 9]; on an empty list nothing
                    // is removed.
                    children.removeLastOrNull()
                } else {
                    children.add(groupAction)
                }
            }
            i++
        }
        return children
    }
}
