/*
 * Pairs each SourceItem with a null second value.
 */
package a_plugin

import kotlin.Pair

object NullPairMapper : Function<SourceItem, Pair<SourceItem, Nothing?>> {
    override fun apply(t: SourceItem): Pair<SourceItem, Nothing?> {
        return t to null
    }
}
