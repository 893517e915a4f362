/*
 * Holds the views of a generic error layout as one ViewBinding. Each view is passed to the
 * constructor, and getRoot returns the root view it was given.
 */
package a_plugin

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioTextView

/**
 * The views of layout error (GenericErrorView).
 */
class ErrorBinding(
    private val rootView: View,
    val button: GarrorioButton,
    val genericErrorContent: LinearLayout,
    val image: ImageView,
    val message: GarrorioTextView,
    val title: GarrorioTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
