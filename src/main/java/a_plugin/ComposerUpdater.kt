/*
 * Inline value class that wraps a Composer, exposed to inline callers through PublishedApi.
 */
package a_plugin

import androidx.compose.runtime.Composer

@JvmInline
internal value class ComposerUpdater @PublishedApi internal constructor(
    @PublishedApi
    internal val composer: Composer
) {
    override fun toString(): String {
        return "SkippableUpdater(composer=$composer)"
    }
}
