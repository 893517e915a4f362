package a_plugin

import android.view.View

/** The views a screen looks up in its layout: its root and three children, in layout order. */
class ViewBindingHolder(val root: View, val firstView: View, val secondView: View, val thirdView: View)
