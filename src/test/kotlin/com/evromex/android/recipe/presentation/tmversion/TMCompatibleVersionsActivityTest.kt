package com.evromex.android.recipe.presentation.tmversion

import a_plugin.DetailId
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evromex.android.idleUntil
import com.evromex.android.startThroughManifest
import com.evromex.android.tap
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The compatible Thermomix versions screen, opened by its class with the versions as "action data". */
@RunWith(RobolectricTestRunner::class)
class TMCompatibleVersionsActivityTest {

    // The versions given are highlighted, the others not, the CS rows hidden when none is a CS version; the action
    // opens the user's devices page.
    @Test
    fun theCompatibleVersionsAreHighlightedAndTheActionOpensTheDevicesPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TMCompatibleVersionsActivity::class.java)
            .putExtra("action data", DetailId("TM5, TM6"))
        val screen = startThroughManifest(intent)

        fun row(id: Int) = screen.requireViewById<View>(id)
        val label = { id: Int -> row(id).requireViewById<TextView>(R.id.tmVersionLabel).text.toString() }
        assertEquals(listOf("TM6", "TM5", "TM31"), listOf(R.id.tm6Version, R.id.tm5Version, R.id.tm31Version).map(label))
        assertEquals(listOf(true, true, false), listOf(R.id.tm6Version, R.id.tm5Version, R.id.tm31Version).map { row(it).isEnabled })
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.tm6csVersion, R.id.tm5csVersion).map { row(it).visibility })

        screen.requireViewById<View>(R.id.actionButton).tap()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val page = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", page.action)
        assertEquals("profile.profile:my-devices-page-mobile", page.getParcelableExtra("action data", DetailId::class.java)?.id)
    }
}
