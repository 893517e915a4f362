package com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu

internal object ContextMenuItemTestTags {

  /** Cancel button test tag. */
  const val CANCEL_BUTTON_TAG: String = "context_menu_cancel_button_tag"

  /** Context menu item icon test tag. */
  const val CONTEXT_MENU_ITEM_ICON_TAG: String = "context_menu_item_icon_tag"

  /** Context menu item text test tag. */
  const val CONTEXT_MENU_ITEM_TEXT_TAG: String = "context_menu_item_text_tag"
}
