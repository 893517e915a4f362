/*
 * Binds the evromex_toast layout by inflating it without a parent and looking up its icon
 * container, icon and text by id. A missing id throws a NullPointerException at once instead of
 * leaving a null field.
 */
package com.garrorio.evromex.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrorio.evromex.R

/** View binding of layout/evromex_toast.xml. */
class EvromexToastBinding private constructor(
    val root: LinearLayout,
    val iconContainer: FrameLayout,
    val icon: ImageView,
    val toastText: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): EvromexToastBinding {
            // The cast throws if the layout's root is not a LinearLayout. With no parent, the
            // caller must attach root itself.
            val root = inflater.inflate(R.layout.evromex_toast, null, false) as LinearLayout
            return EvromexToastBinding(
                root,
                root.findViewById<FrameLayout>(R.id.iconContainer)!!,
                root.findViewById<ImageView>(R.id.icon)!!,
                root.findViewById<TextView>(R.id.toastText)!!,
            )
        }
    }
}
