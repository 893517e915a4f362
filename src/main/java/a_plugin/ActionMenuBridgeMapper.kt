package a_plugin

import com.squareup.moshi.Moshi

/**
 * Reads what the assistant's page sends through its context menu bridge (the menu's toggles) with
 * [moshi].
 */
class ActionMenuBridgeMapper(val moshi: Moshi)
