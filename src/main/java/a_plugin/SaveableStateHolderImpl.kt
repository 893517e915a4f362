/*
 * Saves state through a delegated SavedStateRegistry and shows content through a delegated
 * AnimatedContentScope. Before returning the restorer's collected map, collectAll asks the scope
 * to remove the state of each key held in map. Content draws through the scope, then registers a
 * disposable effect remembered per holder and key.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SaveableStateHolderImpl constructor(val restorer: SavedStateRegistry,
    val registry: AnimatedContentScope) : SavedStateRegistry by restorer, AnimatedContentScope by
    registry {
  val map: MutableKeySet = KeySets.mutableKeySetOf()

  constructor(
      parent: SavedStateRegistry?,
      restored: Map<String, List<Any?>>?,
      registry: AnimatedContentScope
  ) : this(SavedStateStore(restored, LambdaDispatch(parent, 29)), registry)

  override fun collectAll(): Map<String, List<Any?>> {
    // Drops the held state of every tracked key before saving.
    val elements = map.elements
    val metadata = map.metadata
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
      var i = 0
      while (true) {
        var slot = metadata[i]
        // True when this 8-byte group holds at least one full slot, so groups with no full slots
        // are skipped.
        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
          // Gives 8 for groups before lastIndex and 7 at lastIndex, where 0.inv() ushr 31 is 1.
          val count = 8 - ((i - lastIndex).inv() ushr 31)
          for (j in 0 until count) {
            if ((slot and 0xffL) < 128L) {
              registry.removeState(elements[(i shl 3) + j])
            }
            slot = slot shr 8
          }
          if (count != 8) {
            break
          }
        }
        if (i == lastIndex) {
          break
        }
        i++
      }
    }
    return restorer.collectAll()
  }

  @Composable
  override fun Content(
      key: Any,
      content: @Composable () -> Unit
  ) {
    registry.Content(key, content)
    val dispose = remember(this, key) {
      EffectCallback(25, this, key)
    }
    ComposeEffectHelper.disposableEffect(key, dispose)
  }

  companion object
}
