package a_plugin

import android.content.SharedPreferences

/** The default space of the core storage, kept in the given preferences. */
class PreferenceSpaceStorage(val preferences: SharedPreferences) : DefaultSpaceStorage
