/*
 * Keeps saved state per key for composable content. Each SaveProvider call builds a registry
 * seeded from the data saved for its key and provides it to its content. remove drops saved data
 * only for keys that have no active registry. The companion Saver lets the holder itself be saved
 * and restored.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class SaveableStateHolder(
    val savedData: MutableMap<Any?, Map<String, List<Any?>>> = LinkedHashMap()
) : SaveableStateHolder2 {
    var registry: SaveableRegistry? = null
    val registries = ScatterMaps.mutableMap()
    val canSave = SaveableLambdas(this, 3)

    override fun remove(key: Any?) {
        // Saved data is only dropped for keys that have no active registry.
        if (registries.remove(key) == null) {
            savedData.remove(key)
        }
    }

    @Composable
    override fun SaveProvider(
        key: Any?,
        content: @Composable () -> Unit
    ) {
        ReusableContent(key) {
            val provided = remember {
                // Runs once per key while the content stays in composition, and an unsupported key
                // type throws IllegalArgumentException. A key with no saved data seeds the
                // registry with null.
                require(canSave.invoke(key) as Boolean) { "Type of the key $key is not supported. On Android you can only use types which can be stored inside the Bundle." }
                ProvidedRegistry(StateRegistry(savedData[key], canSave))
            }
            LocalProviders.provide(
                arrayOf(LocaleStore.localRegistry.provide(provided), OwnerLocals.localOwner.provide(provided)),
                content
            )
            val effect = remember(this, key, provided) { EffectLambdas(this, key, provided, 4) }
            Effects.disposableEffect(Unit, effect)
        }
    }

    companion object {
        val Saver: Saver<SaveableStateHolder, *> =
            Saver(
                StateSaveLambdas(28) as SaverScope.(SaveableStateHolder) -> Any?,
                StateRestoreLambdas(2) as (Any) -> SaveableStateHolder?
            )

    }
}
