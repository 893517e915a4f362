package com.evromex.android.recipe.presentation.composable

import a_plugin.ActionIntents
import a_plugin.CollectionRepository3
import a_plugin.DateFormats
import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.MissingDevicesDetails
import a_plugin.RealmProvider
import a_plugin.RecipeActionDetailInfo
import a_plugin.RecipeScalingArgs
import a_plugin.ServingSizeDetailInfo
import a_plugin.ServingSizeSelectionDetailInfo
import a_plugin.ShoppingListLocalDataSource
import a_plugin.UpdateRemoteConfigUseCase
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.garrorio.evromex.R
import com.evromex.android.settleImageLoads
import com.evromex.android.click
import com.evromex.android.disabled
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.linkIntent
import com.evromex.android.put
import com.evromex.android.replaceText
import com.evromex.android.semanticsNodes
import com.evromex.android.tree
import com.evromex.android.windows
import com.evromex.android.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import standin.StandInServer

/**
 * The recipe detail screen, opened by the recipe detail action with the recipe's id, as the app's screens send it.
 * Its loading indicator animates without end, so the choreographer is paused and the frames run by the clock.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailActivityTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<Activity>? = null

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settleImageLoads()
        server.stop()
    }

    @Test
    fun theRecipeShowsTheServersTitleIngredientsAndSteps() {
        server.put("/recipes/r-7", RECIPE)

        val screen = open("r-7")
        idleUntil(frame) { "1. Whisk the flour with the eggs." in texts(screen) }

        val shown = texts(screen)
        assertTrue("$shown ${server.requests}", "Pancakes" in shown)
        assertTrue(shown.toString(), "Batter" in shown)
        assertTrue(shown.toString(), "200 g flour, sifted" in shown)
        assertTrue(shown.toString(), "2-3 eggs" in shown)
        assertTrue(shown.toString(), "1. Whisk the flour with the eggs." in shown)
        assertTrue(shown.toString(), "2. Fry each pancake." in shown)
        // It is first among the recently viewed recipes.
        assertEquals("r-7", GlobalContext.get().get<RealmProvider>().realm().map { CollectionRepository3.findRecentlyViewed(it)!!.recipeList.first()!!.id }.blockingGet())
    }

    // The header's pager shows the recipe's images (its header image, then its carousel's), a page each: each page loads
    // its image's address from the server.
    @Test
    fun theHeadersPagerShowsTheRecipesImagesAPageEach() {
        server.put("/recipes/r-25", RECIPE.replace("r-7", "r-25")
            .replace("\"descriptiveAssets\":[]", "\"descriptiveAssets\":[{\"landscape\":\"${server.baseUrl}/images/dal-1.jpg\"}]")
            .replace("\"carouselAssets\":null", "\"carouselAssets\":[{\"landscape\":\"${server.baseUrl}/images/dal-2.jpg\"}]"))
        // Reading the screen runs its pending layout, where a page's image takes its size and starts its load.
        val screen = open("r-25")
        idleUntil(frame) { "Pancakes" in texts(screen) && "GET /images/dal-1.jpg" in server.requests }
        assertTrue(server.requests.toString(), "GET /images/dal-1.jpg" in server.requests)

        val pager = semanticsNodes(*windows(screen)).single { SemanticsActions.PageRight in it.config }
        pager.config[SemanticsActions.PageRight].action!!.invoke()
        idleUntil(frame) { "Pancakes" in texts(screen) && "GET /images/dal-2.jpg" in server.requests }
        assertTrue(server.requests.toString(), "GET /images/dal-2.jpg" in server.requests)
    }

    // The more menu's "Add to shopping list" runs the recipe action: the recipe goes to the shopping list under its title, and to the server's.
    @Test
    fun theMoreMenuAddsTheRecipeToTheShoppingList() {
        server.put("/recipes/r-9", RECIPE.replace("r-7", "r-9"))
        val screen = open("r-9")
        idleUntil(frame) { "More" in texts(screen) && !disabled(screen, "More") }

        click(screen, "More")
        idleUntil(frame) { "Add to shopping list" in texts(screen) }
        click(screen, "Add to shopping list")
        idleUntil(frame) { ShadowToast.getLatestToast() != null }

        val toast = ShadowToast.getLatestToast()?.view?.requireViewById<TextView>(R.id.toastText)?.text?.toString()
        assertEquals("Added to your shopping list.", toast)
        val recipes = GlobalContext.get().get<ShoppingListLocalDataSource>().loadShoppingList().blockingGet().recipes
        assertEquals("Pancakes", recipes.single { it.recipeId == "r-9" }.recipeTitle)
        val onServer = java.net.URL(server.baseUrl + "/pantry/shopping-list").readText()
        assertTrue(onServer, """"id":"r-9"""" in onServer && """"title":"Pancakes"""" in onServer && """"ingredientNotation":"flour"""" in onServer)
    }

    // The more menu's Bookmark reaches the server's bookmarks.
    @Test
    fun theMoreMenuBookmarksTheRecipeOnTheServer() {
        server.put("/recipes/r-13", RECIPE.replace("r-7", "r-13"))
        val screen = open("r-13")
        idleUntil(frame) { "More" in texts(screen) && !disabled(screen, "More") }

        click(screen, "More")
        idleUntil(frame) { "Bookmark" in texts(screen) }
        click(screen, "Bookmark")
        idleUntil(frame) { "POST /organize/bookmarks" in server.requests }

        assertTrue(server.requests.toString(), "POST /organize/bookmarks" in server.requests)
        val bookmarks = java.net.URL(server.baseUrl + "/organize/bookmarks").readText()
        assertTrue(bookmarks, "\"r-13\"" in bookmarks)
    }

    // After Bookmark the more menu offers the bookmark's removal, and so does the recipe opened again (the server holds it).
    @Test
    fun aBookmarkedRecipesMenuOffersItsRemovalAlsoWhenOpenedAgain() {
        server.put("/recipes/r-24", RECIPE.replace("r-7", "r-24"))
        val screen = open("r-24")
        idleUntil(frame) { "More" in texts(screen) && !disabled(screen, "More") }
        click(screen, "More")
        idleUntil(frame) { "Bookmark" in texts(screen) }
        click(screen, "Bookmark")
        idleUntil(frame) { ShadowToast.getLatestToast() != null }
        assertEquals("Added to your bookmarks.", ShadowToast.getLatestToast()?.view?.requireViewById<TextView>(R.id.toastText)?.text?.toString())

        assertEquals(listOf(true, false), menuOffers(screen, "Remove bookmark", "Bookmark"))
        val again = open("r-24")
        idleUntil(frame) { "More" in texts(again) && !disabled(again, "More") }
        assertEquals(listOf(true, false), menuOffers(again, "Remove bookmark", "Bookmark"))
    }

    // The more menu's Add to My week opens the planner with the recipe; the day saved there is planned on the server.
    @Test
    fun theMoreMenuAddsTheRecipeToMyWeekOnTheServer() {
        server.put("/recipes/r-23", RECIPE.replace("r-7", "r-23"))
        val screen = open("r-23")
        idleUntil(frame) { "More" in texts(screen) && !disabled(screen, "More") }
        click(screen, "More")
        val planner = clickThrough(screen, "Add to My week")
        assertEquals("r-23", planner.extras!!.getParcelable<RecipeActionDetailInfo>("action data")!!.recipeId)

        val picker = open(planner).requireViewById<DatePicker>(R.id.datePicker)
        // The day is picked: the picker's own start day is the clock's, in the zone its calendar first read (an earlier
        // class's west zone puts it before the planner's first day).
        LocalDate.now().let { picker.updateDate(it.year, it.monthValue - 1, it.dayOfMonth) }
        picker.rootView.requireViewById<View>(R.id.saveButton).performClick()
        val day = java.net.URL("${server.baseUrl}/planning/my-day-enhanced/${LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth)}/recipes")
        idleUntil(frame) { "\"recipeId\":\"r-23\"" in day.readText() }
        assertTrue(day.readText(), "\"recipeId\":\"r-23\"" in day.readText())
    }

    // The header's Cook today plans the recipe for today in My week.
    @Test
    fun cookTodayPlansTheRecipeToday() {
        server.put("/recipes/r-10", RECIPE.replace("r-7", "r-10"))
        val screen = open("r-10")
        idleUntil(frame) { "Cook today" in texts(screen) && !disabled(screen, "Cook today") }

        click(screen, "Cook today")
        idleUntil(frame) { ShadowToast.getLatestToast() != null }

        val toast = ShadowToast.getLatestToast()?.view?.requireViewById<TextView>(R.id.toastText)?.text?.toString()
        assertEquals("Added to today in My week.", toast)
        val planned = GlobalContext.get().get<RealmProvider>().realm().map { realm ->
            realm.where(MyWeekEnhancedDayDb::class.java).equalTo("dayKey", DateFormats.formatDate(LocalDate.now())).findFirst()
                ?.recipes?.map { it.id }.orEmpty()
        }.blockingGet()
        assertTrue(planned.toString(), "r-10" in planned)
    }

    // In a campaign market, Cook today of a recipe that needs an accessory the user lacks opens the missing accessory
    // screen with the accessory as the server's catalog names it, instead of planning the recipe.
    @Test
    fun cookTodayWithoutTheRecipesAccessoryOpensTheMissingAccessoryScreen() {
        server.put("/mobile-config", """{"featureToggles":[{"feature":"featureToggleRecipeDetailsCampaignMarkets","configuration":[{"value":"true"}]}]}""")
        GlobalContext.get().get<UpdateRemoteConfigUseCase>().execute().blockingAwait()
        server.put("/customer-devices/accessories", """[{"id":"BLADE_COVER","utensilCatalogUids":["u-blade"],"name":{"en":"Blade cover"}}]""")
        server.put("/recipes/r-18", RECIPE.replace("r-7", "r-18").replace("\"devicesAndAccessories\":null",
            "\"devicesAndAccessories\":[{\"id\":\"u-blade\",\"name\":\"Blade cover\",\"iconUrl\":\"\",\"notation\":\"\",\"optional\":false,\"type\":\"Accessory\"}]"))
        val screen = open("r-18")
        idleUntil(frame) { "Cook today" in texts(screen) && !disabled(screen, "Cook today") }

        click(screen, "Cook today")
        idleUntil(frame) { shadowOf(screen).peekNextStartedActivityForResult() != null }

        val started = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals("com.garrorio.evromex.ACTION_START_MISSING_ACCESSORY", started.action)
        val missing = started.extras!!.getParcelable<MissingDevicesDetails>("action data")!!.requiredAccessories.single()
        assertEquals("BLADE_COVER" to "Blade cover", missing.catalogId to missing.catalogName)
    }

    // The serving size opens its selection; the variant it returns is loaded, with its own amounts.
    @Test
    fun theServingSizePickedShowsTheVariantsAmounts() {
        server.put("/recipes/r-11", RECIPE.replace("r-7", "r-11"))
        server.put("/recipes/r-12", RECIPE.replace("r-7", "r-12").replace("\"value\":200", "\"value\":100").replace("\"value\":4}", "\"value\":2}"))
        val screen = open("r-11")
        idleUntil(frame) { "4 portions" in texts(screen) }

        click(screen, "4 portions")
        val selection = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.garrorio.evromex.ACTION_START_SERVING_SIZE_SELECTION", selection.intent.action)
        shadowOf(screen).receiveResult(selection.intent, Activity.RESULT_OK, Intent().putExtra("selected_recipe_id", "r-12"))
        idleUntil(frame) { "100 g flour, sifted" in texts(screen) }

        val shown = texts(screen)
        assertTrue("$shown ${server.requests}", "100 g flour, sifted" in shown)
        assertTrue(shown.toString(), "2 portions" in shown)
    }

    // A subscriber in a market with recipe variants: the serving size's selection offers the recipe's variant cluster, and
    // the 3-portion variant picked there is shown with its amounts.
    @Test
    fun aSubscriberPicksTheThreePortionVariantAndItsAmountsShow() {
        server.put("/mobile-config", """{"featureToggles":[{"feature":"featureToggleRecipeVariantsMarkets","configuration":[{"value":"true"}]}]}""")
        GlobalContext.get().get<UpdateRemoteConfigUseCase>().execute().blockingAwait()
        server.put("/commerce/products", """[{"productId":"membership_12","runtimeMonths":12,"title":"Membership","description":"A year"}]""")
        server.put("/commerce/purchases", """[{"productId":"membership_12","purchaseTime":"${System.currentTimeMillis()}"}]""")
        val chili = RECIPE.replace("\"cluster\":null", "\"cluster\":{\"uid\":\"kh-chili\",\"master\":\"kh-chili-6\"}")
        server.put("/recipes/kh-chili-6", chili.replace("r-7", "kh-chili-6").replace("\"value\":200", "\"value\":800").replace("\"value\":4}", "\"value\":6}"))
        server.put("/recipes/kh-chili-3", chili.replace("r-7", "kh-chili-3").replace("\"value\":200", "\"value\":400").replace("\"value\":4}", "\"value\":3}"))
        val screen = open("kh-chili-6")
        idleUntil(frame) { (screen as RecipeDetailActivity).getPresenter().getRecipeDetails()?.asyncData?.isServingSizeLoaded == true }

        click(screen, "6 portions")
        val selection = shadowOf(screen).nextStartedActivityForResult.intent
        val variants = selection.extras!!.getParcelable<ServingSizeSelectionDetailInfo>("action data")!!.variants
        assertEquals(server.requests.toString(), listOf("kh-chili-3" to false, "kh-chili-6" to true), variants.map { it.recipeId to it.isSelected })
        @Suppress("UNCHECKED_CAST")
        val picker = Robolectric.buildActivity(Class.forName(app.packageManager.resolveActivity(selection, 0)!!.activityInfo.name) as Class<Activity>, Intent(selection)).setup()
        try {
            idleUntil(frame) { "servingSizeSheetVariantRow_0" in tags(picker.get()) }
            click(picker.get(), "servingSizeSheetVariantRow_0")
            idleUntil(frame) { !disabled(picker.get(), "servingSizeSheetConfirmButton") }
            click(picker.get(), "servingSizeSheetConfirmButton")
            shadowOf(screen).receiveResult(selection, shadowOf(picker.get()).resultCode, shadowOf(picker.get()).resultIntent)
        } finally {
            picker.pause().stop().destroy()
        }
        idleUntil(frame) { "400 g flour, sifted" in texts(screen) }

        val shown = texts(screen)
        assertTrue("$shown ${server.requests}", "400 g flour, sifted" in shown)
        assertTrue(shown.toString(), "3 portions" in shown)
    }

    // A recipe the server does not hold, opened by the app's recipe link: its load fails and the screen shows its error.
    @Test
    fun aRecipeTheServerDoesNotHoldShowsTheError() {
        open(linkIntent("https://www.example.org/recipe-details/r-8"))
        idleUntil(frame) { ShadowToast.getLatestToast() != null }

        assertTrue(server.requests.toString(), "GET /recipes/r-8" in server.requests)
        val toast = ShadowToast.getLatestToast()?.view?.requireViewById<TextView>(R.id.toastText)?.text?.toString()
        assertEquals("Something went wrong. Please try again.", toast)
    }

    // A note written in the notes sheet of a recipe without one is added on the server and shown.
    @Test
    fun aNoteWrittenIsAddedOnTheServerAndShown() {
        server.put("/recipes/r-14", RECIPE.replace("r-7", "r-14"))
        val screen = open("r-14")
        idleUntil(frame) { "Add your own note to this recipe." in texts(screen) }

        writeNote(screen, "Add a note", "Add the zest of a lemon.")
        idleUntil(frame) { "Add the zest of a lemon." in texts(screen) }

        assertTrue(server.requests.toString(), "POST /recipe-notes/r-14" in server.requests)
        assertTrue(java.net.URL(server.baseUrl + "/recipe-notes/r-14").readText().contains("Add the zest of a lemon."))
    }

    // The server's note is shown; its clear button asks first, and the note is deleted on the server once confirmed.
    @Test
    fun theServersNoteIsDeletedOnceItsDeleteIsConfirmed() {
        server.put("/recipes/r-15", RECIPE.replace("r-7", "r-15"))
        server.put("/recipe-notes/r-15", """{"recipeId":"r-15","text":"Less sugar."}""")
        val screen = open("r-15")
        idleUntil(frame) { "Less sugar." in texts(screen) }

        click(screen, "clearNotesIconButton")
        idleUntil(frame) { "Delete note?" in texts(screen) }
        assertTrue(server.requests.toString(), "DELETE /recipe-notes/r-15" !in server.requests)
        click(screen, "Delete")
        idleUntil(frame) { "Add your own note to this recipe." in texts(screen) }

        assertTrue(server.requests.toString(), "DELETE /recipe-notes/r-15" in server.requests)
        assertEquals("{}", java.net.URL(server.baseUrl + "/recipe-notes/r-15").readText())
    }

    // An alternative the search finds for the recipe opens as a recipe of its own.
    @Test
    fun anAlternativeRecipeOpens() {
        server.put("/recipes/r-16", RECIPE.replace("r-7", "r-16"))
        server.put("/search/recipes", """[{"id":"r-17","title":"Crepes"}]""")
        val screen = open("r-16")
        idleUntil(frame) { "Crepes" in texts(screen) }

        click(screen, "Crepes")
        idleUntil(frame) { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", next.action)
        assertEquals("r-17", next.extras!!.getParcelable<DetailId>("action data")!!.id)
    }

    // A tag of the recipe searches for it: the search page opens with the tag, encoded, and the recipe's language.
    @Test
    fun aTagOpensTheSearchForIt() {
        server.put("/recipes/r-19", RECIPE.replace("r-7", "r-19").replace("\"tags\":[]", "\"tags\":[{\"id\":\"t-1\",\"name\":\"quick & easy\"}]"))
        val next = clickThrough(open("r-19"), "#quick & easy")

        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW", next.action)
        assertEquals(server.baseUrl + "/search/home?tags=quick%20%26%20easy&languages=en&countries=", next.extras!!.getParcelable<DetailId>("action data")!!.id)
    }

    // A collection the recipe is in opens the collection's page.
    @Test
    fun aCollectionOfTheRecipeOpensItsPage() {
        server.put("/recipes/r-20", RECIPE.replace("r-7", "r-20").replace("\"inCollections\":null",
            "\"inCollections\":[{\"id\":\"c-1\",\"title\":\"Brunch\",\"recipesCount\":{\"value\":5,\"text\":\"5 recipes\"},\"market\":\"gb\"}]"))
        val next = clickThrough(open("r-20"), "Brunch")

        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW", next.action)
        assertEquals(server.baseUrl + "/collections/c-1", next.extras!!.getParcelable<DetailId>("action data")!!.id)
    }

    // The devices section shows the recipe's Thermomix version in the device row and each device and accessory in a row
    // of its own; the device row, marked missing (the user owns no Thermomix), opens the user's devices page.
    @Test
    fun theDevicesSectionsMissingDeviceOpensTheUsersDevicesPage() {
        server.put("/recipes/r-21", RECIPE.replace("r-7", "r-21").replace("\"devicesAndAccessories\":null",
            "\"devicesAndAccessories\":[{\"id\":\"TM6\",\"name\":\"TM6\",\"optional\":false,\"type\":\"ThermomixVersion\"}," +
                "{\"id\":\"u-blade\",\"name\":\"Blade cover\",\"optional\":false,\"type\":\"Accessory\"}]"))
        val screen = open("r-21")
        idleUntil(frame) { "Missing" in texts(screen) }
        assertEquals(listOf("thermomixDevicesRow", "accessoryRow", "accessoryRow"), tags(screen).filter { it == "thermomixDevicesRow" || it == "accessoryRow" })

        val next = clickThrough(screen, "Missing")
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", next.action)
        assertEquals("profile.profile:my-devices-page-mobile", next.extras!!.getParcelable<DetailId>("action data")!!.id)
    }

    // After the 2-portion variant is picked, the more menu's Add to shopping list sends that variant to the server; the
    // 4 portions picked again show the recipe's own amounts again.
    @Test
    fun theMoreMenuActsOnThePickedVariant() {
        val dal = RECIPE.replace("Pancakes", "Red lentil dal with spinach").replace("\"flour\"", "\"red lentils\"").replace("\"sifted\"", "null")
        server.put("/recipes/r-25", dal.replace("r-7", "r-25").replace("\"value\":200", "\"value\":300"))
        server.put("/recipes/r-26", dal.replace("r-7", "r-26").replace("\"value\":200", "\"value\":150").replace("\"value\":4}", "\"value\":2}"))
        val screen = open("r-25")
        idleUntil(frame) { "4 portions" in texts(screen) }
        pickServingSize(screen, "4 portions", "r-26")
        idleUntil(frame) { "150 g red lentils" in texts(screen) && !disabled(screen, "More") }

        click(screen, "More")
        idleUntil(frame) { "Add to shopping list" in texts(screen) }
        click(screen, "Add to shopping list")
        idleUntil(frame) { ShadowToast.getLatestToast() != null }
        val onServer = java.net.URL(server.baseUrl + "/pantry/shopping-list").readText()
        assertTrue(onServer, """"id":"r-26"""" in onServer && """"id":"r-25"""" !in onServer)

        pickServingSize(screen, "2 portions", "r-25")
        idleUntil(frame) { "300 g red lentils" in texts(screen) }
    }

    // The serving size's scaling button opens the scaling explanation for the recipe; its start opens the recipe's scaling.
    @Test
    fun theScalingButtonOpensTheScalingExplanation() {
        server.put("/recipes/r-22", RECIPE.replace("r-7", "r-22"))
        val next = clickThrough(open("r-22"), "Adjust serving size")
        assertEquals("com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION", next.action)
        assertEquals("r-22" to 4, next.extras!!.getParcelable<ServingSizeDetailInfo>("action data")!!.let { it.originalRecipeId to it.originalServingSize })
        controller?.pause()?.stop()?.destroy()
        controller = null

        val explanation = open(next)
        assertEquals("Adjust the serving size", explanation.requireViewById<TextView>(R.id.title).text.toString())
        explanation.requireViewById<View>(R.id.startButton).performClick()
        idleUntil(frame) { shadowOf(app).peekNextStartedActivity() != null }
        val scaling = shadowOf(app).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING", scaling.action)
        assertEquals("r-22", scaling.extras!!.getParcelable<RecipeScalingArgs>("action data")!!.recipeId)
    }

    // Opens the serving size selection from [shown] and returns [variantId] from it, as the selection's confirm does.
    private fun pickServingSize(screen: Activity, shown: String, variantId: String) {
        click(screen, shown)
        val selection = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(selection.intent, Activity.RESULT_OK, Intent().putExtra("selected_recipe_id", variantId))
    }

    // Whether the more menu, opened, offers each of [items].
    private fun menuOffers(screen: Activity, vararg items: String): List<Boolean> {
        click(screen, "More")
        idleUntil(frame) { items.any { it in texts(screen) } }
        return items.map { it in texts(screen) }
    }

    private fun tags(screen: Activity) = semanticsNodes(*windows(screen)).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    // Clicks [text] once the recipe shows it: the intent of the activity the click starts.
    private fun clickThrough(screen: Activity, text: String): Intent {
        idleUntil(frame) { text in texts(screen) }
        click(screen, text)
        idleUntil(frame) { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    // Opens the notes sheet from the notes' button [shown], puts [text] in its field and saves it with its check button.
    private fun writeNote(screen: Activity, shown: String, text: String) {
        click(screen, shown)
        idleUntil(frame) { semanticsNodes(*windows(screen)).any { it.config.getOrNull(SemanticsProperties.TestTag) == "notesSheetTextField" } }
        val nodes = semanticsNodes(*windows(screen))
        val field = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "notesSheetTextField" }
        field.replaceText(text)
        nodes.single { node ->
            (node.root as View).rootView === (field.root as View).rootView && SemanticsActions.OnClick in node.config &&
                SemanticsActions.SetText !in node.config && node.tree().none { it.texts().isNotEmpty() || SemanticsProperties.TestTag in it.config || SemanticsProperties.ContentDescription in it.config }
        }.click()
    }

    // Opened by the recipe detail action with the id as text, as runActionWithText sends it, through the manifest.
    private fun open(recipeId: String): Activity =
        open(ActionIntents.createIntent(app, "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", DetailId(recipeId), null))

    private fun open(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        controller?.pause()?.stop()?.destroy()
        @Suppress("UNCHECKED_CAST")
        controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        return controller!!.get()
    }

    private companion object {
        fun time(type: String, minutes: Int) = """{"type":"$type","quantity":{"value":$minutes},"comment":""}"""

        val RECIPE = """
            {"id":"r-7","title":"Pancakes","times":[${time("activeTime", 10)},${time("totalTime", 25)}],
             "servingSize":{"quantity":{"value":4},"unitNotation":"portions","comment":null},"cluster":null,
             "recipeUtensils":[],"difficulty":"easy","nutritionGroups":[],
             "recipeIngredientGroups":[{"title":"Batter","recipeIngredients":[
               {"icon":null,"ingredientNotation":"flour","ingredient_ref":"i-1","preparation":"sifted","quantity":{"value":200},
                "unitNotation":"g","optional":false,"localId":"l-1","recipeAlternativeIngredient":null,"shoppingCategory_ref":"c-1"},
               {"icon":null,"ingredientNotation":"eggs","ingredient_ref":"i-2","preparation":null,"quantity":{"from":2,"to":3},
                "unitNotation":null,"optional":false,"localId":"l-2","recipeAlternativeIngredient":null,"shoppingCategory_ref":"c-2"}]}],
             "recipeStepGroups":[{"title":null,"recipeSteps":[{"title":"1","formattedText":"Whisk the flour with the eggs."},
               {"title":"2","formattedText":"Fry each pancake."}]}],
             "descriptiveAssets":[],"additionalInformation":null,"thermomixVersions":[],"tags":[],"language":"en","locale":"en-GB",
             "categories":[],"inCollections":null,"additionalDevices":null,"optionalDevices":null,"markets":null,"targetCountries":null,
             "ingredients":null,"carouselAssets":null,"devicesAndAccessories":null,"deviceAgnosticPreparationTexts":null}
        """.trimIndent()
    }
}
