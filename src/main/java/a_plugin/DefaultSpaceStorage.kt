/*
 * Reads and writes nullable strings in the preferences of a PreferenceSpaceStorage under keys
 * prefixed "Default_Space_"; any other implementer fails the cast.
 */
package a_plugin

interface DefaultSpaceStorage {
    fun getDefaultSpaceValue(key: String): String? {
        return (this as PreferenceSpaceStorage).preferences.getString("Default_Space_" + key, null)
    }

    fun setDefaultSpaceValue(key: String, value: String?) {
        (this as PreferenceSpaceStorage).let {
            val preferencesEditor = it.preferences.edit()
            preferencesEditor.putString("Default_Space_" + key, value)
            preferencesEditor.apply()
        }
    }
}
