/*
 * Delegates every WindowLayoutBackend call to a wrapped backend; its factory chooses a backend
 * from the current window extensions version.
 */
package a_plugin

import androidx.window.extensions.layout.WindowLayoutComponent

class WindowLayoutBackendWrapper(
    val backend: WindowLayoutBackend,
) : WindowLayoutBackend by backend {
    companion object {
        fun create(
            component: WindowLayoutComponent,
            adapter: ExtensionAdapter,
        ): BaseWindowLayoutBackend {
            val version = WindowExtensionsVersion.current()
            // Checked from the highest version down, so version 7 skips the first case and gets
            // WindowLayoutAdapter, while version 0 or below gets BaseWindowLayoutBackend.
            return when {
                version >= 9 -> WindowLayoutComponentAdapter(component, adapter)
                version >= 6 -> WindowLayoutAdapter(component, adapter)
                version >= 2 -> WindowLayoutBase(component, adapter)
                version == 1 -> LegacyWindowLayoutAdapter(component, adapter)
                else -> BaseWindowLayoutBackend()
            }
        }
    }
}
