package com.evromex.android.profile.presentation.membership

import a_plugin.EnvironmentStateStore
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.Purchase
import com.evromex.android.click
import com.evromex.android.disabled
import com.evromex.android.frame
import com.evromex.android.idleUntil
import com.evromex.android.linkIntent
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseActivity
import com.evromex.android.put
import com.evromex.android.requestsSentOnTheMainThread
import com.evromex.android.semanticsNodes
import com.evromex.android.texts
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/** The membership screen's intent, as the app resolves the subscription overview link (its purchase flag set). */
internal fun subscriptionOverviewIntent(): Intent = linkIntent("https://www.example.org/subscription-overview")

/** The in-app purchase screen, as the membership deep link's purchase flag starts it, on the stand-in server and billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class InAppPurchaseActivityTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<InAppPurchaseActivity>? = null
    private lateinit var membershipController: ActivityController<Activity>
    private val membership get() = membershipController.get()
    private lateinit var started: Intent

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/commerce/products", """[{"productId":"membership_12","runtimeMonths":12,"title":"Membership","description":"A year"}]""")
    }

    // Leaving the screen ends its store connection.
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowChoreographer.setPaused(false)
        server.stop()
        RxJavaPlugins.reset()
    }

    /** The membership screen, started by the subscription overview link (its purchase flag), starts the purchase screen. */
    private fun startPurchase(): InAppPurchaseActivity {
        val intent = subscriptionOverviewIntent()
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        membershipController = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        started = shadowOf(membership).nextStartedActivityForResult.intent
        val target = app.packageManager.resolveActivity(started, 0)!!.activityInfo
        assertEquals(InAppPurchaseActivity::class.java.name, target.name)
        membershipController.pause()
        controller = Robolectric.buildActivity(InAppPurchaseActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    private fun click(view: View, text: String) {
        semanticsNodes(view).click(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun InAppPurchaseActivity.root() = window.decorView

    @Test
    fun aPurchaseTheStoreCompletesAndTheServerVerifiesShowsTheConfirmation() {
        val screen = startPurchase()
        assertTrue(texts(screen.root()).containsAll(listOf("Membership", "A year", "12-month term", "Pay now")))

        click(screen.root(), "Pay now")
        // Pay now is held while the store's purchase runs.
        assertTrue(disabled(screen, "Pay now") && disabled(screen, "Restore purchases"))
        PlayStoreStandIn.setPurchase(
            Purchase("""{"productId":"membership_12","purchaseToken":"token-1","purchaseTime":${System.currentTimeMillis()}}""", "signature"),
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(screen.root()).contains("Welcome, member"))
        assertTrue(server.requests.contains("POST /commerce/purchases"))
        click(screen.root(), "Done")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The membership screen the deep link opened shows the membership.
        shadowOf(membership).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        membershipController.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Active", membership.requireViewById<TextView>(R.id.subscriptionStatusValueView).text.toString())
    }

    // A product of one month reads "1-month term".
    @Test
    fun anUnpaidUserStaysUnpaid() {
        // The first product on sale is offered.
        server.put("/commerce/products", """[{"productId":"membership_1","runtimeMonths":1,"title":"Membership","description":"A month"},{"productId":"membership_12","runtimeMonths":12,"title":"Membership","description":"A year"}]""")
        val screen = startPurchase()
        assertTrue(texts(screen.root()).toString(), texts(screen.root()).containsAll(listOf("A month", "1-month term")))

        // Paying opens the store, which completes nothing; a purchase of a product the server does not sell is refused.
        click(screen.root(), "Pay now")
        PlayStoreStandIn.setPurchase(Purchase("""{"productId":"other","purchaseToken":"token-2"}""", "signature"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.requests.toString(), "POST /commerce/purchases" in server.requests)
        assertTrue(texts(screen.root()).contains("Pay now"))
        assertFalse(texts(screen.root()).contains("Welcome, member"))
        // Pay now can be tapped again.
        assertFalse(disabled(screen, "Pay now"))

        // Restore finds no purchase on the server.
        click(screen.root(), "Restore purchases")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("No purchase found"))
        assertFalse(screen.isFinishing)
    }

    // A restore the server cannot answer also says no purchase was found, and the screen stays.
    @Test
    fun aRestoreTheServerCannotAnswerShowsNoPurchaseFound() {
        val screen = startPurchase()
        server.stop()
        click(screen.root(), "Restore purchases")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("No purchase found"))
        assertFalse(screen.isFinishing)
    }

    // Products the server cannot give show the error, not a loading screen that never ends.
    @Test
    fun productsTheServerCannotGiveShowTheError() {
        server.stop()
        // A loading screen asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val screen = startPurchase()
        val error = app.getString(R.string.tmde_mobile_error_default_title)
        idleUntil(frame) { error in texts(screen.root()) }
        assertTrue(texts(screen.root()).toString(), error in texts(screen.root()))
    }

    // A purchase the server already holds is restored: the screen closes, handing the membership screen the restore,
    // which says so and shows the membership, with no error.
    @Test
    fun restoreFindsThePurchaseTheServerHolds() {
        val screen = startPurchase()
        server.put("/commerce/purchases", """[{"productId":"membership_12","purchaseTime":"${System.currentTimeMillis()}"}]""")

        click(screen.root(), "Restore purchases")
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("purchaseRestoredKey", false))

        val toasts = ShadowToast.shownToastCount()
        shadowOf(membership).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        membershipController.resume()
        shadowOf(Looper.getMainLooper()).idle()
        val popUp = (membership as AppCompatActivity).supportFragmentManager.findFragmentByTag("pop up dialog") as PopUp
        assertEquals("Purchase restored", popUp.binding.leftAlignedTitle.text.toString())
        assertEquals("Active", membership.requireViewById<TextView>(R.id.subscriptionStatusValueView).text.toString())
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    // The store's connection callback comes on the main thread, and the products are asked for off it (the io scheduler
    // the app's here): RequestClient's send waits for the answer, so one asked for on the main thread held the screen.
    @Test
    fun theProductsAreAskedForOffTheMainThread() {
        RxJavaPlugins.setIoSchedulerHandler(null)
        val sentOnMain = requestsSentOnTheMainThread()
        ShadowChoreographer.setPaused(true)
        val screen = startPurchase()
        idleUntil(frame) { "Pay now" in texts(screen.root()) }
        assertTrue(texts(screen.root()).toString(), "Pay now" in texts(screen.root()))
        assertEquals(emptyList<String>(), sentOnMain)
    }

    // Closing the purchase screen the deep link opened, without a purchase, also closes the membership screen.
    @Test
    fun closingThePurchaseScreenAlsoClosesTheMembershipScreen() {
        startPurchase()
        shadowOf(membership).receiveResult(started, Activity.RESULT_CANCELED, null)
        assertTrue(membership.isFinishing)
    }
}
