/*
 * Lazily creates an empty insertion-ordered map from String keys to ecc values.
 */
package evradex.webview.generated.resources

import a_plugin.ecc

import java.util.LinkedHashMap

internal val allStringResources: Map<String, ecc> by lazy {
    LinkedHashMap<String, ecc>()
}
