/*
 * Open subclass that passes both constructor arguments unchanged to WindowLayoutBase and adds no
 * members of its own.
 */
package a_plugin

import androidx.window.extensions.layout.WindowLayoutComponent

open class WindowLayoutAdapter (component: WindowLayoutComponent, adapter: ExtensionAdapter)
    : WindowLayoutBase(component, adapter)
