/*
 * Exposes one shared DEFAULT instance, built by passing a null marker to BaseDefaultsParent.
 */
package a_plugin

import kotlin.jvm.internal.DefaultConstructorMarker

class ExtensionDefaults(marker: DefaultConstructorMarker?) : BaseDefaultsParent(marker) {
    
    companion object {
        @JvmField
        val DEFAULT = ExtensionDefaults(null)
    }
    
}
