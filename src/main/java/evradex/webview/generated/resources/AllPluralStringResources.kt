/*
 * Lazily creates an empty insertion-ordered map from String keys to jk9 values.
 */
package evradex.webview.generated.resources

import a_plugin.jk9

import java.util.LinkedHashMap

internal val allPluralStringResources: Map<String, jk9> by lazy {
    LinkedHashMap<String, jk9>()
}
