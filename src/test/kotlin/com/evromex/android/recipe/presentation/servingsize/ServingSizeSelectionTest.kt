/*
 * Exercises the serving size selection screen through its Compose UI and also directly through the
 * view model held in Koin. start resolves the activity class from the manifest entry for the
 * selection action, so the test never names the class, and it keeps the lifecycle controller for
 * tearDown. UI steps find Compose nodes by test tag in the window's semantics tree and idle the
 * main looper after each click, so recomposition settles before the next assertion. The tests
 * cover bowl filtering, selection, confirming with a result, closing by the X button or by system
 * back, and how updateVariants treats blank serving sizes and a changed list.
 */
package com.evromex.android.recipe.presentation.servingsize

import a_plugin.ActionIntents
import a_plugin.BowlFilter
import a_plugin.ServingSizeSelectionViewModel
import a_plugin.ServingSizeSelectionDetailInfo
import a_plugin.ServingSizeVariantViewModel
import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.click
import com.evromex.android.clickable
import com.evromex.android.semanticsNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The serving size selection, started by the recipe's action with the recipe's variants. */
@RunWith(RobolectricTestRunner::class)
class ServingSizeSelectionTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<Activity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(screen: Activity, tag: String) {
        // single fails the test when no node, or more than one node, carries the tag, so each tag
        // must be unique on screen.
        semanticsNodes(screen.window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.click()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(variants: List<ServingSizeVariantViewModel>): Activity {
        val intent = ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SELECTION",
            ServingSizeSelectionDetailInfo(variants), null)
        // resolveActivity returns null when no manifest entry handles the action, and the !! then
        // fails the test.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    @Test
    fun theXxlFilterKeepsItsVariantAndSelectReturnsTheChosenRecipe() {
        val screen = start(listOf(
            ServingSizeVariantViewModel("r-4", "4", true, "portions"),
            ServingSizeVariantViewModel("r-8", "8", false, "portions", isXPressBowl = true),
        ))

        // The XXL chip keeps only the variants flagged isXPressBowl. Of r-4 and r-8 only r-8
        // stays, and it is shown as row 0.
        click(screen, "servingSizeSheetFilterChip_xxlpb")
        assertEquals(true, semanticsNodes(screen.window.decorView).clickable("servingSizeSheetFilterChip_xxlpb").config.getOrNull(SemanticsProperties.Selected))
        // Rows are counted by test tags that start with servingSizeSheetVariantRow_, so only rows
        // present in the semantics tree count.
        val rows = semanticsNodes(screen.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
            .filter { it.startsWith("servingSizeSheetVariantRow_") }
        assertEquals(listOf("servingSizeSheetVariantRow_0"), rows)

        click(screen, "servingSizeSheetVariantRow_0")
        assertEquals(true, semanticsNodes(screen.window.decorView).clickable("servingSizeSheetVariantRow_0").config.getOrNull(SemanticsProperties.Selected))
        // Confirming returns the selected row's recipe id. Row 0 is r-8 after filtering, and the
        // screen finishes with RESULT_OK.
        click(screen, "servingSizeSheetConfirmButton")

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("r-8", shadowOf(screen).resultIntent.getStringExtra("selected_recipe_id"))
    }

    @Test
    fun theCloseButtonClosesWithoutARecipe() {
        val screen = start(listOf(ServingSizeVariantViewModel("r-4", "4", true, "portions")))
        click(screen, "servingSizeSheetXButtonIcon")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun theSystemBackClosesWithoutARecipe() {
        val screen = start(listOf(ServingSizeVariantViewModel("r-4", "4", true, "portions"))) as ComponentActivity
        // The back dispatcher belongs to ComponentActivity, hence the cast of the started
        // activity.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun variantsWithoutAServingSizeAreDroppedAndANewListResetsTheSelectionToItsFlaggedVariant() {
        // The view model is taken straight from Koin with no screen running, so these steps check
        // its state alone.
        val viewModel = GlobalContext.get().get<ServingSizeSelectionViewModel>()
        val variants = listOf(
            ServingSizeVariantViewModel("r-2", "", false, "portions"),
            ServingSizeVariantViewModel("r-4", "4", true, "portions"),
            ServingSizeVariantViewModel("r-8", "8", false, "portions", isXPressBowl = true),
        )
        // r-2 has an empty serving size and is dropped; r-4 is the variant flagged true.
        viewModel.updateVariants(variants)
        viewModel.onRecipeSelected("r-8")
        // Passing the same list again leaves the user's choice, r-8, in place.
        viewModel.updateVariants(variants)
        assertEquals("r-8", viewModel.uiState.value.selectedRecipeId)

        // REGULAR_BOWL keeps the variants not flagged isXPressBowl. r-2 is already dropped and r-8
        // is an XPress variant, which leaves r-4.
        viewModel.onFilterSelected(BowlFilter.REGULAR_BOWL)
        assertEquals(listOf("r-4"), viewModel.uiState.value.filteredVariants.map { it.recipeId })

        // Without r-8 the list differs, so the selection goes back to r-4, the variant flagged
        // true, while the chosen filter is kept.
        viewModel.updateVariants(variants.dropLast(1))
        assertEquals("r-4", viewModel.uiState.value.selectedRecipeId)
        assertEquals(BowlFilter.REGULAR_BOWL, viewModel.uiState.value.selectedFilter)
    }
}
