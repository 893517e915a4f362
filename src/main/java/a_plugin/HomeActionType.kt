package a_plugin

/**
 * What the home does once at its start (HomeActionHandler, by ordinal): nothing, the legal update's page (its
 * address the action's detail id) or a what's-new item in the notification center.
 */
enum class HomeActionType { NONE, LEGAL_UPDATE, WHATS_NEW }
