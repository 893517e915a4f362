/*
 * Binds the assistant web view fragment's layout. bind finds each child of an already inflated
 * root by id and passes them, with the root, to the constructor, so the fragment reaches them
 * through typed fields.
 */
package a_plugin

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.google.android.material.appbar.MaterialToolbar

/**
 * The views of layout evromex_assistant_web_view_fragment (EvromexAssistantWebViewFragment).
 */
class EvromexAssistantWebViewFragmentBinding(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val toolbarTitle: TextView,
    val menuButton: ImageButton,
    val evromexAssistantWebView: EvromexWebView,
    val genericErrorView: GenericErrorView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws if any of these ids is missing under root, so a layout without
         * one of the views fails here rather than later.
         */
        fun bind(root: View): EvromexAssistantWebViewFragmentBinding = EvromexAssistantWebViewFragmentBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.toolbarTitle),
            root.requireViewById(R.id.menuButton),
            root.requireViewById(R.id.evromexAssistantWebView),
            root.requireViewById(R.id.genericErrorView),
        )
    }
}
