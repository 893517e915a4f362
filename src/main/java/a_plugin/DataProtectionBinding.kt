/*
 * Wraps an already inflated data protection layout: bind looks up each child view once by id and
 * keeps it as a field, and getRoot returns the root for ViewBinding users.
 */
package a_plugin

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.error.GenericErrorView

/**
 * The views of layout data_protection_fragment (DataProtectionFragment).
 */
class DataProtectionBinding(
    private val rootView: View,
    val composeHeader: ComposeView,
    val composeToolbar: ComposeView,
    val webView: EvromexWebView,
    val genericErrorView: GenericErrorView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each lookup throws IllegalArgumentException when its id is not under root, so a layout
         * missing any of the four views fails here.
         */
        fun bind(root: View): DataProtectionBinding = DataProtectionBinding(
            root,
            root.requireViewById(R.id.composeHeader),
            root.requireViewById(R.id.composeToolbar),
            root.requireViewById(R.id.webView),
            root.requireViewById(R.id.genericErrorView),
        )
    }
}
