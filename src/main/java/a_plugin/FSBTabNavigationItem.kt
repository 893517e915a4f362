/*
 * Describes one navigation tab: its label, trailing content and that content's visibility, an
 * optional chevron handler, an enabled flag and a test tag.
 */
package a_plugin

data class FSBTabNavigationItem(
    val label: String,
    val trailing: TrailingContent = TrailingContent.None,
    val trailingVisibility: TrailingContentVisibility = TrailingContentVisibility.Always,
    val onChevronClick: ((Int) -> Unit)? = null,
    val enabled: Boolean = true,
    val testTag: String? = null
)
