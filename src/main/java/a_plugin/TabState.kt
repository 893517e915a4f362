/*
 * Holds tab selection state for a TabHost: a generation counter, a visible-state value and two
 * holders that start at 0. refreshSelection looks for the first tab whose visual state reports it
 * as selected and, if one exists, sets selectedState to 1; when no tab is selected nothing
 * changes.
 */
package a_plugin

class TabState(val owner: TabHost) {
    var generation = 0
    val visibleState: StateValue = androidx.compose.runtime.a.h(DefaultsHolder6.EMPTY)
    val indexState = ParcelableValue(0)
    val selectedState = ParcelableValue(0)

    fun refreshSelection() {
        val tabs = owner.tabs
        val size = tabs.size
        var index = 0
        var selected: Any?
        // first tab whose visual state reports it as selected
        while (true) {
            if (index >= size) {
                selected = null
                break
            }
            selected = tabs[index]
            if (((selected as TabEntry).stateHolder.value as TabVisualState).selection.selected.value as Boolean) {
                break
            }
            index++
        }
        if (selected == null) {
            return
        }
        selectedState.set(1)
    }

    sealed class Variant
}
