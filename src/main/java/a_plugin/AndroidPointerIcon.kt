package a_plugin

import android.view.PointerIcon

/**
 * [PointerIconProvider] backed by a platform [PointerIcon].
 */
data class AndroidPointerIcon(val pointerIcon: PointerIcon) : PointerIconProvider
