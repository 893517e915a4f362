/*
 * Lazily creates an empty insertion-ordered map from String keys to rbc values.
 */
package evradex.webview.generated.resources

import a_plugin.rbc

import java.util.LinkedHashMap

internal val allStringArrayResources: Map<String, rbc> by lazy {
    LinkedHashMap<String, rbc>()
}
