/*
 * Navigation entry bundling a key, a content key, metadata and a composable that renders the key;
 * entries compare by value except content, which must be the same lambda instance.
 */
package a_plugin

import androidx.compose.runtime.Composable

public class NavEntry(
    val key: Any,
    val contentKey: Any = key.toString(),
    val metadata: Map<String, Any> = emptyMap(),
    val content: @Composable (key: Any) -> Unit,
) {
    /**
     * Copies key, contentKey and metadata from an existing entry but swaps in new content.
     */
    constructor(
        entry: NavEntry,
        content: @Composable (key: Any) -> Unit,
    ) : this(entry.key, entry.contentKey, entry.metadata, content)

    @Composable
    internal fun Content() {
        content(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just a NavEntry type check.
        if (other == null || NavEntry::class.java != other.javaClass) return false
        other as NavEntry
        return key == other.key &&
            contentKey == other.contentKey &&
            metadata == other.metadata &&
            content === other.content
    }

    // Each part is multiplied by 31 on its own and the results are summed.
    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result += contentKey.hashCode() * 31
        result += metadata.hashCode() * 31
        return content.hashCode() * 31 + result
    }

    override fun toString(): String =
        "NavEntry(key=$key, contentKey=$contentKey, metadata=$metadata, content=$content)"
}
