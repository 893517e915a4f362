package a_plugin

import androidx.compose.runtime.Composable

/**
 * Holds a key, a content key, metadata and the composable content for an entry.
 *
 * @param key the key of this entry.
 * @param contentKey the key for the content of this entry.
 * @param metadata metadata associated with this entry.
 * @param content the content to be displayed for the associated key.
 */
public data class EntryProvider(
    public val key: Any,
    public val contentKey: Any,
    public val metadata: Map<String, Any>,
    public val content: @Composable ((Any) -> Unit)
)
