package a_plugin

import androidx.appcompat.widget.Toolbar

/**
 * A host activity that sets up the toolbar its fragments' layouts hold.
 */
interface FragmentCallback {
    fun setupToolbar(toolbar: Toolbar)
}
