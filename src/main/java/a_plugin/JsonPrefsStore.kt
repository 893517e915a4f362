/*
 * Persists JSON-encoded values in a SharedPreferences obtained lazily through PrefsInitializer
 * with the ARGUMENTS_SHARED_PREFS qualifier. store encodes a map with the given serializer and
 * writes it under the caller's key, remove deletes a key, and retrieve decodes the string under
 * one fixed key. All three go through the same prefs instance.
 */
package a_plugin

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 * prefs store which preserves the encoded result in json format
 */
class JsonPrefsStore : JsonComponent(), DependencyComponent {

  /**
   * Resolved once on first use; SYNCHRONIZED makes concurrent first accesses share one instance.
   */
  val prefs: Lazy<SharedPreferences> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrefsInitializer(this, qualifierNamed("ARGUMENTS_SHARED_PREFS"), null))

  override fun remove(key: String) {
    prefs.value.edit {
      remove(key)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> retrieve(kClass: KSerializer<T?>): T? {
    // Reads one fixed key rather than a caller-supplied one.
    val jsonString = prefs.value.getString("com.garrorio.mobile.core.internal.plugins.LoginPlugin", null)
    try {
      if (jsonString != null) return json.decodeFromString(
        kClass,
        jsonString
      ) as T
    } catch (e: Exception) {
      // an unreadable stored value is treated as missing
    }
    // Reached when nothing is stored or decoding fails.
    return null
  }

  @Suppress("UNCHECKED_CAST")
  override fun store(key: String, jsonClient: LinkedHashMap<*, *>, kClass: KSerializer<*>) {
    val clientJson = json.encodeToString(kClass as SerializationStrategy<Any?>, jsonClient)
    prefs.value.edit {
      putString(key, clientJson)
    }
  }

  override fun getDefaultScope(): DependencyContainer {
    return GlobalContainer.get()
  }
}
