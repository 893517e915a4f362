/*
 * Open subclass that passes its layout component and ExtensionAdapter unchanged to the
 * WindowLayoutAdapter constructor.
 */
package a_plugin

import androidx.window.extensions.layout.WindowLayoutComponent

open class WindowLayoutComponentAdapter(
    component: WindowLayoutComponent,
    adapter: ExtensionAdapter
) : WindowLayoutAdapter(component, adapter)
