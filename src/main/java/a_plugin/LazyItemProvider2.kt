/*
 * Exposes a grid builder and a key map as a lazy item provider. Keys come from the key map,
 * falling back to the builder's default key, while content types and the count come from the
 * builder. Each item is composed inside a pinnable wrapper tied to the scroll state's pinned
 * items. Equality and hash depend on itemsSource alone, so changed(this) treats two providers over
 * equal sources as unchanged.
 */
package a_plugin

import androidx.compose.runtime.Composer

class LazyItemProvider2(
    @JvmField val state: LazyGridScrollState,
    @JvmField val itemsSource: GridBuilder,
    @JvmField val keyMapping: LazyItemKeyMap,
) : LazyItemProvider {

    override fun getKey(index: Int): Any? {
        // keyMapping must be a LazyItemKeyMap2, or this call and getIndexOf throw
        // ClassCastException.
        val key = (keyMapping as LazyItemKeyMap2).keyAt(index)
        if (key == null) {
            return itemsSource.defaultKey(index)
        }
        return key
    }

    override fun getContentType(index: Int): Any? {
        return itemsSource.contentType(index)
    }

    override fun getIndexOf(key: Any?): Int {
        return (keyMapping as LazyItemKeyMap2).indexOf(key)
    }

    override fun Item(index: Int, key: Any?, composer: Composer, changed: Int) {
        val runtimeComposer = composer as RuntimeComposer
        runtimeComposer.startRestartGroup(1493551140)
        // Each argument adds its own bits: index adds 4 if changed or 2 if not, key adds 32 or 16,
        // and this adds 256 or 128. When none has changed and bit 1 of changed is clear, dirty
        // masked with 0x93 equals 2+16+128 = 146, so the item may skip.
        val dirty = (if (runtimeComposer.changedInt(index)) 4 else 2) or changed or
            (if (runtimeComposer.changedInstance(key)) 32 else 16) or
            (if (runtimeComposer.changed(this)) 256 else 128)
        if (runtimeComposer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val traceMarker: TraceMarker = ComposerTracing.marker
            LayoutHelpers.PinnableItem(
                key, index, state.pinnedItems,
                ComposableLambdas.rememberLambda(726189336, ItemContentLambda(this, index, 16), runtimeComposer),
                runtimeComposer,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70),
            )
        } else {
            runtimeComposer.skipToGroupEnd()
        }
        val scope: RestartScope? = runtimeComposer.endRestartGroup()
        if (scope != null) {
            // Lets the restart scope recompose this item on its own with the same index, key and
            // changed.
            scope.block = RestartLambda(this, index, key, changed, 18)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyItemProvider2) {
            return false
        }
        return itemsSource == other.itemsSource
    }

    override fun getItemCount(): Int {
        return itemsSource.intervals().size
    }

    override fun hashCode(): Int {
        return itemsSource.hashCode()
    }
}
