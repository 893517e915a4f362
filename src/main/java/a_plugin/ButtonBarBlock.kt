package a_plugin

import android.view.View

/** The button bar of an error screen: built into the layout's bar, which it shows. */
class ButtonBarBlock

fun View.buildAndAttach(block: ButtonBarBlock) {
    visibility = View.VISIBLE
}
