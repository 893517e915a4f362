/*
 * Immutable screen state; by default the menu is hidden and no sheet is shown.
 */
package a_plugin

data class ManageMemoriesUIState(
    val isMenuVisible: Boolean = false,
    val visibleSheet: MemoriesSheet = MemoriesSheet.None
)
