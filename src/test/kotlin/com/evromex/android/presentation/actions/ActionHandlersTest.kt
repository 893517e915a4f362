package com.evromex.android.presentation.actions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evromex.android.broadcastOf
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerDetailInfo
import com.evromex.android.startThroughManifest
import com.garrorio.evromex.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's action handlers turn the actions screens run into the screens the manifest maps them to. */
@RunWith(RobolectricTestRunner::class)
class ActionHandlersTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun start(action: String): Activity {
        val intent = Intent(action).setPackage(app.packageName)
        return startThroughManifest(intent)
    }

    @Test
    fun anActionStartsTheScreenTheManifestMapsItToWithItsData() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")
        val data = CollectionManagerDetailInfo(collectionId = "c1")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", data).blockingAwait()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CollectionManagerActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        assertEquals(data, next.getParcelableExtra<CollectionManagerDetailInfo>("action data"))
    }

    @Test
    fun anActionNoScreenHandlesStartsNothing() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_NOTHING_HERE").blockingAwait()

        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theShoppingListOpensHomeAnewOnItsTab() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_SHOPPING_LIST").blockingAwait()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals("com.garrorio.evromex.ACTION_START_HOME", next.action)
        assertEquals(HomeDetailInfo(R.id.navigation_shopping_list), next.getParcelableExtra<HomeDetailInfo>("action data"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun homeOnForYouOpensExploreWhileForYouIsOff() {
        val screen = start("com.garrorio.evromex.ACTION_START_LOGIN")

        broadcastOf(screen).send("com.garrorio.evromex.ACTION_START_HOME", Bundle().apply { putString("home_selected_tab", "for_you") })
            .blockingAwait()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(R.id.navigation_explore, next.getParcelableExtra<HomeDetailInfo>("action data")!!.selectedTab)
    }
}
