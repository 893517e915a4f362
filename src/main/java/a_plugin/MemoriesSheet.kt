package a_plugin

/**
 * The sheet the manage memories screen shows over its page (ManageMemoriesUIState.visibleSheet):
 * none, the action sheet of what can be done with the memories, or the confirmation before they
 * are turned off and removed. Kept in the view model's saved state, so it survives recreation.
 */
enum class MemoriesSheet { None, ActionSheet, RemoveConfirmation }
