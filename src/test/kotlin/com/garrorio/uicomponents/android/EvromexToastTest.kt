/*
 * The tests build toasts with EvromexToast.make and inspect the custom view it attaches, looking
 * up the text, icon container and icon by resource id. They cover the text, its colour, icon
 * visibility, the exact success icon, and the duration passed through to the Toast.
 */
package com.garrorio.uicomponents.android

import a_plugin.ToastType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EvromexToastTest {
    /**
     * The Robolectric application context, so colours and drawables come from the module's
     * resources.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun anErrorToastShowsItsTextInTheOnColorWithTheIcon() {
        val toast = EvromexToast.make(context, "Could not save", ToastType.ERROR, Toast.LENGTH_LONG)
        val text = toast.view!!.findViewById<TextView>(R.id.toastText)!!
        assertEquals("Could not save", text.text.toString())
        // The text colour is expected to be the contentOnColorPrimary resource.
        assertEquals(context.getColor(R.color.contentOnColorPrimary), text.currentTextColor)
        assertEquals(View.VISIBLE, toast.view!!.findViewById<View>(R.id.iconContainer)!!.visibility)
        // The duration argument is passed unchanged to the Toast.
        assertEquals(Toast.LENGTH_LONG, toast.duration)
    }

    // A success toast shows the success icon (not another type's), or none when asked for none.
    @Test
    fun aSuccessToastShowsItsIconUnlessItHasNone() {
        val shown = EvromexToast.make(context, "Saved", ToastType.SUCCESS, Toast.LENGTH_SHORT)
        // createdFromResId shows which drawable resource the icon was loaded from, which separates
        // the checkmark from any other type's icon.
        assertEquals(R.drawable.ic_checkmark_circle, shadowOf(shown.view!!.findViewById<ImageView>(R.id.icon)!!.drawable).createdFromResId)
        // withIcon = false hides the whole icon container, not just the image.
        val toast = EvromexToast.make(context, "Saved", ToastType.SUCCESS, Toast.LENGTH_SHORT, withIcon = false)
        assertEquals(View.GONE, toast.view!!.findViewById<View>(R.id.iconContainer)!!.visibility)
    }
}
