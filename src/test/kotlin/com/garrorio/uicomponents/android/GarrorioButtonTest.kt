/*
 * The first test inflates GarrorioButton from an attribute set and reads its inner
 * GarrorioTextView by id. It checks that the attributes set the text, the start icon, the enabled
 * state and the disabled colour, and that later enabling the button reaches the text. The second
 * test checks that GarrorioTextView puts an icon-font span only over an icon character.
 */
package com.garrorio.uicomponents.android

import a_plugin.IconTypefaceSpan
import android.app.Activity
import android.text.Spanned
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GarrorioButtonTest {
    @Test
    fun attributesGiveTextIconAndEnabledState() {
        // A started activity gives a themed context, so the attribute references resolve.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Attributes are given as raw strings; resource references such as @string/app_name are
        // resolved when the view reads them.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.gbText, "@string/app_name")
            .addAttribute(R.attr.gbIcon, "@drawable/ic_checkmark")
            .addAttribute(R.attr.gbEnabled, "false")
            .addAttribute(R.attr.gbTextAllCaps, "false")
            .addAttribute(R.attr.gbTextColorDisabled, "#FF00FF00")
            .build()
        val button = GarrorioButton(activity, attrs)
        val text = button.findViewById<GarrorioTextView>(R.id.text)!!

        // The string the app_name resource holds in the test resources.
        assertEquals("Evromex", text.text.toString())
        // Index 0 of compoundDrawables is the left drawable, where gbIcon is expected to go.
        assertNotNull(text.compoundDrawables[0])
        assertFalse(button.isEnabled)
        assertFalse(text.isEnabled)
        // Because gbEnabled is false, the text shows the gbTextColorDisabled colour.
        assertEquals(0xFF00FF00.toInt(), text.currentTextColor)
        // Enabled later, as a screen enables its button, the text follows.
        button.isEnabled = true
        assertTrue(text.isEnabled)
    }

    @Test
    fun iconCharactersGetTheIconFont() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first character is plain and the second lies in Unicode's Private Use Area.
        val text = GarrorioTextView(activity).apply { text = "a\ue001" }

        val spans = (text.text as Spanned).getSpans(0, 2, IconTypefaceSpan::class.java)
        assertEquals(1, spans.size)
        // Exactly one span, starting at index 1, so the plain "a" is left without the icon font.
        assertTrue((text.text as Spanned).getSpanStart(spans[0]) == 1)
    }
}
