/*
 * Pairs a SharedPreferences instance with an optional, nullable set of keys.
 */
package a_plugin

import android.content.SharedPreferences

class PreferenceSnapshot(
    val prefs: SharedPreferences,
    val keys: Set<String>?
)
