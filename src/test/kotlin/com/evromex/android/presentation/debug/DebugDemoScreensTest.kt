package com.evromex.android.presentation.debug

import android.app.Activity
import android.os.Looper
import com.evromex.android.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The design-system demo screens of the debug menu start and show their content.
@RunWith(RobolectricTestRunner::class)
class DebugDemoScreensTest {

    private fun textsShown(activity: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.window.decorView)
    }

    // The dialog demo lists each form of the dialog; its message rows show their messages, not the numbers of the strings' resource ids.
    @Test
    fun theDialogDemoListsEachFormOfTheDialog() {
        val texts = textsShown(Robolectric.buildActivity(FSBDialogActivity::class.java).setup().get())
        assertTrue(texts.toString(), "Each button opens the dialog in one of its forms." in texts)
        assertTrue(texts.toString(), listOf("FULL", "WITHOUT_ICON", "WITHOUT_TEXT").all { it in texts })
        assertTrue(texts.toString(), "Full dialog" in texts && texts.none { text -> text.all(Char::isDigit) })
    }

    @Test
    fun theFontStylesDemoListsTheThemesTextStyles() {
        val texts = textsShown(Robolectric.buildActivity(FsbComposeFontStylesActivity::class.java).setup().get())
        assertTrue(texts.toString(), listOf("Font styles", "Headline", "Body", "Caption").all { it in texts })
    }
}
