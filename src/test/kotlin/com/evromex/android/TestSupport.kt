package com.evromex.android

import a_plugin.AccountRepository
import a_plugin.ActionIntents
import a_plugin.AuthFlowType
import a_plugin.DeepLinkResolver
import a_plugin.KeyValueRepository
import a_plugin.RealmProvider
import a_plugin.RequestExecutor
import a_plugin.RxBroadcast
import a_plugin.ShoppingListState
import a_plugin.TokenStorage
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.webkit.WebResourceRequest
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedRequestedDayDb
import org.koin.compose.ComposeContextWrapper
import org.koin.compose.LocalKoinApplication
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking

// What the tests share: the main looper run until a condition holds, the Compose semantics tree
// read and clicked, what the stand-in server stores, a screen's broadcast, a deep link's intent,
// the app's stored localization.

/**
 * Runs the main looper (by [step] of its clock each turn, else only what is due) until [done]
 * holds, 20 ms apart, for at most 10 seconds.
 */
fun idleUntil(step: Duration? = null, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        Thread.sleep(20)
    }
}

/**
 * Runs the main looper until no image load (Coil's, off the main thread) is under way: a load that ends as Robolectric
 * resets the looper after the test hands its result to Compose's dispatcher, whose frames then stop for every later test.
 */
fun settleImageLoads() {
    idleUntil { Thread.getAllStackTraces().values.none { stack -> stack.any { it.className.startsWith("coil3.") } } }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The paths of the requests that the app's HTTP clients (the RequestExecutor's two) send from now on the main thread,
 * where RequestClient's blocking `url`/`send` wait for the answer and hold the screen.
 */
fun requestsSentOnTheMainThread(): List<String> {
    val main = Looper.getMainLooper().thread
    val sent = mutableListOf<String>()
    listOf(true, false).map(GlobalContext.get().get<RequestExecutor>()::getClient).forEach { client ->
        client.plugin(HttpSend).intercept { request -> if (Thread.currentThread() === main) sent += request.url.build().encodedPath; execute(request) }
    }
    return sent
}

/** A step of the main looper's clock, for screens whose frames come only as the clock moves. */
val frame: Duration = Duration.ofMillis(50)

/** Moves the main looper's clock [count] times by [step], [pauseMillis] of real time apart (for work off the main thread). */
fun runFrames(count: Int, step: Duration = frame, pauseMillis: Long = 0) = repeat(count) {
    shadowOf(Looper.getMainLooper()).idleFor(step)
    Thread.sleep(pauseMillis)
}

private fun composeRoots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The node and every node below it. */
fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }

/**
 * The (unmerged) semantics nodes of the Compose roots in [views]. As Compose's own test rule does,
 * the pending layout is run first: under Robolectric an invalidated view is not drawn, so changed
 * content would otherwise stay unmeasured.
 */
fun semanticsNodes(vararg views: View): List<SemanticsNode> =
    views.flatMap(::composeRoots).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.unmergedRootSemanticsNode.tree() }

/** The windows shown, in the order they were added. */
@Suppress("UNCHECKED_CAST")
private fun allWindows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
}

/** The activity's window and the windows it opened (sheets, dialogs). */
fun windows(activity: Activity): Array<View> = (listOf(activity.window.decorView) + allWindows()).distinct().toTypedArray()

/** Runs the main looper until the sheets, dialogs and menus [activity] opened are gone (failing if one stays). */
fun awaitOnlyItsWindow(activity: Activity) {
    idleUntil(frame) { windows(activity).size == 1 }
    check(windows(activity).toList() == listOf(activity.window.decorView)) { "Windows left open: ${windows(activity).toList()}" }
}

/**
 * The window a tap reaches: the last shown of the windows that take taps (a sheet, a dialog, a focusable popup; one
 * that is not focusable, as a tooltip, lets taps outside it through). An activity's window lies under its dialogs,
 * even one shown before it (a dialog restored as a turned screen starts).
 */
fun tapWindow(): View {
    val shown = allWindows().filter { it.isAttachedToWindow && it.visibility == View.VISIBLE &&
        (it.layoutParams as LayoutParams).flags and (LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCHABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0 }
    val params = shown.map { it.layoutParams as LayoutParams }
    return shown.withIndex().sortedBy { (i, _) ->
        if (params[i].type == LayoutParams.TYPE_BASE_APPLICATION) 2 * params.indexOfFirst { it.token == params[i].token } - 1 else 2 * i
    }.last().value
}

fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun List<SemanticsNode>.texts(): List<String> = flatMap { it.texts() }

fun texts(vararg views: View) = semanticsNodes(*views).texts()

fun texts(activity: Activity) = semanticsNodes(*windows(activity)).texts()

/** Runs the main looper until [activity] shows [text] (failing if it never does); returns the texts shown. */
fun awaitText(activity: Activity, text: String): List<String> {
    idleUntil(frame) { text in texts(activity) }
    return texts(activity).also { check(text in it) { "\"$text\" is not shown: $it" } }
}

/** Runs the node's click as a tap does: a disabled node, or one under another window, refuses it, so the test fails. */
fun SemanticsNode.click(): Boolean {
    check(SemanticsProperties.Disabled !in config) { "A disabled node was tapped: ${tree().texts()}" }
    check((root as View).rootView === tapWindow()) { "A node under another window was tapped: ${tree().texts()}" }
    return config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Runs the view's click as a tap does: a disabled view, one not shown (hidden, in a hidden parent or not
 * attached) or one under another window refuses it, so the test fails.
 */
fun View.tap(): Boolean {
    check(isEnabled) { "A disabled view was tapped: $this" }
    check(isShown) { "A view not shown was tapped: $this" }
    check(rootView === tapWindow()) { "A view under another window was tapped: $this" }
    return performClick()
}

/** The innermost clickable node that holds [text] (in itself or below it) as a text or test tag. */
fun List<SemanticsNode>.clickable(text: String) = filter { SemanticsActions.OnClick in it.config }
    .last { clickable -> clickable.tree().any { text in it.texts() || it.config.getOrNull(SemanticsProperties.TestTag) == text } }

/** The innermost clickable node whose icon is described as [description] (a button without text). */
fun List<SemanticsNode>.described(description: String) = filter { SemanticsActions.OnClick in it.config }
    .last { clickable -> clickable.tree().any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }

/** Runs the click of [clickable]'s node for [text]. */
fun List<SemanticsNode>.click(text: String) = clickable(text).click()

fun click(activity: Activity, text: String) = semanticsNodes(*windows(activity)).click(text)

/** Whether [activity]'s clickable node for [text] is disabled: `click` refuses it, so a test waits for it enabled before its tap. */
fun disabled(activity: Activity, text: String) = SemanticsProperties.Disabled in semanticsNodes(*windows(activity)).clickable(text).config

/** Runs the node's keyboard action (Done, Search), as the keyboard's action key does. */
fun SemanticsNode.pressImeAction() = config[SemanticsActions.OnImeAction].action!!.invoke()

/** Puts [text] in place of the field's text, as a user's typing does. */
fun SemanticsNode.replaceText(text: String) = config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

/** Stores [json] at [path] on the stand-in server, as a client's PUT does. */
fun StandInServer.put(path: String, json: String) {
    val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
    connection.requestMethod = "PUT"
    connection.doOutput = true
    connection.outputStream.use { it.write(json.toByteArray()) }
    check(connection.responseCode == 200)
}

/** Brings this stopped stand-in server back on its port for [block], as a retry finds it, and stops it after. */
fun StandInServer.broughtBack(block: (StandInServer) -> Unit) {
    val back = StandInServer(URL(baseUrl).port).start()
    try {
        block(back)
    } finally {
        back.stop()
    }
}

/**
 * The GETs of [path] sent by the time the first that [start] sends, held until then, has waited 500 ms after [reload],
 * and once it is answered: a reload behind the first load's lock goes out only then.
 */
fun StandInServer.loadsAroundAHeldFirst(path: String, step: Duration? = frame, start: () -> Unit, reload: () -> Unit): List<Int> {
    fun loads() = requests.count { it.substringBefore('?') == "GET $path" }
    val before = loads()
    val firstAnswer = CountDownLatch(1).also { holds[path] = it }
    start()
    idleUntil(step) { loads() == before + 1 }
    holds.remove(path)
    reload()
    val waited = System.currentTimeMillis() + 500
    idleUntil(step) { System.currentTimeMillis() > waited }
    val whileHeld = loads() - before
    firstAnswer.countDown()
    idleUntil(step) { loads() == before + 2 }
    return listOf(whileHeld, loads() - before)
}

/**
 * WorkManager, as the manifest's startup provider sets it up at the process's start (Robolectric creates a provider
 * only on its first use): the sync trigger enqueues the sync workers on it.
 */
fun startWorkManager(): WorkManager {
    if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
    return WorkManager.getInstance(RuntimeEnvironment.getApplication())
}

/** The screen's broadcast, as the app's Koin gives it to the screen's presenter. */
fun broadcastOf(screen: Activity): RxBroadcast = GlobalContext.get().get { parametersOf(screen) }

/** The country and language the app's localization gives, stored as the market picker stores them. */
fun storeLocalization(country: String, language: String) {
    val store = GlobalContext.get().get<KeyValueRepository>()
    store.setValue("LOCALE_KEY", language).blockingAwait()
    store.setValue("country code", country).blockingAwait()
}

/** A signed-in user's session (its access token [accessToken]), stored as the sign-in stores it. */
fun storeSession(accessToken: String = "access") = runBlocking {
    GlobalContext.get().get<TokenStorage>().saveTokens(ShoppingListState(accessToken, "refresh", 4_000_000_000_000L, null, AuthFlowType.CODE_GRANT))
}

/** A user signs in on the stand-in's page and the code is exchanged, as the sign-in does; the session is stored. */
fun StandInServer.signIn(user: String = "ada"): ShoppingListState {
    val signIn = URL("$baseUrl/login").openConnection() as HttpURLConnection
    signIn.instanceFollowRedirects = false
    signIn.requestMethod = "POST"
    signIn.doOutput = true
    signIn.outputStream.use { it.write("state=s1&username=$user".toByteArray()) }
    val code = Uri.parse(signIn.getHeaderField("Location")).getQueryParameter("code")!!
    val session = GlobalContext.get().get<AccountRepository>().exchangeCode(code).blockingGet()
    runBlocking { GlobalContext.get().get<TokenStorage>().saveTokens(session) }
    return session
}

/**
 * A test's own Koin over some of the app's module values, with the test's definitions last. Koin keeps a
 * single's instance in the module value, which the app's Koin (started by the Application before the test)
 * shares, so the instances made there are dropped first; close the returned Koin after the test.
 */
@OptIn(KoinInternalApi::class)
fun ownKoin(appModules: List<Module>, testModule: Module): Koin {
    appModules.forEach { module -> module.mappings.values.forEach { it.dropAll() } }
    return koinApplication {
        allowOverride(true)
        modules(appModules + testModule)
    }.koin
}

/** Compose's getKoin() keeps the first Koin it read, and each test's Application starts a new one: it reads the current one again. */
@OptIn(KoinInternalApi::class)
fun resetComposeKoin() {
    val holder = CompositionLocal::class.java.getMethod("getDefaultValueHolder\$runtime").invoke(LocalKoinApplication)
    (holder.javaClass.getDeclaredMethod("getCurrent").apply { isAccessible = true }.invoke(holder) as ComposeContextWrapper<*>).resetValue()
}

/** The app started again as a new process starts it (the old one killed in the background): its Koin and lifecycle observers anew. */
fun startTheAppInANewProcess() {
    GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
        .forEach { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
    stopKoin()
    RuntimeEnvironment.getApplication().onCreate()
}

/**
 * A zone whose date is not UTC's at this hour: twelve hours west of UTC before 11:00 UTC, fourteen east from then, so that
 * its midnight is at least an hour away while a test runs.
 */
fun aZoneWhoseDateIsNotUtcs(): TimeZone =
    TimeZone.getTimeZone(if (Instant.now().atZone(ZoneOffset.UTC).hour < 11) "Etc/GMT+12" else "Etc/GMT-14")

/** Runs [block] with the device's zone set to [zone] (it may set another meanwhile), and the zone before it restored after. */
fun inTheZone(zone: TimeZone, block: () -> Unit) {
    val saved = TimeZone.getDefault()
    TimeZone.setDefault(zone)
    try {
        block()
    } finally {
        TimeZone.setDefault(saved)
    }
}

/** The intent the app starts for [link], as its deep link resolver gives the action and data. */
fun linkIntent(link: String): Intent = GlobalContext.get().get<DeepLinkResolver>().resolve(link)!!
    .let { (action, data) -> ActionIntents.createIntent(RuntimeEnvironment.getApplication(), action as String, data as Parcelable?, null) }

/** Starts the activity the manifest gives [intent], as the system would, and runs what it queued. */
fun startThroughManifest(intent: Intent): Activity {
    val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
    @Suppress("UNCHECKED_CAST")
    val screen = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return screen
}

/** A main-frame GET of [url], as a web view hands it to its client's shouldOverrideUrlLoading. */
fun webRequest(url: String, redirect: Boolean = false, gesture: Boolean = false) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = redirect
    override fun hasGesture() = gesture
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** Empties the My week tables, the days read from the server among them (the app's Realm outlives a test). */
fun forgetMyWeek() = GlobalContext.get().get<RealmProvider>().realm().map { realm ->
    realm.executeTransaction {
        it.delete(MyWeekEnhancedDayDb::class.java)
        it.delete(MyWeekEnhancedRequestedDayDb::class.java)
    }
}.blockingGet()
