package com.evromex.android.presentation.debug

import a_plugin.ActionIntents
import android.app.Activity
import android.os.Looper
import android.content.Intent
import android.view.View
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.runFrames
import com.evromex.android.tap
import com.evromex.android.texts
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

// The design-system demo screens of the debug menu start and show their content.
@RunWith(RobolectricTestRunner::class)
class DebugDemoScreensTest {

    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun close() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        runFrames(2)
    }

    /** Starts the activity the manifest gives [intent], kept to be closed after the test. */
    private fun open(intent: Intent): Activity {
        val name = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        opened += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        return opened.last().get()
    }

    private fun textsShown(activity: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.window.decorView)
    }

    // The dialog demo lists each form of the dialog; its message rows show their messages, not the numbers of the strings' resource ids.
    @Test
    fun theDialogDemoListsEachFormOfTheDialog() {
        val texts = textsShown(Robolectric.buildActivity(FSBDialogActivity::class.java).setup().also { opened += it }.get())
        assertTrue(texts.toString(), "Each button opens the dialog in one of its forms." in texts)
        assertTrue(texts.toString(), listOf("FULL", "WITHOUT_ICON", "WITHOUT_TEXT").all { it in texts })
        assertTrue(texts.toString(), "Full dialog" in texts && texts.none { text -> text.all(Char::isDigit) })
    }

    @Test
    fun theFontStylesDemoListsTheThemesTextStyles() {
        val texts = textsShown(Robolectric.buildActivity(FsbComposeFontStylesActivity::class.java).setup().also { opened += it }.get())
        assertTrue(texts.toString(), listOf("Font styles", "Headline", "Body", "Caption").all { it in texts })
    }

    // The buttons demo's three buttons share one state: a tap shows them loading, the first's task shows its done text after
    // 3 s, then resets them to their labels a second later.
    @Test
    fun theButtonsDemosFirstButtonLoadsThenShowsDoneThenResets() {
        val screen = open(Intent().setClassName("com.garrorio.evromex", FSBButtonsActivity::class.java.name))
        assertTrue(awaitText(screen, "Legacy").containsAll(listOf("Centered", "Primary", "Transparent")))
        click(screen, "Legacy")
        runFrames(10) // the spinner animates without end: the looper is run by frames, never idled
        val loading = texts(screen)
        assertFalse(loading.toString(), "Legacy" in loading || "Centered" in loading)
        assertTrue("Primary" in loading)
        awaitText(screen, "Done")
        assertTrue(awaitText(screen, "Legacy").containsAll(listOf("Centered", "Primary")))
    }

    // The colours demo, opened by its class through the manifest, names each of the theme's colours beside its swatch.
    @Test
    fun theColorsDemoListsTheThemesColoursByName() {
        val screen = open(Intent().setClassName("com.garrorio.evromex", FsbComposeColorsActivity::class.java.name))
        val texts = awaitText(screen, "backgroundAccent")
        assertTrue(texts.toString(), listOf("backgroundHighlight", "backgroundPrimary").all { it in texts })
    }

    // The XML colours demo, opened by its class through the manifest, shows each listed colour resource on a row named after it.
    @Test
    fun theXmlColorsDemoShowsEachColourOnItsNamedRow() {
        val screen = open(Intent().setClassName("com.garrorio.evromex", FsbXmlColorsActivity::class.java.name))
        val list = screen.requireViewById<android.widget.ListView>(com.garrorio.evromex.R.id.darkcolorList)
        val row = list.adapter.getView(1, null, list) as android.view.ViewGroup
        assertTrue((row.getChildAt(0) as android.widget.TextView).text == "contentDisabledSubtlest")
        assertTrue((row.background as android.graphics.drawable.ColorDrawable).color == list.context.getColor(com.garrorio.evromex.R.color.contentDisabledSubtlest))
    }

    // The tab navigation demo, opened by its button in the debug menu, shows its showcases; a tapped tab's description
    // takes the place of the one selected before.
    @Test
    fun theTabNavigationDemoOpensFromTheMenuAndShowsTheTappedTabsDescription() {
        val app = RuntimeEnvironment.getApplication()
        val menu = open(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_DEBUG_MENU", null, null))
        assertTrue(menu.requireViewById<View>(R.id.fsbTabNavigationButton).tap())
        val demo = open(shadowOf(menu).nextStartedActivity)
        val shown = awaitText(demo, "InPageScrolling Mode")
        assertTrue(shown.toString(), listOf("Disabled Tabs", "Tabs with different Trailing types", "Showing breakfast recipes: pancakes, omelettes, smoothies…").all { it in shown })
        click(demo, "Lunch")
        val selected = awaitText(demo, "Showing lunch recipes: salads, sandwiches, soups…")
        assertFalse(selected.toString(), "Showing breakfast recipes: pancakes, omelettes, smoothies…" in selected)
    }
}
