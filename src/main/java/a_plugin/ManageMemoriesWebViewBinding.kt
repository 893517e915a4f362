/*
 * Holds the inflated manage memories layout with its compose toolbar, web view and generic error
 * view, found once by id so callers use them as fields.
 */
package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

/**
 * The views of layout manage_memories_web_view_fragment (ManageMemoriesWebViewFragment).
 */
class ManageMemoriesWebViewBinding(
    private val rootView: View,
    val composeToolbar: ComposeView,
    val webView: EvromexWebView,
    val genericErrorView: GenericErrorView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ManageMemoriesWebViewBinding {
            // With attachToParent true and a parent given, inflate returns parent itself, so the
            // ids are then looked up within parent and getRoot gives parent.
            val root = inflater.inflate(R.layout.manage_memories_web_view_fragment, parent, attachToParent)
            // requireViewById throws when an id is absent, so a layout missing any of the three
            // views fails here.
            return ManageMemoriesWebViewBinding(
                root,
                root.requireViewById(R.id.composeToolbar),
                root.requireViewById(R.id.webView),
                root.requireViewById(R.id.genericErrorView),
            )
        }
    }
}
