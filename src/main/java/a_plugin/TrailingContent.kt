package a_plugin

/**
 * What a tab shows after its label: nothing, the dropdown caret, or a [Counter] badge.
 */
interface TrailingContent {
    object None : TrailingContent
}

typealias NoTrailing = TrailingContent.None

object DropdownTrailing : TrailingContent
