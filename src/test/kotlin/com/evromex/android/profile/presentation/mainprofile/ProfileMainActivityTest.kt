/*
 * Exercises the profile area with Robolectric. Each screen is started through the manifest, either
 * from an action intent or from the intent the previous screen started, and it runs against a
 * StandInServer that serves the private profile and records requests. setUp points
 * EnvironmentStateStore at the server, stores a profile named Ada with an empty picture, and
 * stores a session, so every test starts logged in under that name. Screens that follow are built
 * from shadowOf(...).nextStartedActivity. Server state is checked afterwards by reading its URLs
 * directly. Compose screens are driven through semantics nodes from the windows helpers, and
 * idleUntil and awaitText poll until asynchronous work lands.
 */
package com.evromex.android.profile.presentation.mainprofile

import a_plugin.ActionIntents
import a_plugin.DetailId
import a_plugin.EnvironmentStateStore
import a_plugin.Outcome
import a_plugin.TokenStorage
import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.awaitText
import com.evromex.android.click
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.idleUntil
import com.evromex.android.profile.presentation.changepassword.ChangePasswordActivity
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.more.ProfileMoreActivity
import com.evromex.android.profile.presentation.more.device.ProfileDeviceSettingsActivity
import com.evromex.android.profile.presentation.more.notification.ProfileNotificationSettingsActivity
import com.evromex.android.put
import com.evromex.android.replaceText
import com.evromex.android.runFrames
import com.evromex.android.semanticsNodes
import com.evromex.android.startThroughManifest
import com.evromex.android.storeSession
import com.evromex.android.tap
import com.evromex.android.windows
import com.garrorio.evromex.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.net.URL

/** The main profile (ACTION_START_PROFILE) on the stand-in server's community profile, and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileMainActivityTest {

    private val server = StandInServer().start()
    /**
     * Holds only the screen that openPage builds, so tearDown can take it down; screens from
     * startThroughManifest are not kept here.
     */
    private var page: ActivityController<*>? = null

    @Before
    fun setUp() {
        // Trampoline io makes the app's Rx requests run on the calling thread, so most server
        // replies arrive before the next line.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        runBlocking { GlobalContext.get().get<EnvironmentStateStore>().updateValue(server.serverConfig) }
        // Every test starts from this profile. A test that needs a picture overwrites the same
        // path after setUp, and the server returns the latest body.
        server.put("/community-profile/private-profile", """{"id":"u1","userInfo":{"username":"Ada","picture":""}}""")
        storeSession()
    }

    @After
    fun tearDown() {
        // The opened page, if any, is taken down before frames run and the server stops. The safe
        // calls skip this when no test called openPage.
        page?.pause()?.stop()?.destroy()
        runFrames(2)
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun startProfile() = startThroughManifest(
        ActionIntents.createIntent(RuntimeEnvironment.getApplication(), "com.garrorio.evromex.ACTION_START_PROFILE", null, null)
    ) as ProfileMainActivity

    /**
     * Reads a menu entry by adapter position from the RecyclerView with id list: profileMenuList
     * by default, recyclerView for More. The !! fails the test if no holder is bound at that
     * position, and each row's item view must itself be a TextView.
     */
    private fun android.app.Activity.menuRow(position: Int, list: Int = R.id.profileMenuList) =
        requireViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView as TextView

    @Test
    fun theProfileShowsTheServersUserAndItsMenu() {
        val screen = startProfile()

        assertEquals("Ada", screen.requireViewById<TextView>(R.id.profileNameText).text.toString())
        // Positions 0 to 5 cover six rows. menuRow(0), (2) and (5) in the other tests rely on this
        // order: preferences, More and Delete account.
        assertEquals(listOf("My preferences", "My devices", "More", "Membership", "Tutorials", "Delete account"), (0..5).map { screen.menuRow(it).text.toString() })
    }

    @Test
    fun deleteAccountAsksThenDeletesTheUserOnTheServerAndEndsTheSession() {
        server.put("/profile/user", """{"email":"ada@example.com"}""")
        val screen = startProfile()

        // Row 5 is Delete account. After idling, the confirmation dialog is the latest one. Its
        // positive button starts DeleteAccountActivity, which is then built from that intent.
        screen.menuRow(5).tap()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val next = shadowOf(screen).nextStartedActivity
        val deleteAccount = Robolectric.buildActivity(DeleteAccountActivity::class.java, next).setup().get()
        deleteAccount.requireViewById<View>(R.id.deleteAccountButton).tap()
        idleUntil { deleteAccount.isFinishing }

        // Deletion is checked three ways: the DELETE in the request log, the server's user
        // document now read back as {}, and TokenStorage failing to load tokens once the session
        // has ended.
        assertTrue(server.requests.contains("DELETE /profile/user"))
        assertEquals("{}", URL(server.baseUrl + "/profile/user").readText())
        assertTrue(runBlocking { GlobalContext.get().get<TokenStorage>().loadTokens() } is Outcome.Failure)
        // The login start can come after finishing, so it is polled with peek. Peek leaves the
        // intent in place for nextStartedActivity to take on the next line.
        idleUntil { shadowOf(deleteAccount).peekNextStartedActivity() != null }
        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT", shadowOf(deleteAccount).nextStartedActivity?.action)
    }

    // More opens from the profile, titled, and its change password opens the app's change password screen.
    @Test
    fun moreOpensFromTheProfileAndLeadsToChangePassword() {
        val screen = startProfile()

        screen.menuRow(2).tap()
        val intent = shadowOf(screen).nextStartedActivity
        // The title's resource id travels as an int extra. A missing extra gives 0, which would
        // not match.
        assertEquals(R.string.profile_more_title, intent.getIntExtra("id of toolbar title for subpages", 0))
        val more = startThroughManifest(intent) as ProfileMoreActivity
        // More's list has the id recyclerView, hence the second argument. Its row 0 is Change
        // password, row 1 Notifications and row 2 Data protection.
        assertEquals(listOf("Change password", "Notifications", "Data protection", "Delete account"), (0..3).map { more.menuRow(it, R.id.recyclerView).text.toString() })

        more.menuRow(0, R.id.recyclerView).tap()
        // Only the class name of the started component is checked; the change password screen is
        // not built.
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(more).nextStartedActivity?.component?.className)
    }

    /** Builds the screen the manifest gives [intent] to, closed after the test. */
    private fun openPage(intent: Intent): android.app.Activity {
        // Resolving through the package manager lets an implicit intent reach the activity the
        // manifest declares, and the !! fails if nothing matches. The unchecked cast is needed
        // because Class.forName returns a class of unknown type. Keeping the controller in page
        // lets tearDown destroy it.
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        page = Robolectric.buildActivity(Class.forName(info.name) as Class<android.app.Activity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return page!!.get()
    }

    /**
     * Gives the URL the WebView's shadow last recorded as loaded, not what the server sent back.
     */
    private fun android.app.Activity.loadedUrl() = shadowOf(requireViewById<EvromexWebView>(R.id.webView)).lastLoadedUrl

    // My preferences opens the account's preferences page on the server, where its settings are shown and changed.
    @Test
    fun myPreferencesOpensTheServersPreferencesPage() {
        val screen = startProfile()

        screen.menuRow(0).tap()
        // This start comes after asynchronous work, unlike the direct start from More in the test
        // above, so it is awaited.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("${server.baseUrl}/community-profile/preferences", openPage(shadowOf(screen).nextStartedActivity).loadedUrl())
    }

    // More's data protection opens the server's notification settings page under the analytics consent.
    @Test
    fun moresDataProtectionOpensTheServersNotificationSettingsPage() {
        val screen = startProfile()
        screen.menuRow(2).tap()
        val more = startThroughManifest(shadowOf(screen).nextStartedActivity) as ProfileMoreActivity

        // Row 2 of More is Data protection. Its page is the same notifications URL that the data
        // usage link opens.
        more.menuRow(2, R.id.recyclerView).tap()
        idleUntil { shadowOf(more).peekNextStartedActivity() != null }
        val dataProtection = openPage(shadowOf(more).nextStartedActivity)
        assertEquals("${server.baseUrl}/profile/notifications", dataProtection.loadedUrl())
        awaitText(dataProtection, dataProtection.getString(R.string.tmde_mobile_profile_consent_analytics_prompt))
    }

    // The notification settings open from More with the device's setting for the app, and their button opens the server's page.
    @Test
    fun theNotificationSettingsShowTheDevicesSettingAndOpenTheServersPage() {
        // Starts More directly by its action with the title id, without going through the profile.
        val more = startThroughManifest(
            ActionIntents.createIntent(RuntimeEnvironment.getApplication(), "com.garrorio.evromex.ACTION_START_PROFILE_MORE", null, R.string.profile_more_title)
        ) as ProfileMoreActivity

        more.menuRow(1, R.id.recyclerView).tap()
        idleUntil { shadowOf(more).peekNextStartedActivity() != null }
        val settings = startThroughManifest(shadowOf(more).nextStartedActivity) as ProfileNotificationSettingsActivity
        // The device's notification setting is not changed in this test, unlike the device
        // settings test, where it is turned off first; the switch is expected on.
        assertTrue(settings.requireViewById<SwitchCompat>(R.id.notificationSwitch).isChecked)

        settings.requireViewById<View>(R.id.settingsButton).tap()
        val page = shadowOf(settings).nextStartedActivity
        // The button starts a token web view for the DetailId in the action data extra, not for a
        // URL.
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", page.action)
        assertEquals("profile.profile:notification-settings-mobile", page.getParcelableExtra("action data", DetailId::class.java)?.id)
    }

    // The device settings, opened by their class through the manifest, show the device's setting for the app: off, their
    // settings row is hidden, and the switch turned on asks for the notification permission and shows it granted.
    @Test
    fun theDeviceSettingsShowTheDevicesSettingAndAskForThePermission() {
        val app = RuntimeEnvironment.getApplication()
        // Turned off before the screen starts, so the switch starts unchecked and the settings row
        // is hidden.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val settings = startThroughManifest(Intent(app, ProfileDeviceSettingsActivity::class.java)) as ProfileDeviceSettingsActivity
        val switch = settings.requireViewById<SwitchCompat>(R.id.notificationsSwitch)
        assertFalse(switch.isChecked)
        assertFalse(settings.requireViewById<View>(R.id.settingsItem).isShown)

        switch.tap()
        val request = shadowOf(settings).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
        // No permission dialog appears here. The grant is fed back by hand with the recorded
        // request code and permissions, and the switch should then show checked.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(switch.isChecked)
    }

    /** The user name the server's community profile holds. */
    private fun storedName() = Regex("\"username\":\"([^\"]*)\"").find(URL(server.baseUrl + "/community-profile/private-profile").readText())?.groupValues?.get(1)

    /** The edit profile screen the header's tap opens, with [name] typed in its name field. */
    private fun editTheName(name: String, before: ProfileEditActivity.() -> Unit = {}): ProfileEditActivity {
        // Each call starts a new profile screen and follows the header's started intent into
        // ProfileEditActivity.
        val screen = startProfile()
        screen.requireViewById<View>(R.id.profileNameLayout).tap()
        val edit = startThroughManifest(shadowOf(screen).nextStartedActivity) as ProfileEditActivity
        awaitText(edit, "Your name")
        // single fails unless the screen has exactly one node that accepts SetText, which is taken
        // to be the name field; it must first show the server's name.
        val field = semanticsNodes(*windows(edit)).single { SemanticsActions.SetText in it.config }
        assertEquals("Ada", field.config[SemanticsProperties.EditableText].text)
        field.replaceText(name)
        // The counter shows the typed length out of 40; for example, Grace gives 5/40. Waiting for
        // it shows that the typed text has reached the screen's state.
        awaitText(edit, "${name.length}/40")
        // Runs on the edit screen after the name is typed and before save, so a test can, for
        // example, pick a picture.
        edit.before()
        click(edit, "saveEditProfileButton")
        return edit
    }

    // The header opens edit profile with the server's name; the name typed and the avatar chosen for the picture are
    // saved on the server and the screen closes.
    @Test
    fun theHeaderOpensEditProfileWhichSavesTheNameAndPictureOnTheServer() {
        val edit = editTheName("Grace") {
            click(this, "addProfilePicture")
            // The avatar chooser is only recorded as started for a result. receiveResult hands
            // back a picked URI as though it had returned RESULT_OK.
            val chooser = shadowOf(this).nextStartedActivityForResult.intent
            assertEquals("com.garrorio.evromex.ACTION_START_CHOOSE_AVATAR", chooser.action)
            shadowOf(this).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.parse(server.baseUrl + "/community-profile/avatars/a1.png")))
        }
        idleUntil { edit.isFinishing }

        assertTrue(edit.isFinishing)
        // The name and the picture are both read back from the server, not from the screen.
        assertEquals("Grace", storedName())
        assertTrue(URL(server.baseUrl + "/community-profile/private-profile").readText().contains("\"picture\":\"${server.baseUrl}/community-profile/avatars/a1.png\""))
    }

    // An empty name is refused: the server keeps the name, the default error shows and the screen stays.
    @Test
    fun anEmptyNameIsRefused() {
        val edit = editTheName("")
        // Polled because the refusal toast appears after asynchronous handling.
        idleUntil { ShadowToast.getLatestToast() != null }

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tmde_mobile_error_default_title), ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.toastText).text.toString())
        assertEquals("Ada", storedName())
        assertFalse(edit.isFinishing)
    }

    // A refused save (an empty name) and then a saved name keep the server's picture: no other was picked.
    @Test
    fun aRefusedSaveAndThenASavedNameKeepTheServersPicture() {
        // The profile is stored again with a picture, so the later save can show the picture
        // survives a refused save.
        val picture = server.baseUrl + "/community-profile/avatars/a2.png"
        server.put("/community-profile/private-profile", """{"id":"u1","userInfo":{"username":"Ada","picture":"$picture"}}""")
        val edit = editTheName("")
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tmde_mobile_error_default_title), ShadowToast.getLatestToast().view!!.requireViewById<TextView>(R.id.toastText).text.toString())

        semanticsNodes(*windows(edit)).single { SemanticsActions.SetText in it.config }.replaceText("Ingrid Aasen")
        // Ingrid Aasen is 12 characters with the space, hence 12/40.
        awaitText(edit, "12/40")
        click(edit, "saveEditProfileButton")
        idleUntil { edit.isFinishing }

        assertTrue(edit.isFinishing)
        assertEquals("Ingrid Aasen", storedName())
        // No avatar was chosen in this test, so the picture stored on the server must still be the
        // one set above.
        assertTrue(URL(server.baseUrl + "/community-profile/private-profile").readText().contains("\"picture\":\"$picture\""))
    }
}
