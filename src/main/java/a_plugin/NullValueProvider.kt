/*
 * Empty creation extras: every key lookup returns null, whatever the key.
 */
package a_plugin

import androidx.lifecycle.viewmodel.CreationExtras

object NullValueProvider : CreationExtras() {
	override operator fun <T> get(key: Key<T>): T? = null
}
