package a_plugin

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The insets the view is given, each handed to [onInsets] with the view and passed on unconsumed. */
fun View.setInsetsListener(onInsets: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> onInsets(view, insets); insets }
}
