package a_plugin

import android.content.SharedPreferences

/**
 * The storage the session's tokens are kept in, one string a key.
 */
interface SecuredStorage {
    fun get(key: String): String?

    fun putString(key: String, value: String)

    fun remove(key: String)
}

/**
 * Keeps the values in the app's preferences; each write is committed before it returns.
 */
class SecureStorageImpl(private val preferences: SharedPreferences) : SecuredStorage {

    override fun get(key: String): String? = preferences.getString(key, null)

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).commit()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }
}
