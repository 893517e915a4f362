package com.evromex.android.profile.presentation.membership

import a_plugin.EnvironmentStateStore
import a_plugin.KeyValueStore
import a_plugin.ServerConfig
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.Purchase
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseActivity
import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity
import com.evromex.android.put
import com.evromex.android.startThroughManifest
import com.evromex.android.storeLocalization
import com.evromex.android.storeSession
import com.evromex.android.tap
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.URL
import java.text.DateFormat
import java.util.Calendar

/** The membership screen on the stand-in server (which sells one product) and the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileMembershipActivityTest {

    private val server = StandInServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        server.put("/commerce/products", """[{"productId":"membership_12","runtimeMonths":12,"title":"Membership","description":"A year"}]""")
    }

    private var screen: ProfileMembershipActivity? = null

    // The screen's store connection leaves the billing stand-in, which outlives the test.
    @After
    fun tearDown() {
        screen?.getPresenter()?.connector?.disconnect()
        server.stop()
        RxJavaPlugins.reset()
    }

    /** Starts the screen by the app's implicit intent, as the profile's membership item sends it. */
    private fun startMembership(): ProfileMembershipActivity {
        val intent = Intent("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP").setPackage(app.packageName)
        val screen = startThroughManifest(intent)
        return (screen as ProfileMembershipActivity).also { this.screen = it }
    }

    private fun Activity.status() = requireViewById<TextView>(R.id.subscriptionStatusValueView).text.toString()

    private fun toastText() = ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.toastText).text.toString()

    @Test
    fun aPurchaseCountsOnlyOnceTheStoreCompletesItAndTheServerVerifiesIt() {
        val screen = startMembership()
        val end = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Calendar.getInstance().apply { add(Calendar.MONTH, 12) }.time)

        screen.requireViewById<Button>(R.id.subscriptionButton).tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Not a member", screen.status())
        // A pending purchase (not paid yet) is not sent.
        PlayStoreStandIn.setPurchase(Purchase("""{"productId":"membership_12","purchaseToken":"token-0","purchaseState":4,"purchaseTime":${System.currentTimeMillis()}}""", "signature"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Not a member", screen.status())

        PlayStoreStandIn.setPurchase(
            Purchase("""{"productId":"membership_12","purchaseToken":"token-1","purchaseTime":${System.currentTimeMillis()}}""", "signature"),
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Active", screen.status())
        // The membership shows the product bought.
        assertEquals("Membership", screen.requireViewById<TextView>(R.id.membershipNameView).text.toString())
        assertEquals(app.getString(R.string.tmde_commerce_membership_type_paid), screen.requireViewById<TextView>(R.id.subscriptionTypeValueView).text.toString())
        // It ends the product's runtime after the purchase.
        assertEquals(end, screen.requireViewById<TextView>(R.id.subscriptionExpirationDateValueView).text.toString())
        assertEquals(View.GONE, screen.requireViewById<Button>(R.id.subscriptionButton).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.restorePurchaseCard).visibility)
        // The server verifies the store's purchase token.
        assertEquals("token-1", JSONArray(URL(server.baseUrl + "/commerce/purchases").readText()).getJSONObject(0).getString("purchaseToken"))
    }

    // A screen closed after Buy ends its store connection: a purchase on the screen opened next is posted once.
    @Test
    fun aClosedScreenPostsNoPurchase() {
        val closed = Robolectric.buildActivity(ProfileMembershipActivity::class.java, Intent("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP")).setup()
        closed.get().requireViewById<Button>(R.id.subscriptionButton).tap()
        closed.pause().stop().destroy()
        startMembership().requireViewById<Button>(R.id.subscriptionButton).tap()

        PlayStoreStandIn.setPurchase(Purchase("""{"productId":"other","purchaseToken":"token-5"}""", "signature"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(server.requests.toString(), 1, server.requests.count { it == "POST /commerce/purchases" })
    }

    @Test
    fun aPurchaseOfAProductTheServerDoesNotSellStaysUnpaid() {
        val screen = startMembership()
        screen.requireViewById<Button>(R.id.subscriptionButton).tap()

        PlayStoreStandIn.setPurchase(Purchase("""{"productId":"other","purchaseToken":"token-2"}""", "signature"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Not a member", screen.status())
        assertEquals(app.getString(R.string.tmde_mobile_subscription_error_product), toastText())
    }

    // A verified purchase older than its product's runtime (12 months) is no membership: buy and restore stay shown.
    @Test
    fun aPurchaseOlderThanItsRuntimeStaysUnpaid() {
        val screen = startMembership()
        screen.requireViewById<Button>(R.id.subscriptionButton).tap()

        PlayStoreStandIn.setPurchase(
            Purchase("""{"productId":"membership_12","purchaseToken":"token-3","purchaseTime":1600000000000}""", "signature"),
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(server.requests.contains("POST /commerce/purchases"))
        assertEquals("Not a member", screen.status())
        assertEquals(View.VISIBLE, screen.requireViewById<Button>(R.id.subscriptionButton).visibility)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.restorePurchaseCard).visibility)

        // A purchase made since is the membership (the newest purchase counts).
        PlayStoreStandIn.setPurchase(Purchase("""{"productId":"membership_12","purchaseToken":"token-4","purchaseTime":${System.currentTimeMillis()}}""", "signature"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Active", screen.status())
    }

    // A signed-in user's membership is asked with their stored access token (the app's requests carried none).
    @Test
    fun aSignedInUsersMembershipRequestCarriesTheirToken() {
        storeSession("access-ada")
        startMembership()

        assertEquals(listOf("Bearer access-ada"), server.requestHeaders[server.requests.indexOf("GET /commerce/purchases")]["Authorization"])
    }

    // Turned (recreated) after the subscription overview link's purchase flag opened the purchase screen, the screen
    // opens no second one.
    @Test
    fun aTurnedScreenOpensThePurchaseScreenOnlyOnce() {
        val intent = subscriptionOverviewIntent()
        val controller = Robolectric.buildActivity(ProfileMembershipActivity::class.java, intent).setup()
        assertEquals(InAppPurchaseActivity::class.java.name, shadowOf(controller.get()).nextStartedActivityForResult.intent.component?.className)

        screen = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }

    // A membership the server does not answer shows the error and no buy button without a text.
    @Test
    fun aFailedLoadShowsNoEmptyBuyButton() {
        server.stop()
        val screen = startMembership()

        assertEquals(app.getString(R.string.tmde_mobile_error_default_title), toastText())
        assertEquals(View.GONE, screen.requireViewById<Button>(R.id.subscriptionButton).visibility)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.fullscreenLoadingView).visibility)
    }

    @Test
    fun restoreWithNoPurchaseStaysUnpaid() {
        val screen = startMembership()

        screen.requireViewById<Button>(R.id.restorePurchaseButton).tap()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Not a member", screen.status())
        assertEquals(app.getString(R.string.tmde_mobile_subscription_restore_error_headline), toastText())
        // The loading view is gone once the membership is loaded.
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.fullscreenLoadingView).visibility)
        // The toolbar's up button closes the screen.
        val toolbar = screen.requireViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().tap()
        assertTrue(screen.isFinishing)
    }

    // Coming back to the screen after a restore loads the membership without reporting the restore again.
    @Test
    fun comingBackAfterARestoreDoesNotReportItAgain() {
        val intent = Intent("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP").setPackage(app.packageName)
        val controller = Robolectric.buildActivity(ProfileMembershipActivity::class.java, intent).setup()
        screen = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        controller.get().requireViewById<Button>(R.id.restorePurchaseButton).tap()
        shadowOf(Looper.getMainLooper()).idle()
        val toasts = ShadowToast.shownToastCount()

        controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertEquals("Not a member", controller.get().status())
    }

    // The membership is asked at the environment's server for the picked market's country (its base URL's %1s), as the other requests.
    @Test
    fun theMembershipIsAskedAtTheServerOfThePickedMarketsCountry() {
        storeLocalization("GB", "en-GB")
        try {
            runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(ServerConfig.Int(baseUrl = server.baseUrl + "/%1s", name = "STAND_IN")) }
            server.put("/gb/commerce/products", """[{"productId":"membership_12","runtimeMonths":12,"title":"Membership","description":"A year"}]""")
            server.put("/gb/commerce/purchases", """[{"productId":"membership_12","purchaseTime":"${System.currentTimeMillis()}"}]""")

            assertEquals("Active", startMembership().status())
        } finally {
            listOf("LOCALE_KEY", "country code").forEach { GlobalContext.get().get<KeyValueStore>().remove(it).blockingAwait() }
        }
    }
}
