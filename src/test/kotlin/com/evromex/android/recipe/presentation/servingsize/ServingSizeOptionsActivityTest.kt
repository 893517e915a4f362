/*
 * Drives ServingSizeOptionsActivity under Robolectric. start builds the activity through a
 * lifecycle controller with a ServingSizeDetailInfo extra and idles the main looper; each test
 * then works on its views or its fragment manager. The controller stays in a field so tearDown can
 * take the activity through pause, stop and destroy and drain the looper afterwards. The tests
 * check the original option's text, the intent that opens the scaling explanation, the result
 * returned when an option is chosen, and the error fragment shown after a subscription error
 * result.
 */
package com.evromex.android.recipe.presentation.servingsize

import a_plugin.ServingSizeDetailInfo
import a_plugin.SubscriptionError
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.evromex.android.recipe.presentation.servingsize.error.ServingSizeErrorFragment
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The serving size options, opened by their class (no action names them) with a stand-in server recipe. */
@RunWith(RobolectricTestRunner::class)
class ServingSizeOptionsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until start runs; the safe calls in tearDown skip the teardown when a test never
     * started the activity.
     */
    private var controller: ActivityController<ServingSizeOptionsActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Idling after destroy runs the callbacks the lifecycle changes posted, so they do not
        // fire inside the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(): ServingSizeOptionsActivity {
        val intent = Intent(app, ServingSizeOptionsActivity::class.java)
            .putExtra("action data", ServingSizeDetailInfo("r-22", 4, "r-22-6", true))
        controller = Robolectric.buildActivity(ServingSizeOptionsActivity::class.java, intent).setup()
        // setup() takes the activity to resumed; idling then lets the work it posted finish before
        // the test reads any view.
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    @Test
    fun showsTheOptionsScalingOpensTheExplanationAndChoosingReturnsTheRecipe() {
        val screen = start()
        // The label comes from the serving count, 4, in the extra.
        assertEquals("4 servings", screen.findViewById<TextView>(R.id.originalOption)!!.text.toString())

        screen.findViewById<TextView>(R.id.scaleButton)!!.performClick()
        // nextStartedActivity also takes the intent off the shadow's queue of started activities.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION", next.action)
        // The explanation receives the same ServingSizeDetailInfo, checked here by its original
        // recipe id.
        assertEquals("r-22", next.extras!!.getParcelable<ServingSizeDetailInfo>("action data")!!.originalRecipeId)

        screen.findViewById<TextView>(R.id.selectedOption)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Choosing the selected option returns the extra's third value, r-22-6, as the selected
        // recipe id.
        assertEquals("r-22-6", shadowOf(screen).resultIntent.getStringExtra("selected_recipe_id"))
    }

    @Test
    fun aSubscriptionErrorResultShowsTheErrorScreen() {
        val screen = start()
        // The result is set directly on the activity's fragment manager under the key the screen
        // listens on, with the error enum in the bundle; idling delivers it and runs the fragment
        // transaction that follows.
        screen.supportFragmentManager.setFragmentResult("show subscription error",
            bundleOf("subscription error bundle key" to SubscriptionError.NO_ACTIVE_SUBSCRIPTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.content) is ServingSizeErrorFragment)
    }
}
